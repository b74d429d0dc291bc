/*
 * Confirms and performs adding one mentioned user or app to the group named by groupId, then
 * reports the outcome through dialogs. showAddBuddyDialog either adds at once, when the stored
 * do-not-ask choice is true, or shows a custom confirmation dialog whose add button calls
 * addBuddiesToGroup and stores the checkbox state. addBuddiesToGroup sorts buddies into app JIDs,
 * user JIDs and email contacts, checks the connection and group size, sends separate app and user
 * requests, keeps their request ids and shows a waiting dialog if either was accepted. Results
 * must then be fed to onAddBuddiesResult or onAddAppsResult, which act only on a matching request
 * id.
 */
package us.zoom.zmsg.util;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.IMProtos;

import java.util.ArrayList;

import us.zoom.core.data.preference.PreferenceUtil;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.eventbus.EventBus;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.WaitingDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.BuddyAvatarHelper;
import us.zoom.zmsg.dataflow.MMFragmentModule;
import us.zoom.zmsg.eventbus.AddBuddyToGroupEvent;
import us.zoom.zmsg.model.GroupAction;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatBotList;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.ZmViewWrapper;

public class AddBuddyToGroupAction extends MMFragmentModule {
    private static final String TAG = "MMAddBuddyToGroupAction";

    /**
     * The do-not-ask choice lives under a fixed preference file and key, so one choice covers
     * every group and every instance; it reads as false until saved.
     */
    private static final String PREFS_NAME = "sp_mention_action";
    private static final String KEY_NOT_ASK_AGAIN = "key_user_choose_not_ask_again";

    /**
     * Target of every group lookup and add request; fixed at construction.
     */
    private final String groupId;

    /**
     * Ids of the last accepted app and user requests; each is reset to an empty string once its
     * result arrives, so a repeated result with the same id is ignored.
     */
    private String addAppsReqId;
    private String addBuddyReqId;

    public AddBuddyToGroupAction(
            String groupId) {
        this.groupId = groupId;
    }

    /**
     * Does nothing when either argument or the host activity is null; the single buddy is wrapped
     * in a list because addBuddiesToGroup works on lists.
     */
    public void showAddBuddyDialog(ZoomMessenger zoomMessenger, ZmBuddyMetaInfo buddyMetaInfo) {
        if (buddyMetaInfo == null || zoomMessenger == null) {
            return;
        }
        ZMActivity context = getHostActivity();
        if (context == null) {
            return;
        }

        ArrayList<ZmBuddyMetaInfo> buddies = new ArrayList<>();
        buddies.add(buddyMetaInfo);

        // With the stored choice set, the add happens straight away and no dialog is built.
        if (isNotAskAgain(context)) {
            addBuddiesToGroup(buddies, zoomMessenger, groupId);
            return;
        }

        boolean isRobot = buddyMetaInfo.getIsRobot();

        final View dialogView = context.getLayoutInflater()
                .inflate(R.layout.zm_mm_add_to_channel_dialog_view, null);

        TextView alertTitle = dialogView.findViewById(R.id.alertTitle);
        // The shared-space check wins over the channel check; the default title stays only when
        // both are false, including when the group is not found.
        int alertTitleRes = R.string.zm_mm_mention_add_to_channel_title_731062;
        if (isSharedSpaceChannel(zoomMessenger)) {
            alertTitleRes = R.string.zm_mm_mention_add_to_channel_and_space_dialog_title_827736;
        } else if (isChannelGroup(zoomMessenger)) {
            alertTitleRes = R.string.zm_mm_mention_add_to_chat_title_731062;
        }
        alertTitle.setText(alertTitleRes);

        TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
        if (tvContent != null) {
            String content;
            // App mentions get a fixed hint without the screen name, ahead of the shared-space and
            // channel texts.
            if (isRobot) {
                content = context.getString(R.string.zm_mm_mention_add_to_channel_add_app_hint_804604);
            } else if (isSharedSpaceChannel(zoomMessenger)) {
                content = context.getString(
                        R.string.zm_mm_mention_add_to_channel_and_space_dialog_content_827736,
                        buddyMetaInfo.getScreenName());
            } else {
                int contentRes = R.string.zm_mm_mention_add_to_channel_content_731062;
                if (isChannelGroup(zoomMessenger)) {
                    contentRes = R.string.zm_mm_mention_add_to_chat_content_731062;
                }

                content = context.getString(contentRes, buddyMetaInfo.getScreenName());
            }

            tvContent.setText(content);
        }

        // The checkbox is read only when Add is pressed, so cancelling leaves the stored choice
        // unchanged.
        CheckBox cbNotReminder = (CheckBox) dialogView.findViewById(R.id.cbNotReminder);
        if (isRobot) {
            // The more-details link is shown only for apps and only when the messenger returns a
            // non-empty link; otherwise tv_more keeps its layout visibility.
            String moreDetailLink = zoomMessenger.getManageAppInChannelMoreDetailLink();
            if (!StringUtils.isEmptyOrNull(moreDetailLink)) {
                TextView tvMore = (TextView) dialogView.findViewById(R.id.tv_more);
                ZmViewWrapper.wrapTextView(tvMore).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UiUtils.openUrl(v.getContext(), moreDetailLink);
                    }
                }).setVisibility(View.VISIBLE).setContentDescription(
                        context.getString(
                                R.string.zm_mm_mention_add_to_channel_add_app_more_detail_for_accessibility_804604));
            }
        }

        // The built-in title and buttons are hidden because the inflated layout supplies its own,
        // wired below.
        CommonAlertDialog addBuddyDialog = new CommonAlertDialog.Builder(context)
                .setView(dialogView)
                .hideTitle().hideButtons()
                .create();

        dialogView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addBuddyDialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.addButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is saved after the add and only while a host activity exists; an
                // unchecked box saves false, turning the dialog back on.
                addBuddyDialog.dismiss();
                addBuddiesToGroup(buddies, zoomMessenger, groupId);
                if (getHostActivity() != null) {
                    saveNotAskAgain(getHostActivity(), cbNotReminder.isChecked());
                }
            }
        });

        addBuddyDialog.show();
    }

    /**
     * False when the group is not found; true for an open or synced shared-space group.
     */
    public boolean isSharedSpaceChannel(ZoomMessenger zoomMessenger) {
        boolean isSharedSpaceChannel = false;
        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group != null) {
            isSharedSpaceChannel =
                    group.isSharedSpaceOpenChannel() || group.isSyncedSharedSpaceChannel();
        }

        return isSharedSpaceChannel;
    }

    /**
     * Looks up the dialog by the tag showWaitingDialog uses and returns true only when one was
     * found and dismissed; dismissAllowingStateLoss lets this run after the host state is saved.
     */
    public boolean dismissWaitingDialog() {
        if (getHostFragment() == null) {
            return false;
        }

        FragmentManager fm = getHostFragmentManager();
        if (fm == null) {
            return false;
        }

        Fragment dialogFragment = fm.findFragmentByTag("WaitingMakeGroupDialog");
        if (dialogFragment instanceof ZMDialogFragment) {
            ZMDialogFragment dialog = (ZMDialogFragment) dialogFragment;
            dialog.dismissAllowingStateLoss();
            return true;
        }
        return false;
    }

    /**
     * Needs both a host fragment and its fragment manager, otherwise nothing is shown.
     */
    public void showWaitingDialog() {
        if (getHostFragment() == null) {
            return;
        }

        FragmentManager fm = getHostFragmentManager();
        if (fm == null) {
            return;
        }

        WaitingDialog.newInstance(R.string.zm_msg_waiting, true).show(fm, "WaitingMakeGroupDialog");
    }

    /**
     * Needs the host activity for the string; showMessageDialog adds its own fragment checks.
     */
    public void showDisconnectedMessage() {
        Context context = getHostActivity();
        if (context == null) {
            return;
        }
        showMessageDialog(context.getString(R.string.zm_msg_disconnected_try_again_302262));
    }

    /**
     * True only for a group that exists and is not a room; an unknown group gives false.
     */
    public boolean isChannelGroup(ZoomMessenger zoomMessenger) {
        boolean isChannelGroup = false;
        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group != null) {
            isChannelGroup = !group.isRoom();
        }

        return isChannelGroup;
    }

    private boolean isNotAskAgain(Context context) {
        return PreferenceUtil.readBooleanValue(context, PREFS_NAME, KEY_NOT_ASK_AGAIN, false, false);
    }

    private void saveNotAskAgain(Context context, boolean notAskAgain) {
        PreferenceUtil.saveBooleanValue(context, PREFS_NAME, KEY_NOT_ASK_AGAIN, notAskAgain, false);
    }

    /**
     * Checks run in this order: empty group id, missing messenger or buddies, unknown group, then
     * connection and size after sorting; any early return sends nothing and shows no waiting
     * dialog.
     */
    private void addBuddiesToGroup(ArrayList<ZmBuddyMetaInfo> buddies, ZoomMessenger zoomMessenger, String groupId) {
        if (StringUtils.isEmptyOrNull(groupId)) {
            return;
        }

        if (zoomMessenger == null || buddies == null || buddies.isEmpty()) {
            return;
        }

        ZoomGroup group = zoomMessenger.getGroupById(groupId);
        if (group == null) {
            return;
        }

        ArrayList<String> usersJIDs = new ArrayList<>();
        ArrayList<String> appsJIDs = new ArrayList<>();
        ArrayList<String> emailContacts = new ArrayList<>();
        for (ZmBuddyMetaInfo buddyMetaInfo : buddies) {
            // A buddy with an empty JID is skipped even when it is an email contact; email
            // contacts contribute their account email, not the JID.
            if (!StringUtils.isEmptyOrNull(buddyMetaInfo.getJid())) {
                if (buddyMetaInfo.getIsRobot()) {
                    appsJIDs.add(buddyMetaInfo.getJid());
                } else if (buddyMetaInfo.ismIsExtendEmailContact()) {
                    emailContacts.add(buddyMetaInfo.getAccountEmail());
                } else {
                    usersJIDs.add(buddyMetaInfo.getJid());
                }
            }
        }


        // The connection is checked before any request, so a disconnected client only sees the
        // disconnected message.
        if (!zoomMessenger.isConnectionGood()) {
            showDisconnectedMessage();
            return;
        }

        // Only user JIDs count against the limit, which depends on whether the group is public.
        // Example: limit 500, 498 members and 3 users gives 3 > 2, so code 40 is shown and neither
        // apps nor users are sent.
        int maxSize = zoomMessenger.getGroupLimitCount(group.isPublicRoom());
        int groupSize = group.getBuddyCount();
        if (usersJIDs.size() > (maxSize - groupSize)) {
            showAddFailure(
                    40,
                    0,
                    zoomMessenger);
            return;
        }

        // set once a request was sent whose result arrives later
        boolean needWaiting = false;

        // The app and user requests are independent: a failed app request still lets the user
        // request go out.
        if (!CollectionUtils.isCollectionEmpty(appsJIDs)) {
            ZoomChatBotList chatBotList = zoomMessenger.getChatBotList();
            String appsReqId = null;
            if (chatBotList != null) {
                appsReqId = chatBotList.addAppToGroup(groupId, appsJIDs);
            }
            // If there is no bot list, no request is sent and the add fails.
            if (StringUtils.isEmptyOrNull(appsReqId)) {
                showAddFailure(
                        1,
                        0,
                        zoomMessenger);
            } else {
                addAppsReqId = appsReqId;
                needWaiting = true;
            }
        }

        if (!CollectionUtils.isCollectionEmpty(usersJIDs) || !CollectionUtils.isCollectionEmpty(emailContacts)) {
            IMProtos.AddBuudyToGroupResult res = zoomMessenger.addBuddyToGroup(groupId, usersJIDs,
                    null, emailContacts);
            // A null result reports code 1 with the invite limit; a failed result maps its error
            // code first. Only an accepted result stores its request id.
            if (res == null) {
                showAddFailure(
                        1,
                        zoomMessenger.getGroupInviteLimit(),
                        zoomMessenger);
            } else if (!res.getResult()) {
                int err = BuddyAvatarHelper.mapErrorCode(res.getErrorCode());
                showAddFailure(
                        err,
                        zoomMessenger.getGroupInviteLimit(),
                        zoomMessenger);
            } else {
                addBuddyReqId = res.getReqID();
                needWaiting = true;
            }
        }

        // One waiting dialog covers both requests.
        if (needWaiting) {
            showWaitingDialog();
        }
    }

    /**
     * The waiting dialog is closed and the event posted for every result, matching or not; when
     * both requests are pending, the first result already closes the dialog. A failure is shown
     * only for the matching id, using the result's max allowed count.
     */
    public void onAddBuddiesResult(int result, GroupAction groupAction, ZoomMessenger zoomMessenger) {
        dismissWaitingDialog();
        EventBus.getInstance().post(new AddBuddyToGroupEvent());

        if (StringUtils.isSameString(addBuddyReqId, groupAction.getReqId())) {
            addBuddyReqId = "";
            if (result != 0) {
                LogHelper.error(TAG, "handleGroupActionAddBuddies, add buddies to group failed. groupId=%s", groupAction.getGroupId());
                showAddFailure(result, groupAction.getMaxAllowed(), zoomMessenger);
            }
        }
    }

    /**
     * Unlike the user path, no event is posted. For the matching id, a non-zero return code is
     * logged and handed to showEditBotsError with a channel flag that falls back to false when no
     * messenger is available.
     */
    public void onAddAppsResult(ZMDialogFragment dialog, IMProtos.ChatAppsEditBotsRsp groupAction, MessengerInstance messengerInstance) {
        dismissWaitingDialog();

        if (StringUtils.isSameString(addAppsReqId, groupAction.getReqId())) {
            addAppsReqId = "";

            if (groupAction.getReturnCode() != 0) {
                LogHelper.error(TAG, "handleAppsAddBuddies, add apps to group failed. groupId=%s", groupAction.getChannelId());

                boolean isChannel = false;
                ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
                if (zoomMessenger != null) {
                    isChannel = isChannelGroup(zoomMessenger);
                }

                BuddyAvatarHelper.showEditBotsError(dialog, groupAction, true, isChannel, messengerInstance);
            }
        }
    }

    /**
     * Needs the host activity. Codes 10, 40 and 50 each get a fixed message; other codes get a
     * generic one unless the code is 46 with a positive maxNum, which formats the limit in.
     * Example: 46 with maxNum 0, and code 1, both end in the generic text.
     */
    private void showAddFailure(int result, int maxNum, ZoomMessenger zoomMessenger) {
        Context context = getHostActivity();
        if (context == null) {
            return;
        }

        if (result == 10) {
            showDisconnectedMessage();
            return;
        }

        if (result == 40) {
            showMessageDialog(context.getString(R.string.zm_mm_msg_make_group_failed_too_many_buddies_302262));
            return;
        }

        // For code 50 the admin vcard is refreshed before the message, and nothing is shown if the
        // messenger or group is missing; the room flag picks between the channel and the muc
        // strings.
        if (result == 50) {
            if (zoomMessenger != null) {
                ZoomGroup group = zoomMessenger.getGroupById(groupId);
                if (group != null) {
                    group.refreshAdminVcard();
                    showMessageDialog(context.getString(group.isRoom() ? R.string.zm_mm_lbl_cannot_add_member_to_channel_358252 : R.string.zm_mm_lbl_cannot_add_member_to_muc_358252));
                }
            }
            return;
        }

        String errorMsg = context.getString(R.string.zm_mm_msg_add_buddies_to_group_failed_302262);
        if (result == 46 && maxNum > 0) {
            errorMsg = context.getString(R.string.zm_mm_msg_add_max_allowed_buddies_302262, maxNum);
        }

        showMessageDialog(errorMsg);
    }

    /**
     * Empty messages are dropped; the dialog is tagged with the SimpleMessageDialog class name and
     * needs a host fragment and its manager.
     */
    private void showMessageDialog(String message) {
        if (StringUtils.isEmptyOrNull(message)) {
            return;
        }

        if (getHostFragment() == null) {
            return;
        }

        FragmentManager fm = getHostFragmentManager();
        if (fm == null) {
            return;
        }

        SimpleMessageDialog dlg = SimpleMessageDialog.newInstance(message);
        dlg.show(fm, SimpleMessageDialog.class.getName());
    }
}
