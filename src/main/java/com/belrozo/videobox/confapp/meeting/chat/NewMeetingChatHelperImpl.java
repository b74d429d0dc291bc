package com.belrozo.videobox.confapp.meeting.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.subchat.SubChatMgr;
import com.belrozo.videobox.fragment.ConfMeetingSubChatBuddyChooseFragment;

import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.handler.WeakTargetHandler;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.utils.meeting.MeetingSessionHelper;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import us.zoom.bridge.template.BridgeMessage;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.core.interfaces.ZmModule;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.module.api.chat.INewMeetingChatHelper;
import us.zoom.module.api.chat.MeetingChatModelListener;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.MeetingChatUtils;

/**
 * The meeting's side of the in-meeting chat, as the chat screens find it through the service
 * bridge. It has no module of its own.
 */
public class NewMeetingChatHelperImpl implements INewMeetingChatHelper {

    private static final String TAG = "NewMeetingChatHelperImpl";

    /** Schedule type 1 of the running meeting's item is an instant meeting; false outside a meeting. */
    @Override
    public boolean isInstantMeeting() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        MeetingInfoProtos.MeetingInfoProto item = context == null ? null : context.getMeetingItem();
        return item != null && item.getType().getNumber() == 1;
    }

    @Override
    public boolean isChatDisabled() {
        return ZmChatMultiInstHelper.getInstance().isChatDisabled();
    }

    @Override
    public boolean isChatDisabledByDlp() {
        return ZmChatMultiInstHelper.getInstance().isChatDisabledByDlp();
    }

    @Override
    public boolean isChatDisabledByCMA() {
        return ZmChatMultiInstHelper.getInstance().getConfInst().isChatDisabledByCMA();
    }

    @Override
    public boolean canChatWithSilentModePeople() {
        return ZmChatMultiInstHelper.getInstance().isWaitingRoomChatEnabled();
    }

    @Override
    public String getChatLegalBtnStr(boolean originalText) {
        ConfInstInfo conf = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo();
        String text = conf == null ? null : MeetingSdkMgr.INSTANCE.getServiceContainer().getUniversalUi()
                .getChatUniversalUi().getLegalBtnText(conf, originalText);
        return text == null ? "" : text;
    }

    @Override
    public String getChatLegalNoticeStr(boolean originalText) {
        ConfInstInfo conf = MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting().getCurConfInstInfo();
        String text = conf == null ? null : MeetingSdkMgr.INSTANCE.getServiceContainer().getUniversalUi()
                .getChatUniversalUi().getLegalNotice(conf, originalText);
        return text == null ? "" : text;
    }

    /**
     * The sub chat pages as dialogs: a new group (the meeting's other users to pick; the group is
     * named after them), the group's info (its name), or all groups (one picked is handed back).
     * The chat's receiver (type 1) is picked in a dialog too; the sub chat input's (type 11) on the
     * sub chat chooser page.
     */
    @Override
    public void showAsActivityNormal(Fragment fragment, int requestCode, int type, String subgroupId, String sessionId) {
        Context context = fragment == null ? null : fragment.getContext();
        if (context == null) {
            return;
        }
        SubChatMgr subChatMgr = SubChatMgr.getInstance();
        if (type == 2) {
            CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
            CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
            List<CmmUser> others = new ArrayList<>();
            for (int i = 0; userList != null && i < userList.getUserCount(); i++) {
                CmmUser user = userList.getUserAt(i);
                if (user != null && (myself == null || user.getUniqueJoinIndex() != myself.getUniqueJoinIndex())) {
                    others.add(user);
                }
            }
            String[] names = new String[others.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = others.get(i).getScreenName();
            }
            boolean[] checked = new boolean[names.length];
            new AlertDialog.Builder(context)
                .setTitle(R.string.zm_mm_title_new_chat)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    ArrayList<Long> members = new ArrayList<>();
                    List<String> memberNames = new ArrayList<>();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            members.add(others.get(i).getUniqueJoinIndex());
                            memberNames.add(names[i]);
                        }
                    }
                    if (!members.isEmpty() && myself != null) {
                        members.add(myself.getUniqueJoinIndex());
                        subChatMgr.createSubChatGroup(TextUtils.join(", ", memberNames), 1, members);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        } else if (type == 1) {
            // The chat's receiver: everyone, or one other participant (a private chat); the pick
            // comes back as "EXTRA_WEBINAR_BUDDY".
            CmmUser myself = ZmChatMultiInstHelper.getInstance().getMyself();
            CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
            List<ConfChatAttendeeItem> receivers = new ArrayList<>();
            receivers.add(new ConfChatAttendeeItem(context.getString(MeetingChatUtils.getEveryoneStringRes()), null, 0L, null, -1));
            for (int i = 0; userList != null && i < userList.getUserCount(); i++) {
                CmmUser user = userList.getUserAt(i);
                if (user != null && (myself == null || user.getNodeId() != myself.getNodeId())) {
                    receivers.add(new ConfChatAttendeeItem(user));
                }
            }
            String[] names = new String[receivers.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = receivers.get(i).name;
            }
            new AlertDialog.Builder(context)
                .setItems(names, (dialog, which) -> {
                    Intent data = new Intent();
                    data.putExtra("EXTRA_WEBINAR_BUDDY", receivers.get(which));
                    fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        } else if (type == 11) {
            // The sub chat input's receiver: its own chooser page, handing the pick back the same way.
            ConfMeetingSubChatBuddyChooseFragment.showWithBuddyInfo(fragment, ZmContextGroupSessionType.CONF_NORMAL, requestCode, true);
        } else if (type == 4) {
            ConfAppProtos.CmmSubChatGroupInfo group = subChatMgr.getSubChatGroupById(subgroupId);
            if (group != null) {
                new AlertDialog.Builder(context)
                    .setTitle(group.getGroupName())
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
            }
        } else {
            List<ConfAppProtos.CmmSubChatGroupInfo> groups = subChatMgr.getAllSubChatGroups();
            String[] names = new String[groups.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = groups.get(i).getGroupName();
            }
            new AlertDialog.Builder(context)
                .setItems(names, (dialog, which) -> {
                    Intent data = new Intent();
                    data.putExtra("EXTRA_CHOOSE_GROUP", groups.get(which).getGroupId());
                    fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        }
    }

    /**
     * The listener hears the conference's user events through a handler registered for it with the
     * meeting's UI sessions; a listener added twice is registered once.
     */
    @Override
    public void addMeetingChatModelListener(MeetingChatModelListener listener) {
        if (listener == null || modelListenerHandlers.containsKey(listener)) {
            return;
        }
        ModelListenerHandler handler = new ModelListenerHandler(listener);
        modelListenerHandlers.put(listener, handler);
        MeetingSessionHelper.addConfUICommands(listener, ZmUISessionType.Dialog, handler, USER_CMD_TYPES);
    }

    @Override
    public void removeMeetingChatModelListener(MeetingChatModelListener listener) {
        ModelListenerHandler handler = listener == null ? null : modelListenerHandlers.remove(listener);
        if (handler != null) {
            MeetingSessionHelper.removeConfUICommands(listener, ZmUISessionType.Dialog, handler, USER_CMD_TYPES, true);
        }
    }

    private static final Set<ZmConfUICmdType> USER_CMD_TYPES =
            EnumSet.of(ZmConfUICmdType.USER_EVENTS, ZmConfUICmdType.USER_STATUS_CHANGED);

    private final Map<MeetingChatModelListener, ModelListenerHandler> modelListenerHandlers = new HashMap<>();

    /** Hands the conference's user events on to a chat model listener. */
    private static final class ModelListenerHandler extends WeakTargetHandler<MeetingChatModelListener> {
        ModelListenerHandler(MeetingChatModelListener listener) {
            super(listener);
        }

        @Override
        public boolean onUserStatusChanged(int confInstType, int cmd, long userId, int status) {
            MeetingChatModelListener listener = mRef.get();
            if (listener == null) {
                return false;
            }
            listener.onUserStatusChanged(confInstType, cmd, userId, status);
            return true;
        }

        @Override
        public boolean onUsersStatusChanged(int confInstType, boolean isAll, int cmd, List<Long> userIds) {
            MeetingChatModelListener listener = mRef.get();
            if (listener == null) {
                return false;
            }
            listener.onUserIdEvents(confInstType, isAll, cmd, userIds);
            return true;
        }

        @Override
        public boolean onUserEvents(int confInstType, boolean isAll, int event, List<UserEventData> events) {
            MeetingChatModelListener listener = mRef.get();
            if (listener == null) {
                return false;
            }
            listener.onUserEvents(confInstType, isAll, event, new ArrayList<Object>(events));
            return true;
        }
    }

    @NonNull
    @Override
    public String getModuleName() {
        return TAG;
    }

    @Nullable
    @Override
    public ZmModule createModule(@NonNull ZmMainboardType type) {
        return null;
    }

    @Override
    public <T> void onMessageReceived(@NonNull BridgeMessage<T> message) {
    }
}
