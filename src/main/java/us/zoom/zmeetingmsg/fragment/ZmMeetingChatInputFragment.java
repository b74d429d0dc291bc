/*
 * Builds and sends meeting-chat messages from the shared compose box. It decides what the local
 * user may send in a meeting (text, images, videos, files, GIFs, emoji, slash commands) and to
 * whom, then fills MessageSendInfo objects and hands them to the meeting messenger's sendMessage.
 * The current receiver is held in chatAttendee: node IDs 0 to 3 stand for group targets and any
 * other ID for a single person, and the send paths read it to pick the meet-chat message type and
 * the direct receiver. Conference events reach the fragment through ChatInputUiHandler, which is
 * registered in onViewCreated and removed in onDestroyView; most UI refreshes are posted through
 * the event task manager so they run against the live fragment. Text sends and edits can pass a
 * DLP check that prompts or blocks before the message is built with mention, font-style and
 * thread-reply data.
 */
package us.zoom.zmeetingmsg.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ActionTracker;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.confapp.meeting.userhelper.ZmCmmUserMultiHelper;
import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.context.eventmodule.UserEventData;
import com.belrozo.videobox.conference.helper.ConfHelper2;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.model.data.ChatMessageData;
import com.belrozo.videobox.conference.model.data.ZmChatMessageDeletedData;
import com.belrozo.videobox.conference.model.data.AudioEventData;
import com.belrozo.videobox.conference.model.handler.WeakTargetHandler;
import com.belrozo.videobox.conference.model.message.ConfUiCommand;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.fragment.SimpleMessageDialog;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.utils.meeting.MeetingSessionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppHelper;

import us.zoom.bridge.ZmRouter;
import us.zoom.business.buddy.BuddyDisplayNames;
import us.zoom.common.ConfChatAttendeeItem;
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo;
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr;
import us.zoom.core.data.emoji.EmojiItem;
import us.zoom.core.event.EventAction;
import us.zoom.core.event.EventUIElement;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.storage.PreferenceUtil;
import us.zoom.libtools.utils.BitmapUtils;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.CollectionUtils;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.FileUtils;
import us.zoom.libtools.utils.SoftInputUtils;
import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.libtools.utils.AudioTypeUtils;
import us.zoom.libtools.utils.StringUtils;
import us.zoom.module.api.chat.INewMeetingChatHelper;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.adapter.ListAdapter2;
import us.zoom.uicommon.dialog.CommonAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.uicommon.fragment.ZMLegalNoticeAlertDialog;
import us.zoom.uicommon.interfaces.AdapterListener;
import us.zoom.uicommon.utils.DialogUtils;
import us.zoom.uicommon.widget.ToastUtils;
import us.zoom.uicommon.widget.view.ZmLegelNoticeQuestionPanel;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.MeetingChatHelper;
import us.zoom.zmeetingmsg.MeetingChatUtils;
import us.zoom.zmeetingmsg.model.MeetingChatInput;
import us.zoom.zmeetingmsg.model.msg.MeetingChatOption;
import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmeetingmsg.navigation.MeetingNavContext;
import us.zoom.zmeetingmsg.view.mm.MeetingCommandPopup;
import us.zoom.zmeetingmsg.view.stickerV2.MeetingGiphyFragment;
import us.zoom.zmeetingmsg.view.stickerV2.MeetingStickerInputViewFragment;
import us.zoom.zmsg.ZmMenuTextUtils;
import us.zoom.zmsg.chat.MessengerFileActionHandler;
import us.zoom.zmsg.chat.ZmMessageTextUtils;
import us.zoom.zmsg.eventbus.ZMsgEvent;
import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.listener.ChatInputListener;
import us.zoom.zmsg.fragment.composebox.Action;
import us.zoom.zmsg.fragment.composebox.ViewPanel;
import us.zoom.zmsg.mediaplayer.ZmVideoThumbnailUtils;
import us.zoom.zmsg.message.send.SendMessageHelper;
import us.zoom.zmsg.message.send.model.FileItem;
import us.zoom.zmsg.model.FileShareMenuComparator;
import us.zoom.zmsg.model.MessageActionType;
import us.zoom.zmsg.model.MessageSendInfo;
import us.zoom.zmsg.model.ZmBuddyMetaInfo;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.msgapp.AtAllUtils;
import us.zoom.zmsg.msgapp.model.AtSpanInfo;
import us.zoom.zmsg.msgapp.model.ChatOption;
import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.mgr.EmbeddedFileIntegrationMgr;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.util.ChatSessionHelper;
import us.zoom.zmsg.util.ZmDlpReportUtils;
import us.zoom.zmsg.util.ZmFontStyleUtils;
import us.zoom.zmsg.util.ZmSessionUtils;
import us.zoom.zmsg.util.MessageActionParser;
import us.zoom.zmsg.view.CommandEditText;
import us.zoom.zmsg.view.SimpleContextMenuDialog;
import us.zoom.zmsg.view.adapter.MultipartFilesAdapter;
import us.zoom.zmsg.view.mm.MMCommandPopup;
import us.zoom.zmsg.view.mm.MessageItem;
import us.zoom.zmsg.view.mm.MMZoomGroup;
import us.zoom.zmsg.view.mm.SelfEmojiGif;
import us.zoom.zmsg.view.mm.VoiceTalkView;
import us.zoom.zmsg.view.mm.sticker.stickerV2.GiphyFragment;
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyPresenter;
import us.zoom.zmsg.view.mm.thread.ThreadsBodyView;
import us.zoom.zmsg.viewmodel.MMFileStorageViewModel;

/**
 * Abstract base for meeting chat input. Subclasses provide refreshChatTarget, refreshChatState,
 * onUserInfoChanged and initConfContext. The view fields below are created in inflateExtraPanels
 * and stay null until then, so every method that touches them checks for null first. The receiver
 * must be changed through setChatAttendee, because many paths read chatAttendee directly when
 * choosing a message type.
 */
public abstract class ZmMeetingChatInputFragment extends MMChatInputFragment implements MeetingChatInput {
    
    private static final String TAG = "ZmMeetingChatInputFragment";

    private static final int MAX_SELECTED_FILES = 10;

    /**
     * Sentinel for setPanelsVisibility meaning "leave this panel as it is". It cannot clash with
     * View.VISIBLE (0), View.INVISIBLE (4) or View.GONE (8).
     */
    protected static final int NO_VALUE = -1;

    /**
     * Receiver row ("send to" panel) and the text showing the current receiver's name. The row is
     * inflated into the top action bar by inflateExtraPanels, and both views forward clicks to
     * handleClick.
     */
    protected View buddyPanel;
    protected TextView currentItemText;
    /**
     * Current chat receiver, or null when none is chosen. Node IDs 0, 1 and 3 are group targets
     * (everyone, hosts and panelists, the GR everyone target, as mapped in getAttendeeFromThread),
     * and node ID 2 is handled as the silent-mode group. Any other ID is a single user, looked up
     * by guid where one is set, because node IDs can change while a guid does not.
     */
    protected ConfChatAttendeeItem chatAttendee;

    /**
     * Banner shown by showChatDisabledAlert. It is toggled through the first argument of
     * setPanelsVisibility.
     */
    protected View disabledAlertView;
    protected TextView disabledAlertText;

    /**
     * Legal-notice question row. refreshLegalNoticePanel hides it when the chat helper offers no
     * button text, and a click on it opens showLegalNoticeDialog.
     */
    protected ZmLegelNoticeQuestionPanel legalNoticePanel;
    protected View legalNoticeView;

    protected View channelBuddyView;

    protected TextView headerText;

    protected View sendToPanel;

    protected boolean pendingFlag = false;

    protected boolean textInputAllowed = true;

    /**
     * When true, the local user's silent mode as reported by the default conf instance hides the
     * voice and GIF buttons. The separate ConfHelper2 silent-mode check in those methods applies
     * whatever this flag holds.
     */
    protected boolean silentModeBlocksChat = true;

    /**
     * Wall-clock time of the last call that isOutOfInterval accepted, where 0 means no call yet.
     * It is shared state, so every caller of isOutOfInterval shares one debounce window.
     */
    private long lastSendTime = 0L;

    /**
     * Forwards conference callbacks to the fragment held in mRef. Every forward first checks that
     * the reference exists, still resolves, and that the fragment is added; otherwise it returns
     * false (not handled), so a late callback never reaches a detached fragment.
     */
    private static class ChatInputUiHandler extends WeakTargetHandler<ZmMeetingChatInputFragment> {
        public ChatInputUiHandler(ZmMeetingChatInputFragment target) {
            super(target);
        }

        /**
         * Hands user status changes to the fragment's onUserStatusChanged, which decides whether
         * the command counts as handled.
         */
        @Override
        public boolean onUserStatusChanged(int instType, int cmd, long userId, int value) {
            LogHelper.i(ZmMeetingChatInputFragment.TAG, "onUserStatusChanged");

            ZmMeetingChatInputFragment meetingChat;
            if (this.mRef == null || (meetingChat = this.mRef.get()) == null || !meetingChat.isAdded()) {
                return false;
            }
            return meetingChat.onUserStatusChanged(instType, cmd, userId, value);
        }

        /**
         * Hands join and leave events to the fragment's onUserEvents. The list is passed through
         * as received.
         */
        @Override
        public boolean onUserEvents(int instType, boolean includeSelf, int eventType, List<UserEventData> users) {
            ZmMeetingChatInputFragment meetingChat;
            if (this.mRef == null || (meetingChat = this.mRef.get()) == null || !meetingChat.isAdded()) {
                return false;
            }
            return meetingChat.onUserEvents(instType, includeSelf, eventType, users);
        }

        /**
         * Consumes every chat-message callback without touching the fragment; incoming messages
         * reach this class through onReceiveMessage instead.
         */
        @Override
        public boolean onChatMessagesReceived(int instType, boolean sent, List<ChatMessageData> list) {
            return true;
        }

        /**
         * Dispatches the commands this handler was registered for. The command type comes from the
         * command's args and the payload from getData, and the payload's runtime type is checked
         * before casting.
         */
        @Override
        public <T> boolean handleUICommand(ConfUiCommand<T> cmd) {
            LogHelper.i(ZmMeetingChatInputFragment.TAG, "handleUICommand cmd=%s", cmd.toString());
            if (this.mRef == null) {
                return false;
            }
            ZmMeetingChatInputFragment regionChat = this.mRef.get();
            if (regionChat == null || !regionChat.isAdded()) {
                return false;
            }

            ZmConfUICmdType type = cmd.getArgs().getType();
            T data = cmd.getData();
            if (type == ZmConfUICmdType.CONF_CMD_STATUS_CHANGED) {
                // A status command whose payload is not AudioEventData is left unhandled.
                if (!(data instanceof AudioEventData)) {
                    return false;
                }
                return regionChat.onConfStatusChanged((AudioEventData) data);
            } else if (type == ZmConfUICmdType.CHAT_MESSAGE_DELETED) {
                if (data instanceof ZmChatMessageDeletedData) {
                    regionChat.onChatMessageDeleted((ZmChatMessageDeletedData) data);
                }
                return true;
            } else if (type == ZmConfUICmdType.ON_CMA_REGION_STATUS_CHANGED) {
                regionChat.sinkRefreshChatLegalNotice();
                return true;
            }
            return false;
        }
    }

    /**
     * The set of command types passed to both addConfUICommands and removeConfUICommands.
     * Registration and removal must use this same set so that nothing stays subscribed after
     * onDestroyView.
     */
    private static final HashSet<ZmConfUICmdType> CONF_CMD_TYPES = new HashSet<ZmConfUICmdType>();
    static {
        CONF_CMD_TYPES.add(ZmConfUICmdType.CONF_CMD_STATUS_CHANGED);
        CONF_CMD_TYPES.add(ZmConfUICmdType.ON_CMA_REGION_STATUS_CHANGED);
        CONF_CMD_TYPES.add(ZmConfUICmdType.CHAT_MESSAGE_DELETED);
        CONF_CMD_TYPES.add(ZmConfUICmdType.USER_EVENTS);
        CONF_CMD_TYPES.add(ZmConfUICmdType.USER_STATUS_CHANGED);
        CONF_CMD_TYPES.add(ZmConfUICmdType.ON_JOIN_LEAVE_BACKSTAGE_RESULT);
    }

    private ChatInputUiHandler uiCommandHandler;

    private boolean attachmentsAllowed = true;

    /**
     * Returns true only when the user list, the messenger and its current session all exist and
     * the configured limit is positive and exceeded. For example, a limit of 100 with 101 users
     * gives true, while a limit of 0 or -1 turns the check off.
     */
    private boolean isUserCountOverCmcLimit() {
        CmmUserList userList = AppHelper.getConfUserList();
        if (userList == null) {
            return false;
        }

        ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        String seesionID = zoomMessenger.getSeesionID();
        ZoomChatSession session = zoomMessenger.getSessionById(seesionID);
        if (session == null) {
            return false;
        }

        int limit = getCmcSystemMsgConfig();
        if (limit > 0  && userList.getUserCount() > limit) {
            return true;
        }

        return false;
    }

    /**
     * Reads the invitee count from the default conf context. Returns -1 when there is no context,
     * so callers can tell "unknown" apart from zero.
     */
    private int getMeetingInviteeCount() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context != null) {
            return context.getMeetingInviteeCount();
        }
        return -1;
    }

    /**
     * Returns the CMC system-message limit from the default conf context, or -1 without a context.
     * The value is logged each time it is read.
     */
    private int getCmcSystemMsgConfig() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        int showCMCSystemMsgConfig;
        if (context != null) {
            showCMCSystemMsgConfig = context.getShowCMCSystemMsgConfig();
        } else {
            showCMCSystemMsgConfig = -1;
        }
        LogHelper.d(TAG, "getShowCMCSystemMsgConfig = %d", showCMCSystemMsgConfig);
        return showCMCSystemMsgConfig;
    }

    /**
     * Runs after the base class has rebuilt the panel, so the send button state reflects the new
     * panel. It is skipped while mInputPanel does not exist yet.
     */
    @Override
    public void refreshInputPanel(boolean isAllEnabled) {
        super.refreshInputPanel(isAllEnabled);

        if (mInputPanel != null) {
            refreshSendButton(true);
        }
    }

    /**
     * Upper bound returned by getMaxMessageLength. Mention spans whose end index is at or beyond
     * it are dropped when sending or editing; for example, a span ending at 1000 is skipped.
     */
    public static final int MAX_MESSAGE_LENGTH = 1000;

    /**
     * Debounce window for isOutOfInterval. It stops a second DLP block dialog from opening within
     * one second of the first.
     */
    public static final long SEND_DEBOUNCE_MS = 1000L;

    @Override
    public int getMaxMessageLength() {
        return MAX_MESSAGE_LENGTH;
    }

    @Override
    public int getInputSourceType() {
        return 2;
    }

    /**
     * The voice button is hidden while the local user is in silent mode by either check. Otherwise
     * it is shown unless audio recording is disabled, which the base class reports.
     */
    @Override
    public boolean canShowVoiceButton() {
        CmmUser on = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        if (on != null && on.inSilentMode() && silentModeBlocksChat) {
            return false;
        } else if (ConfHelper2.isMyselfInSilentMode()) {
            return false;
        }

        return !isAudioRecordDisabled();
    }

    /**
     * Checks in order: silent mode while silentModeBlocksChat is set, the file-info barrier,
     * ConfHelper2 silent mode, then GIF availability. If GIFs are not available, the button is
     * hidden for non-room sessions and shown for room sessions. For example, with GIFs enabled and
     * a normal target the method returns false, so the button is shown.
     */
    @Override
    public boolean shouldHideGiphyButton() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        if (myself != null && myself.inSilentMode() && silentModeBlocksChat) {
            return true;
        }
        if (ZmChatMultiInstHelper.getInstance().isFileInfoBarrier()) {
            return true;
        }
        if (ConfHelper2.isMyselfInSilentMode()) {
            return true;
        }
        if (isGiphyAvailable()) {
            return false;
        }
        return !isNonRoomSession();
    }

    @Override
    public ChatOption getChatOption() {
        return MeetingChatOption.getInstance();
    }

    @Override
    public MessengerInstance getMessengerInst() {
        return MeetingMessenger.getInstance();
    }

    @Override
    public NavContext getNavContext() {
        return MeetingNavContext.getInstance();
    }

    /**
     * Returns an empty hint while the fragment is detached or has no context. Otherwise it returns
     * the waiting-room hint when the local user is in silent mode, and the normal attendee hint in
     * all other cases.
     */
    public CharSequence getInputHint() {
        if (!isAdded() || getContext() == null || getResources() == null) {
            return "";
        }

        if (ConfHelper2.isMyselfInSilentMode()) {
            return getContext().getResources().getText(R.string.zm_waitingroom_send_hint_289161);
        } else {
            return getContext().getResources().getText(R.string.zm_webinar_txt_attendee_send_hint_11380);
        }
    }

    @Override
    public boolean isPersonalChat() {
        return false;
    }

    @Override
    public boolean isMeetingChat() {
        return true;
    }

    /**
     * True when the target is the silent-mode group (node 2), or when the guid resolves to a
     * present user who is in silent mode. With no target, or with a guid that matches no current
     * user, it returns false.
     */
    public boolean isChatTargetInSilentMode() {
        if (chatAttendee == null) {
            return false;
        }

        if (chatAttendee.nodeID == 2) {
            return true;
        }

        CmmUserList userList = AppHelper.getConfUserList();
        if (userList != null) {
            String guid = chatAttendee.guid;
            if (guid != null) {
                CmmUser attendee = userList.getUserByGuid(guid);
                if (attendee != null && attendee.inSilentMode()) {
                    return true;
                }

            }
        }
        return false;
    }


    /**
     * A single-user target (non-empty guid) blocks files only if that user is found and in silent
     * mode. The silent-mode group (node 2) always blocks. Both cases show the same toast before
     * returning false. Any other target passes to the file-info barrier check, which can still
     * refuse without a toast.
     */
    @Override
    public boolean canSendFile() {
        if (chatAttendee != null && !TextUtils.isEmpty(chatAttendee.guid)) {
            CmmUserList userList = AppHelper.getConfUserList();
            if (userList != null) {
                String guid = chatAttendee.guid;
                if (guid != null) {
                    CmmUser attendee = userList.getUserByGuid(guid);
                    if (attendee != null && attendee.inSilentMode()) {
                        ToastUtils.show(
                                getString(R.string.zm_meeting_txt_wr_msg_file_tip_429180),
                                1);
                        return false;
                    }
                }
            }
        } else if (chatAttendee != null && chatAttendee.nodeID == 2) {
            ToastUtils.show(
                    getString(R.string.zm_meeting_txt_wr_msg_file_tip_429180),
                    1);
            return false;
        }

        return !ZmChatMultiInstHelper.getInstance().isFileInfoBarrier();
    }

    /**
     * GIFs need a messenger, a non-E2E chat and a GIF option of 1. Even then, a silent-mode single
     * user or the silent-mode group makes them unavailable. Unlike canSendFile, this check shows
     * no toast, so it suits UI state queries.
     */
    public boolean isGiphyAvailable() {
        ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        if (!mIsE2EChat && zoomMessenger.getGiphyOption() == 1) {
            if (chatAttendee != null && !TextUtils.isEmpty(chatAttendee.guid)) {
                CmmUserList userList = AppHelper.getConfUserList();
                if (userList != null) {
                    String guid = chatAttendee.guid;
                    if (guid != null) {
                        CmmUser attendee = userList.getUserByGuid(guid);
                        if (attendee != null && attendee.inSilentMode()) {
                            return false;
                        }
                    }
                }
            } else if (chatAttendee != null && chatAttendee.nodeID == 2) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Uses the same GIF option and E2E checks as isGiphyAvailable, then delegates to canSendFile.
     * That way a user-initiated GIF send gets the silent-mode toast and the file-info barrier
     * check.
     */
    @Override
    public boolean canSendGiphy() {
        ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }
        if (!mIsE2EChat && zoomMessenger.getGiphyOption() == 1) {
            return canSendFile();
        }
        return false;
    }

    @Override
    public GiphyFragment createGiphyFragment() {
        return new MeetingGiphyFragment();
    }

    /**
     * The sticker panel is switched into meeting mode before it is returned, so the caller always
     * receives a configured fragment.
     */
    @Override
    public StickerInputViewFragment createStickerInputViewFragment() {
        MeetingStickerInputViewFragment fragment = new MeetingStickerInputViewFragment();
        fragment.setMeetingMode(true);
        return fragment;
    }

    /**
     * Returns null unless the parent is MeetingThreadsFragment. Callers use the presenter to
     * insert, remove or refresh rows in the message list, and they must handle the null case.
     */
    private ThreadsBodyPresenter<? extends ThreadsBodyView> getThreadsBodyPresenter() {
        ThreadsBodyPresenter<? extends ThreadsBodyView> threadsBodyPresenter = null;
        if (getParentFragment() instanceof MeetingThreadsFragment) {
            threadsBodyPresenter = ((MeetingThreadsFragment) getParentFragment()).getBodyPresenter(mSessionId);
        }
        return threadsBodyPresenter;
    }
    
    /**
     * Finds the legal-notice dialog by id 3, the same id showLegalNoticeDialog uses, and dismisses
     * it only if it is showing.
     */
    public void dismissLegalNoticeDialog() {
        if (getActivity() == null) {
            return;
        }
        ZMDialogFragment dlg = ZMLegalNoticeAlertDialog.findDialog(getActivity().getSupportFragmentManager(), 3);
        if (dlg != null && dlg.isShowing()) {
            dlg.dismiss();
        }
    }

    /**
     * Typing "@" opens the mention list only when the local user is not in silent mode and a
     * session id is known.
     */
    @Override
    public void onTypingAt() {
        if (ConfHelper2.isMyselfInSilentMode() || StringUtils.isEmptyOrNull(mSessionId)) {
            return;
        }
        showAtListPopup();
    }

    /**
     * Reuses the existing handler and points it back at this fragment, so registering again after
     * a view re-creation does not create a second handler. It then subscribes the handler to
     * CONF_CMD_TYPES for the Dialog session type.
     */
    public void registerUIHandler() {
        if (this.uiCommandHandler == null) {
            this.uiCommandHandler = new ChatInputUiHandler(this);
        } else {
            this.uiCommandHandler.setTarget(this);
        }
        MeetingSessionHelper.addConfUICommands(this, ZmUISessionType.Dialog, this.uiCommandHandler, CONF_CMD_TYPES);
    }

    /**
     * Does nothing if registerUIHandler never ran. The handler object is kept, so a later
     * registerUIHandler can reuse it.
     */
    public void unregisterUIHandler() {
        if (this.uiCommandHandler != null) {
            MeetingSessionHelper.removeConfUICommands(this, ZmUISessionType.Dialog, this.uiCommandHandler, CONF_CMD_TYPES, true);
        }
    }

    /**
     * Posted as an event action so the refresh runs against the live UI element. The parent
     * threads fragment refreshes its input state first, then this fragment refreshes its chat
     * state.
     */
    private void sinkChatDisableChange() {
        LogHelper.d(TAG, "sinkChatDisableChange");
        getNonNullEventTaskManagerOrThrowException().post("sinkChatDisableChange", new EventAction("sinkChatDisableChange") {

            @Override
            public void run(EventUIElement groupAction) {
                if (groupAction instanceof ZmMeetingChatInputFragment) {
                    if (ZmMeetingChatInputFragment.this.getParentFragment() instanceof MeetingThreadsFragment) {
                        ((MeetingThreadsFragment) ZmMeetingChatInputFragment.this.getParentFragment()).refreshInputState();
                    }

                    ZmMeetingChatInputFragment.this.refreshChatState();
                }
            }
        });
    }


    /**
     * Only E2E-encrypted meetings react to archive changes. For other meetings, or without a conf
     * context, nothing is posted.
     */
    private void sinkE2EEArchiveChange() {
        LogHelper.d(TAG, "sinkE2EEArchiveChange");

        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context == null || !context.isE2EEncMeeting()) {
            return;
        }

        getNonNullEventTaskManagerOrThrowException().post("sinkE2eeArchiveChange", new EventAction("sinkE2eeArchiveChange") {

            @Override
            public void run(EventUIElement groupAction) {
                if (groupAction instanceof ZmMeetingChatInputFragment) {
                    ZmMeetingChatInputFragment fragment = (ZmMeetingChatInputFragment) groupAction;
                    fragment.refreshChatState();
                }
            }
        });
    }

    private void resetState() {

    }

    public abstract void onUserInfoChanged(long userId);

    /**
     * Request code 0 matches the picker that handleClick opens, and -1 is Activity.RESULT_OK. On
     * success the chosen attendee comes from the EXTRA_WEBINAR_BUDDY extra, and only the disabled
     * alert is hidden (-1 leaves the other panels as they are). The target view is refreshed and
     * the event tracked even when the extra is missing.
     */
    public void handleSelectAttendeeResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            if (resultCode == -1 && data != null) {
                ConfChatAttendeeItem attendee = (ConfChatAttendeeItem)data.getSerializableExtra("EXTRA_WEBINAR_BUDDY");
                if (attendee != null) {
                    setChatAttendee(attendee);
                    setPanelsVisibility(View.GONE, -1, -1);
                }
                refreshChatTarget(false);
                ActionTracker.trackEvent(273, 67);
            }
        }
    }

    /**
     * Both readiness callbacks only re-apply the hint, because the hint depends on the silent-mode
     * state that is known once the session is ready.
     */
    @Override
    public void onSessionReady() {
        refreshHint();
    }

    @Override
    public void onMessengerReady() {
        refreshHint();
    }

    /**
     * Pushes getInputHint into the edit box. It is called on readiness, on chat status changes and
     * on every text change.
     */
    @Override
    public void refreshHint() {
        if (mEditMessage != null) {
            mEditMessage.setHint(getInputHint());
        }
    }

    /**
     * Chat starts as disabled and becomes enabled only when the chat helper exists, chat is not
     * disabled by DLP or otherwise, and the attendee privilege is not 4 for a user who is not
     * host, co-host or BO moderator. The keyboard opens only in the enabled case. This logic must
     * stay in step with refreshChatEnabledState.
     */
    @Override
    public void showKeyboardIfChatEnabled() {
        boolean enabled = false;
        INewMeetingChatHelper chatHelper = ZmRouter.getInstance().getService(INewMeetingChatHelper.class);
        if (chatHelper != null) {
            enabled = !chatHelper.isChatDisabledByDlp();
            if (chatHelper.isChatDisabled()) {
                enabled = false;
            }

            IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
            if (status != null
                    && ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 4
                    && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
                enabled = false;
            }
            if (enabled) {
                SoftInputUtils.showSoftInput(getActivity(), mEditMessage);
            }
        }
    }

    /**
     * Uses the same rule as showKeyboardIfChatEnabled, but stores the result in mIsChatEnabled.
     * When the chat helper service is missing, mIsChatEnabled is left unchanged rather than set to
     * false.
     */
    @Override
    public void refreshChatEnabledState() {
        boolean enabled = false;
        INewMeetingChatHelper chatHelper = ZmRouter.getInstance().getService(INewMeetingChatHelper.class);
        if (chatHelper != null) {
            enabled = !chatHelper.isChatDisabledByDlp();
            if (chatHelper.isChatDisabled()) {
                enabled = false;
            }

            IDefaultConfStatus status = ConfInstMgr.getInstance().getDefaultConfStatus();
            if (status != null
                    && ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 4
                    && !ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator()) {
                enabled = false;
            }
            mIsChatEnabled = enabled;
        }
    }

    /**
     * Returns -1 unless the attendee is a single-user target whose node resolves to a user and a
     * chat conf instance exists. In that case it returns the delivery capability from the chat
     * universal UI, which canSendEmoji checks for the values 1 and 4.
     */
    public int getChatPermissionState(ConfChatAttendeeItem attendee) {
        int chatType = -1;
        if (attendee != null && isSingleUserTarget(attendee)) {
            CmmUser userInfo = ZmChatMultiInstHelper.getInstance().getUserById(attendee.nodeID);

            ConfInstInfo conf = getChatConfInst();
            if (userInfo != null && conf != null) {
                chatType = MeetingSdkMgr.INSTANCE.getServiceContainer().getUniversalUi().getChatUniversalUi()
                        .checkMessageDeliveryCap(conf, userInfo.getZmUserInfo(), null);
            }
        }
        return chatType;
    }

    /**
     * Node IDs 0 to 3 are group targets, so only other IDs count as one person. A null attendee is
     * not a single-user target.
     */
    public boolean isSingleUserTarget(ConfChatAttendeeItem attendee) {
        return attendee != null && attendee.nodeID != 1 && attendee.nodeID != 3 && attendee.nodeID != 2 && attendee.nodeID != 0;
    }

    /**
     * canSendFile runs first so the silent-mode toast can show. checkFileSendAllowed then runs the
     * base class's own file gate before the image picker opens.
     */
    @Override
    public void onClickBtnSendImage() {
        if (!canSendFile()) {
            return;
        }

        if (!checkFileSendAllowed(true)) {
            return;
        }

        openImagePicker();
    }

    @Override
    public String getCustomizeShortcutsFragmentName() {
        return MeetingCustomizeComposeShortcutsFragment.class.getName();
    }

    /**
     * Chat-app shortcuts need the messenger setting and a local user who is not in silent mode.
     */
    @Override
    public boolean isChatAppsShortcutsEnabled() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        return !ConfHelper2.isMyselfInSilentMode() && zoomMessenger != null && zoomMessenger.isChatAppsShortcutsEnabled();
    }

    /**
     * Clears the silent-mode group target (node 2) when chatting with silent-mode people is not
     * allowed. It also clears the GR everyone target (node 3) unless the user is in GR or is host,
     * co-host or BO moderator. The second check reads chatAttendee again because the first may
     * already have set it to null. Nothing changes when the chat helper is missing.
     */
    public void checkChatAttendeeValid() {
        if (chatAttendee == null) {
            return;
        }

        INewMeetingChatHelper chatHelper = ZmRouter.getInstance().getService(INewMeetingChatHelper.class);
        if (chatHelper != null) {
            if (chatAttendee.nodeID == 2) {
                if (!chatHelper.canChatWithSilentModePeople()) {
                    setChatAttendee((ConfChatAttendeeItem) null);
                }
            }

            if (chatAttendee != null && chatAttendee.nodeID == 3) {
                if (!(GRMgr.getInstance().isInGR() || ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator())) {
                    setChatAttendee((ConfChatAttendeeItem) null);
                }
            }
        }
    }

    /**
     * Third-party storage sessions never use combined file-and-text messages. Otherwise the
     * messenger's file-and-text option must equal 1.
     */
    @Override
    public boolean isFileAndTextMsgEnabled() {
        if (mFileStorageViewModel != null && mFileStorageViewModel.isThirdPartyStorage(mSessionId)) {
            return false;
        }

        ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.getFileAndTextMsgOption() == 1;
    }

    /**
     * Upload media file and send it as message
     */
    @Override
    public void sendImage(final String pathName, final boolean isJoinBySelfThumbnail) {
        if (!canSendMessage()) {
            return;
        }
        if (getContext() == null) {
            return;
        }

        LogHelper.i(TAG, "sendImage, filePath=%s", pathName);

        if (StringUtils.isEmptyOrNull(pathName)) {
            LogHelper.e(TAG, "sendImage, failed");
            return;
        }

        ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        String mime = BitmapUtils.getMimeType(pathName);

        File file = new File(pathName);
        if (file.exists() && file.isFile()) {
            // GIFs have their own cap of 8 * 1024 * 1024 = 8388608 bytes, checked before the
            // general policy and size checks. A GIF of 8388609 bytes shows the too-large dialog
            // and is not sent.
            if ("image/gif".equals(mime) && file.length() > 8 * 1024 * 1024) {
                DialogUtils.showSimpleDialog(getActivity(), (String)null, (String)getString(R.string.zm_msg_img_too_large));
                return;
            }
            String ext = FileUtils.getFileExtension(file.getName());
            String ext2 = ext != null ? FileUtils.getFileExtension(file.getName()) : "";
            MessengerFileActionHandler chatHelper = MeetingChatHelper.getInstance();
            // The policy check gets the buddy jid only in one-to-one chats with buddy info, and an
            // empty jid otherwise. External one-to-one buddies are then measured against the
            // external size limit, and everyone else against the normal limit.
            if (!chatHelper.checkFileAllowed(getActivity(), ext2, file.length(),
                    !mIsGroup && mBuddyMetaInfo != null ? mBuddyMetaInfo.getJid() : "")) {
                return;
            }
            if (!mIsGroup && mBuddyMetaInfo != null && mBuddyMetaInfo.isExternalUser()) {
                if (!MeetingChatHelper.getInstance().isExternalFileSizeAllowed(file.length())) {
                    MeetingChatHelper.getInstance().showExternalFileSizeError(getActivity());
                    return;
                }
            } else if (!MeetingChatHelper.getInstance().isFileSizeAllowed(file.length())) {
                MeetingChatHelper.getInstance().showFileSizeError(getActivity());
                return;
            }
        }

        MessageSendInfo message = new MessageSendInfo();
        message.setMeetChat(true);

        // A single-user target that resolves to a present user makes this a direct message
        // (meet-chat type 3) with the receiver's jid and node. A guid that does not resolve leaves
        // the type unset. Any target without a guid, including none, sends to everyone (type 0).
        if (chatAttendee != null && !TextUtils.isEmpty(chatAttendee.guid)) {
            CmmUserList userList = AppHelper.getConfUserList();
            if (userList != null) {
                String guid = chatAttendee.guid;
                if (guid != null) {
                    CmmUser attendee = userList.getUserByGuid(guid);
                    ZoomMessenger messenger = MeetingMessenger.getInstance().getZoomMessenger();
                    if (messenger != null && attendee != null) {
                        message.setDirectMsgRecvJid(messenger.getZoomMeetUserJid(attendee.getConfUserID()));
                        message.setDirectMsgRecvNodeId(attendee.getNodeId());
                        message.setMeetChatMsgType(3);
                    }
                }
            }
        } else {
            message.setMeetChatMsgType(0);
        }
        // Thread type 2 marks a reply inside mThreadItem's thread and 1 a new top-level message.
        // The CommentInfo below ties the reply to the thread's id, server time and owner.
        message.setThreadType(mThreadItem == null ? 1 : 2);
        message.setE2EMessage(mIsE2EChat);
        message.setSessionId(mSessionId);
        message.setLocalFilePath(pathName);
        message.setE2EFakeMessage(getString(R.string.zm_msg_e2e_fake_message));
        if (mThreadItem != null) {
            ZMsgProtos.CommentInfo.Builder replyInfo = ZMsgProtos.CommentInfo.newBuilder();
            replyInfo.setThrId(mThreadItem.messageId);
            replyInfo.setThrTime(mThreadItem.serverSideTime);
            replyInfo.setThrOwnerJid(mThreadItem.senderJid);
            message.setCommentInfo(replyInfo.build());
        }
        message.setRestrictedMode(mIsRestrictedMode);

        // The message type follows the MIME type read from the path: 6 for GIF, 5 for PNG, 1 for
        // any other image.
        if ("image/gif".equals(mime)) {
            message.setMessageType(6);
        } else if ("image/png".equals(mime)) {
            message.setMessageType(5);
        } else {
            message.setMessageType(1);
        }

        // In third-party storage sessions the image is replaced by an "unsupported share" notice
        // of type 85 carrying FileIntegrationShareInfo. If the storage root is not cached yet, the
        // root is requested and nothing is sent, so the user has to send again. The replacement is
        // skipped when isJoinBySelfThumbnail is true.
        if (!isJoinBySelfThumbnail) {
            if (mFileStorageViewModel != null && mFileStorageViewModel.isThirdPartyStorage(mSessionId)) {
                EmbeddedFileIntegrationMgr fileIntegrationMgr = getMessengerInst().getEmbeddedFileIntegrationMgr();
                if (fileIntegrationMgr == null || StringUtils.isEmptyOrNull(mSessionId)) {
                    return;
                }

                if (fileIntegrationMgr.getRootNodeInfoFromCache(mSessionId) == null) {
                    fileIntegrationMgr.getRootNodeInfo(mSessionId);
                    return;
                }
            
                ZoomBuddy myself = zoomMessenger.getMyself();
                if (myself == null) {
                    return;
                }

                String text = getString(R.string.zm_msg_share_file_unsupported_68764,
                        BuddyDisplayNames.getDisplayName(myself, null), getFileStorageName(5),
                        getString(R.string.zm_app_name_in_app_675433));
                int storageType = 4;
                // Storage type 4 is the default and 5 is used when the session's group storage
                // type is 2. The same mapping appears in sendVideoFile.
                if (zoomMessenger.groupFileStorageType(mSessionId) == 2) {
                    storageType = 5;
                }
                message.setMessage(text);

                ZMsgProtos.FileIntegrationShareInfo shareInfo = ZMsgProtos.FileIntegrationShareInfo.newBuilder()
                        .setThirdFileStorage(true)
                        .setType(storageType)
                        .setFileSize((int) file.length())
                        .setFileName(file.getName())
                        .build();

                message.setMessageType(85);
                message.setFileIntegrationShareInfo(shareInfo);
            }
        }
        // An empty or null message id counts as failure. Listeners hear about a sent message only
        // on success, while notifySendResult reports both outcomes.
        String msgId = zoomMessenger.sendMessage(message, true);
        LogHelper.d(TAG, "sendImage, sendPicture msgId=%s", msgId);
        if (!StringUtils.isEmptyOrNull(msgId)) {
            if (mChatInputListener != null) {
                mChatInputListener.onMessageSent(mSessionId, msgId);
            }
            notifySendResult(true);
        } else {
            notifySendResult(false);
        }
    }


    /**
     * Slash commands need an added fragment, a session id, a messenger and either a group or a
     * known buddy, and they are refused in restricted mode. Any open popup is dismissed before the
     * command popup (type 1) replaces it.
     */
    @Override
    public void showSlashCommandPopup() {
        if (!isAdded()) {
            return;
        }

        if (StringUtils.isEmptyOrNull(mSessionId)) {
            return;
        }

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        if (!(mIsGroup || zoomMessenger.getBuddyWithJID(mSessionId) != null) || mIsRestrictedMode) {
            return;
        }

        if (this.mCommandPopup != null) {
            this.mCommandPopup.dismiss();
        }

        this.mCommandPopup = new MeetingCommandPopup(requireContext(), mCommandAnchor, 1, mSessionId,
                mThreadId, mIsGroup, getMessengerInst(), getNavContext());
        this.mCommandPopup.setOnCommandClickListener(new MMCommandPopup.OnCommandClickListener() {
            @Override
            public void onCommandClick(Object item, int position, int action) {
                if (item instanceof MMCommandPopup.CommandItem) {
                    MMCommandPopup.CommandItem commandinfo = (MMCommandPopup.CommandItem) item;
                    if (commandinfo.getCommand() != null && commandinfo.getCommandName() != null) {
                        mCommandPosition = position;
                        // For type-5 commands the command name is stripped from the stored command
                        // text, leaving only its arguments. For example, command "/poll create"
                        // with name "/poll" inserts arguments "create", while a command equal to
                        // its name inserts no arguments.
                        if (commandinfo.getType() == 5) {
                            String msg = commandinfo.getCommand().getCommand().trim();
                            if (TextUtils.equals(msg, commandinfo.getCommandName().trim())) {
                                msg = "";
                            } else if (msg.startsWith(commandinfo.getCommandName())) {
                                msg = msg.replace(commandinfo.getCommandName(), "").trim();
                            }
                            insertSlashCommand(commandinfo.getCommandName(), msg, commandinfo.getJid());
                        } else {
                            insertSlashCommand(commandinfo.getCommandName(), commandinfo.getCommand().getCommand().trim(),
                                    commandinfo.getJid());
                        }
                    }

                    // The popup field is cleared after a pick so the next "/" or "@" builds a
                    // fresh popup.
                    mCommandPopup = null;
                }
            }
        });

        if (mChatInputListener != null) {
            mChatInputListener.onShowCommandPopup(mSessionId, 1);
        }

        mCommandPopup.show();
        if (getView() != null) {
            getView().performHapticFeedback(0);
        }
    }

    /**
     * In one-to-one chats the emoji popup is refused for unknown buddies and robots. Unlike the
     * other popups, an emoji popup that is already showing is kept, and the method returns without
     * opening a new one.
     */
    @Override
    public void showEmojiListPopup() {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        if (!mIsGroup) {
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(mSessionId);
            if (buddy == null || buddy.isRobot()) {
                return;
            }
        }

        if (StringUtils.isEmptyOrNull(mSessionId)) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if (this.mCommandPopup != null && this.mCommandPopup.isShowing()) {
            return;
        }

        this.mCommandPopup = new MeetingCommandPopup(getActivity(), mCommandAnchor, 4, mSessionId, mIsGroup,
                getMessengerInst(), getNavContext());
        this.mCommandPopup.setOnCommandClickListener(new MMCommandPopup.OnCommandClickListener() {
            @Override
            public void onCommandClick(Object item, int position, int action) {
                if (item instanceof EmojiItem) {
                    EmojiItem code = (EmojiItem) item;
                    if (mEditMessage != null) {
                        mCommandPosition = position;
                        insertEmoji(code);
                        mCommandPopup = null;
                    }
                }
            }
        });

        if (mChatInputListener != null) {
            mChatInputListener.onShowCommandPopup(mSessionId, 1);
        }

        mCommandPopup.show();
    }

    /**
     * Channel popups (type 3) follow the same one-to-one buddy rule as emoji. A pick inserts the
     * channel only when its group id is non-empty, but the popup reference is cleared either way.
     */
    @Override
    public void showChannelListPopup() {
        if (!mIsGroup) {
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (zoomMessenger == null) {
                return;
            }
            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(mSessionId);
            if (buddy == null || buddy.isRobot()) {
                return;
            }
        }
        if (getMessengerInst().getZoomMessenger() == null || StringUtils.isEmptyOrNull(mSessionId) || getActivity() == null) {
            return;
        }

        if (this.mCommandPopup != null) {
            this.mCommandPopup.dismiss();
        }

        this.mCommandPopup = new MeetingCommandPopup(getActivity(), mCommandAnchor, 3, mSessionId, mIsGroup,
                getMessengerInst(), getNavContext());
        this.mCommandPopup.setOnCommandClickListener(new MMCommandPopup.OnCommandClickListener() {
            @Override
            public void onCommandClick(Object item, int position, int action) {
                if (item instanceof MMZoomGroup) {
                    MMZoomGroup group = (MMZoomGroup) item;
                    if (!StringUtils.isEmptyOrNull(group.getGroupId())) {
                        mCommandPosition = position;
                        insertChannel(group.getGroupId());
                    }
                    mCommandPopup = null;
                }
            }
        });

        if (mChatInputListener != null) {
            mChatInputListener.onShowCommandPopup(mSessionId, 1);
        }

        mCommandPopup.show();
        if (getView() != null) {
            getView().performHapticFeedback(0);
        }
    }

    /**
     * In group chats the mention popup (type 2) is offered only when the group exists and the
     * local user is still a member. Any open popup is dismissed before that check, so a refused
     * "@" still closes the previous popup.
     */
    public void showAtListPopup() {

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }

        if (getActivity() == null) {
            return;
        }

        if (this.mCommandPopup != null) {
            this.mCommandPopup.dismiss();
        }

        if (mIsGroup) {
            ZoomGroup group = zoomMessenger.getGroupById(mSessionId);
            if (group == null || !group.amIInGroup()) {
                return;
            }
        }


        this.mCommandPopup = new MeetingCommandPopup(getActivity(), mCommandAnchor, 2, mSessionId, mThreadId, mIsGroup,
                getMessengerInst(), getNavContext());
        this.mCommandPopup.setOnCommandClickListener(new MMCommandPopup.OnCommandClickListener() {
            @Override
            public void onCommandClick(Object item, int position, int action) {
                if (item instanceof ZmBuddyMetaInfo) {
                    ZmBuddyMetaInfo info = (ZmBuddyMetaInfo) item;
                    // The position and action of the pick are recorded so the base class's
                    // insertAtBuddy can replace the typed "@" text at the right place.
                    mCommandPosition = position;
                    mCommandAction = action;
                    insertAtBuddy(info);
                    mCommandPopup = null;
                }
            }
        });

        if (mChatInputListener != null) {
            mChatInputListener.onShowCommandPopup(mSessionId, 1);
        }

        mCommandPopup.show();
        if (getView() != null) {
            getView().performHapticFeedback(0);
        }
    }

    @Override
    public void updateInputPanelVisibility() {

    }

    @Override
    public void updateAudioButton() {

    }

    @Override
    public void onChatStatusChanged() {
        refreshHint();
    }

    /**
     * The block dialog is debounced by SEND_DEBOUNCE_MS through isOutOfInterval, so repeated
     * blocked sends within one second show it once. It is shown only when the host activity is a
     * ZMActivity.
     */
    private void showDlpBlockDialog() {
        if (!isOutOfInterval(SEND_DEBOUNCE_MS)) {
            return;
        }

        Context context = getActivity();
        if (context instanceof ZMActivity) {
            String dlgMsg = context.getString(R.string.zm_mm_lbl_dlp_user_action_block_dialog_message_341192);
            DialogUtils.showAlertDialog((ZMActivity) context,
                    context.getString(R.string.zm_mm_lbl_dlp_user_action_block_dialog_title_216991),
                    dlgMsg,
                    R.string.zm_btn_ok,
                    true,
                    (dialog, which) -> {
                    });
        }
    }

    /**
     * The separate-message tip appears at most once per install, tracked by a preference flag. The
     * flag is written only when the dialog is really shown, so a finishing activity does not use
     * up the tip. Group chats that are rooms get the channel wording, and all other chats get the
     * chat wording.
     */
    private void showSeparateMessageTip() {
        if (PreferenceUtil.readBooleanValue("ZM_MM_E2E_FIRST_SEND_SEPARATE_MESSAGE", false)) {
            return;
        }
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        boolean isRoom = false;
        if (mIsGroup) {
            ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                ZoomGroup group = zoomMessenger.getGroupById(mSessionId);
                if (group != null && group.isRoom()) {
                    isRoom = true;
                }
            }
        }
        CommonAlertDialog dialog = new CommonAlertDialog.Builder(activity)
                .setMessage(isRoom ? R.string.zm_mm_lbl_message_sent_separately_in_channel_notification_137127
                        : R.string.zm_mm_lbl_message_sent_separately_in_chat_notification_137127)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(true);
        if (!activity.isFinishing()) {
            PreferenceUtil.saveBooleanValue("ZM_MM_E2E_FIRST_SEND_SEPARATE_MESSAGE", true);
            dialog.show();
        }
    }

    /**
     * Returns true and stores the current time when there was no earlier accepted call or more
     * than debounceTime has passed. For example, calls at t=5000 and t=5800 with a window of 1000
     * give true then false, and a third call at t=6100 gives true again, because rejected calls do
     * not move lastSendTime.
     */
    private boolean isOutOfInterval(long debounceTime) {
        long curTimeMills = System.currentTimeMillis();
        if (lastSendTime != 0L && curTimeMills - lastSendTime <= debounceTime) {
            return false;
        }
        lastSendTime = curTimeMills;

        return true;
    }


    /**
     * Copies name, node ID and guid from a conference user into a chat target. A null user gives a
     * null target, which callers check.
     */
    public ConfChatAttendeeItem toAttendeeItem(CmmUser user) {
        if (user == null) {
            return null;
        }

        return new ConfChatAttendeeItem(user.getScreenName(), null,
                user.getNodeId(), user.getUserGUID(), -1);
    }


    /**
     * Commands 1, 53 and 54 go to the subclass's onUserInfoChanged. Command 49 (rename) is
     * deferred through the event task manager under a fixed key. Every other command reaches
     * onUserStatusUpdated and is reported as unhandled.
     */
    public boolean onUserStatusChanged(int instType, int cmd, long userId, int value) {
        LogHelper.i(TAG, "onUserStatusChanged");

        switch (cmd) {
            case 1:
            case 53:
            case 54:
                onUserInfoChanged(userId);
                return true;
            case 49:
                getNonNullEventTaskManagerOrThrowException().postDeferredUnique("sinkOnUserRenamed", new EventAction() {
                    @Override
                    public void run(EventUIElement groupAction) {
                        if (groupAction instanceof ZmMeetingChatInputFragment) {
                            ZmMeetingChatInputFragment fragment = (ZmMeetingChatInputFragment) groupAction;
                            fragment.onUserRenamed(instType, userId);
                        } else {
                            ErrorReporter.report("ConfChatFragment onUserEvents");
                        }
                    }
                });
                return true;
            default:
                onUserStatusUpdated(userId);
                break;
        }
        return false;
    }

    public void onUserStatusUpdated(long nodeId) {

    }

    public abstract void refreshChatState();

    /**
     * Node IDs are looked up in the multi-instance helper. If the renamed user is the current
     * target, the stored name is updated and the target view refreshed without clearing history.
     * The user's meeting jid is then refreshed in the message list so old rows show the new name.
     */
    public void onUserRenamed(long instType, long nodeId) {

        CmmUser user = ZmChatMultiInstHelper.getInstance().getUserById(nodeId);
        if (user == null) {
            return;
        }
        if (chatAttendee != null && chatAttendee.nodeID == nodeId) {
            chatAttendee.name = user.getScreenName();
            refreshChatTarget(true);
        }

        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger != null) {
            String jid = zoomMessenger.getZoomMeetUserJid(user.getConfUserID());
            ThreadsBodyPresenter<? extends ThreadsBodyView> bodyPresenter = getThreadsBodyPresenter();
            if (bodyPresenter != null){
                bodyPresenter.refreshBuddy(jid);
            }
        }
    }

    /**
     * Events from instance type 4 are ignored. Joins (event 0) are handled at once, and leaves
     * (event 1) are deferred under a fixed key. The deferred action keeps a reference to infoList,
     * so that list must not be changed by the caller afterwards.
     */
    public boolean onUserEvents(int instType, boolean includeSelf, int eventType, List<UserEventData> infoList) {
        LogHelper.i(TAG, "onUserEvents");

        if (instType == 4) {
            return false;
        }
        switch (eventType) {
            case 0:
                handleUsersJoined(infoList);
                return true;
            case 1:
                getNonNullEventTaskManagerOrThrowException().postDeferredUnique("sinkConfChatUserLeft", new EventAction() {
                    @Override
                    public void run(EventUIElement groupAction) {
                        if (groupAction instanceof ZmMeetingChatInputFragment) {
                            ZmMeetingChatInputFragment fragment = (ZmMeetingChatInputFragment) groupAction;
                            if (infoList.size() > 0) {
                                fragment.handleUsersLeft(infoList);
                            }
                            fragment.refreshChatState();
                        } else {
                            ErrorReporter.report("ZmMeetingChatInputFragment onUserEvents");
                        }
                    }
                });
                return true;
            default:
                return false;
        }
    }

    /**
     * Webinars schedule a refresh of the current webinar item. In BO meetings the list is copied
     * before it is posted and the method returns early, so BO meetings get neither guest notices
     * nor the node refresh. Otherwise each joining guest gets a system message inserted into the
     * list, and finally the target's node ID is re-synced.
     */
    private void handleUsersJoined(List<UserEventData> infoList) {
        if (ConfHelper2.isWebinar()) {
            getNonNullEventTaskManagerOrThrowException().postDeferredUnique("sinkRefreshWebniarCurrentItem",
                    new EventAction("sinkRefreshWebniarCurrentItem") {
                        @Override
                        public void run(EventUIElement item) {
                            if (item instanceof ZmMeetingChatInputFragment) {
                                ZmMeetingChatInputFragment fragment = (ZmMeetingChatInputFragment) item;
                                fragment.refreshWebinarCurrentItem();
                            } else {
                                ErrorReporter.report("ConfChatFragment onUsersJoin");
                            }
                        }
                    });
        }
        if (ConfHelper2.isMyselfInBOMeeting()) {
            final List<UserEventData> userIds = new ArrayList<>(infoList);
            getNonNullEventTaskManagerOrThrowException().post(new EventAction() {
                @Override
                public void run(EventUIElement item) {
                    if (item instanceof ZmMeetingChatInputFragment) {
                        ZmMeetingChatInputFragment fragment = (ZmMeetingChatInputFragment) item;
                        fragment.handleBoModeratorJoined(userIds);
                    } else {
                        ErrorReporter.report("ConfChatFragment onUsersJoin");
                    }
                }
            });
            return;
        }
        ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
        if (zoomMessenger != null) {
            ZoomChatSession sessionById = zoomMessenger.getSessionById(mSessionId);
            if (sessionById != null) {
                for (int i = 0; !CollectionUtils.isCollectionEmpty(infoList) && i < infoList.size(); i++) {
                    CmmUser userItem = MeetingChatUtils.findUserById(infoList.get(i).getUserId());
                    if (userItem != null && !isNotGuest(userItem)) {
                        String noteStr = getString(
                                R.string.zm_lbl_pmc_joined_guest_in_meet_chat_356328,
                                userItem.getScreenName());

                        // addSystemMessage returns the id of the stored system message, or an
                        // empty value on failure. The id is used to fetch the message from the
                        // session and insert it into the thread list.
                        noteStr = MeetingChatUtils.addSystemMessage(noteStr, 64,
                                getMessengerInst());
                        if (!StringUtils.isEmptyOrNull(noteStr)) {

                            ZoomMessage message = sessionById
                                    .getMessageById(noteStr);
                            if (message != null) {
                                ThreadsBodyPresenter<? extends ThreadsBodyView> bodyPresenter = getThreadsBodyPresenter();
                                if (bodyPresenter != null){
                                    bodyPresenter.insertMessage(message);
                                }
                            }
                        }
                    }
                }
            }
        }
        getNonNullEventTaskManagerOrThrowException().post(new EventAction() {
            @Override
            public void run(EventUIElement item) {
                if (item instanceof ZmMeetingChatInputFragment) {
                    ZmMeetingChatInputFragment fragment = (ZmMeetingChatInputFragment) item;
                    fragment.refreshChatAttendeeNode();
                } else {
                    ErrorReporter.report("ConfChatFragment onUsersJoin");
                }
            }
        });
    }

    /**
     * Acts only in a BO meeting with attendee privilege 3 while the target is everyone (node 0) or
     * node 3. The first joining user who is a BO moderator and not already the target becomes the
     * new target. With no moderator among the joiners, the target stays as it is.
     */
    private void handleBoModeratorJoined(List<UserEventData> infoList) {
        if (chatAttendee == null) {
            return;
        }
        if (ConfHelper2.isMyselfInBOMeeting() && ZmChatMultiInstHelper.getInstance().getAttendeeChatPriviledge() == 3){
            if (chatAttendee.nodeID != 0 && chatAttendee.nodeID != 3){
                return;
            }

            IConfInst iConfContext = ConfInstMgr.getInstance().getConfInst(1);
            if (iConfContext == null) {
                return;
            }
            for (UserEventData userInfo : infoList) {
                if (iConfContext.isSameUser(1, userInfo.getUserId(), 1, chatAttendee.nodeID)) {
                    continue;
                }
                CmmUser userItem = ConfInstMgr.getInstance().getDefaultConfInst().getUserById(userInfo.getUserId());
                if (userItem != null && userItem.isBOModerator()) {
                    ConfChatAttendeeItem moderator = new ConfChatAttendeeItem(userItem.getScreenName(), null, userItem.getNodeId(),userItem.getUserGUID(),-1);
                    setChatAttendee(moderator);
                    refreshChatTarget(false);
                    break;
                }
            }
        }

    }

    /**
     * Leaving users are looked up in the left-user list, because they are no longer present. Each
     * leaving guest gets a system notice inserted into the message list. Nothing is inserted
     * without a user list, messenger or session.
     */
    public void handleUsersLeft(List<UserEventData> infoList) {
        CmmUserList userList = AppHelper.getConfUserList();
        if (userList != null) {
            ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
            if (zoomMessenger != null) {
                ZoomChatSession sessionById = zoomMessenger.getSessionById(mSessionId);
                if (sessionById != null) {
                    for (int i = 0; i < infoList.size(); i++) {
                        CmmUser userItem = userList.getLeftUserById(infoList.get(i).getUserId());
                        if (userItem != null && !isNotGuest(userItem)) {
                            String noteStr = getString(
                                    R.string.zm_meeting_txt_pmc_guest_left_356334,
                                    userItem.getScreenName());
                            noteStr = MeetingChatUtils.addSystemMessage(noteStr, 64,
                                    getMessengerInst());
                            if (!StringUtils.isEmptyOrNull(noteStr)) {

                                ZoomMessage message = sessionById
                                        .getMessageById(noteStr);
                                if (message != null) {
                                    ThreadsBodyPresenter<? extends ThreadsBodyView> bodyPresenter = getThreadsBodyPresenter();
                                    if (bodyPresenter != null){
                                        bodyPresenter.insertMessage(message);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * A user who rejoins can get a new node ID, so the target is matched by guid. When the live
     * node ID differs, the target is rebuilt with the current name and node and the view
     * refreshed. For example, a stored target with node 16 whose guid is now at node 24 becomes
     * node 24.
     */
    public void refreshChatAttendeeNode() {

        if (chatAttendee == null || StringUtils.isEmptyOrNull(chatAttendee.guid)) {
            return;
        }

        CmmUserList userList = AppHelper.getConfUserList();
        if (userList != null) {
            CmmUser userItem = userList.getUserByGuid(chatAttendee.guid);
            if (userItem != null) {
                long nodeId = userItem.getNodeId();
                if (chatAttendee.nodeID != nodeId) {
                    setChatAttendee(new ConfChatAttendeeItem(userItem.getScreenName(), null,
                            userItem.getNodeId(), userItem.getUserGUID(), -1));
                    refreshChatTarget(false);
                }
            }
        }
    }

    /**
     * Inverts MeetingChatUtils.isGuest, so join and leave notices are written only for guests.
     */
    public boolean isNotGuest(CmmUser userItem) {
        return !MeetingChatUtils.isGuest(userItem);
    }

    public abstract void refreshChatTarget(boolean clearHistory);

    public abstract void initConfContext(IDefaultConfContext context);

    /**
     * Builds a conf-instance descriptor for the current instance type. It is used by the
     * permission check and by the chat universal UI init and reset calls.
     */
    public ConfInstInfo getChatConfInst() {
        return MeetingSdkMgr.INSTANCE.getServiceContainer().getMeeting()
                .newConfInstInfo(ConfInstMgr.getInstance().getCurrentConfInstType(), 65535);
    }

    /**
     * Counterpart of updateChatUniversalUiL10nInfo, which calls initChatUniversalUI for the same
     * descriptor.
     */
    public void resetChatUniversalUi() {
        ConfInstInfo conf = getChatConfInst();
        if (conf != null) {
            MeetingSdkMgr.INSTANCE.getServiceContainer().getUniversalUi().getChatUniversalUi().unInitChatUniversalUI(conf);
        }
    }

    /**
     * Maps conference status commands to refreshes. 29 and 30 refresh chat state. 193 refreshes
     * only when bit 2 of the value is set (value 3 refreshes, value 4 does not). 95, 211 and 281
     * refresh the legal notice. 247 triggers the E2EE archive refresh, and 313, 249 and 250 the
     * chat-disable refresh. Only the first three groups report the command as handled.
     */
    public boolean onConfStatusChanged(AudioEventData statusData) {
        LogHelper.d(TAG, "onConfStatusChanged2---- CMA == " + statusData);

        switch (statusData.getCmd()) {
            case 29:
            case 30:
                refreshChatState();
                return true;
            case 193:
                long chatStatus = statusData.getValue();
                if ((chatStatus & 2L) == 2L) {
                    refreshChatState();
                }
                return true;
            case 95:
            case 211:
            case 281:
                sinkRefreshChatLegalNotice();
                return true;
            case 153:
            case 233:
                resetState();
                return false;
            case 247:
                sinkE2EEArchiveChange();
                return false;
            case 313:
            case 249:
            case 250:
                sinkChatDisableChange();
                return false;
            default:
                return false;
        }
    }

    /**
     * Prefers the current target when it is a present host or co-host. Otherwise it scans all
     * users, returns the first host found, and falls back to the last co-host seen. For example,
     * users [co-host A, co-host B] give B, and [co-host A, host C] give C.
     */
    public CmmUser getHostOrCoHost() {
        CmmUserList userList = AppHelper.getConfUserList();
        CmmUser coHost = null;
        if (userList == null) {
            return null;
        }
        if (chatAttendee != null) {
            CmmUser userById = userList.getUserById(chatAttendee.nodeID);
            if (userById != null && ConfHelper2.isHostOrCoHost(1, chatAttendee.nodeID)) {
                return userById;
            }
        }
        int userCount = userList.getUserCount();
        if (userCount > 0) {
            for (int i = 0; i < userCount; i++) {
                CmmUser userAt = userList.getUserAt(i);
                if (userAt != null) {
                    if (ConfHelper2.isHost(1, userAt.getNodeId())) {
                        return userAt;
                    }
                    if (ConfHelper2.isHostOrCoHost(1, userAt.getNodeId())) {
                        coHost = userAt;
                    }
                }
            }
        }
        return coHost;
    }

    /**
     * Picks the host or a co-host as the default receiver. When there is neither, it falls back to
     * everyone (node 0, no guid).
     */
    public void selectDefaultChatTarget() {
        CmmUser user = getHostOrCoHost();
        if (user != null) {
            setChatAttendee(new ConfChatAttendeeItem(user.getScreenName(), null, user.getNodeId(), user.getUserGUID(), -1));
            return;
        }
        setChatAttendee(new ConfChatAttendeeItem(getString(MeetingChatUtils.getEveryoneStringRes()), null, 0L, null, -1));
    }

    /**
     * When the parent is the threads fragment and replying in this thread is not allowed, the edit
     * is refused. A toast appears only when the other party, chosen by who sent the thread's first
     * message, is present and in silent mode.
     */
    @Override
    public void sendEditedMessage() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof MeetingThreadsFragment) {
            MessageItem threadItem = mThreadItem;
            if (!MeetingChatUtils.isReplyAllowed(threadItem)) {
                if (threadItem != null) {
                    CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
                    String userId;
                    if (MeetingChatUtils.isMessageFromMyself(threadItem.senderJid, getMessengerInst())) {
                        userId = threadItem.receiverConfUserId;
                    } else {
                        userId = threadItem.senderConfUserId;
                    }
                    if (!StringUtils.isEmptyOrNull(userId) && userList != null) {
                        CmmUser user = userList.getUserByUserId(userId);
                        if (user != null && user.inSilentMode()) {
                            ToastUtils.show(getString(R.string.zm_meeting_txt_wr_msg_tip_467015, user.getScreenName()), 1);
                        }
                    }
                }
                return;
            }
        }
        if (getContext() == null || mEditMessage == null) {
            return;
        }
        ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        // Mention groups need their manager: if the feature is on but the manager is missing, the
        // edit is dropped.
        MentionGroupMgr mentionGroupMgr = zoomMessenger.getMentionGroupMgr();
        if (zoomMessenger.isEnableMentionGroups() && mentionGroupMgr == null) {
            return;
        }
        prepareEditMessage(mEditMessage);
        if (StringUtils.isEmptyOrNull(mSessionId)) {
            return;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(mSessionId);
        if (session == null || mMessageToEdit == null) {
            return;
        }
        // Collects mention spans of kinds 2 and 3 from the edit box. A span whose text ends in a
        // space ends two characters earlier, otherwise one. For example, "@Ann " at 4 to 9 gives
        // end 7, and "@Ann" at 4 to 8 gives end 7. Spans that no longer match their text, or that
        // end at or past the length cap, are dropped.
        ArrayList<ZMsgProtos.AtInfoItem> atInfoList = new ArrayList<>();
        ArrayList<AtSpanInfo> atSpans = new ArrayList<>();
        atSpans.addAll(mEditMessage.getSpans(2));
        atSpans.addAll(mEditMessage.getSpans(3));
        if (!atSpans.isEmpty()) {
            for (AtSpanInfo atItem : atSpans) {
                ZMsgProtos.AtInfoItem.Builder atInfo = ZMsgProtos.AtInfoItem.newBuilder();
                String atValue = mEditMessage.getText().subSequence(atItem.getStart(), atItem.getEnd()).toString();
                boolean lastBlank = atValue.endsWith(" ");
                atInfo.setJid(atItem.getJid());
                atInfo.setPositionStart(atItem.getStart());
                atInfo.setPositionEnd(atItem.getEnd() - (lastBlank ? 2 : 1));
                if (atItem.getType() == 2) {
                    if (zoomMessenger.isEnableMentionGroups() && mentionGroupMgr != null
                            && mentionGroupMgr.isMentionGroup(atItem.getJid())) {
                        atInfo.setType(4);
                    } else {
                        atInfo.setType(1);
                    }
                } else if (atItem.getType() == 3) {
                    atInfo.setType(3);
                } else {
                    atInfo.setType(0);
                }
                // "Select everyone" spans become an at-all mention (type 2 with the session's
                // at-all jid) only when at-all is enabled for the session; otherwise the span
                // stays a normal mention and a toast explains it.
                if (StringUtils.isSameString(atValue, atItem.getText()) && atItem.getEnd() < getMaxMessageLength()) {
                    if (StringUtils.isSameString(atItem.getJid(), "jid_select_everyone")
                            || TextUtils.equals(atItem.getJid(), AtAllUtils.getAtAllJid(mSessionId))) {
                        if (ChatSessionHelper.isAtAllEnabled(zoomMessenger, mSessionId)) {
                            mEditAtAll = true;
                            atInfo.setType(2);
                            atInfo.setJid(AtAllUtils.getAtAllJid(mSessionId));
                        } else {
                            ToastUtils.show(getString(R.string.zm_hint_at_all_disabled_467643), 1);
                        }
                    }
                    atInfoList.add(atInfo.build());
                }
            }
        }
        // Emoji style items are computed first. File style items then take one zero-width position
        // each after the text and the emoji items. For example, 5 characters with 2 emoji items
        // place the first file item at 7 and the next at 8.
        int length = mEditMessage.getText().length();
        ArrayList<ZMsgProtos.FontStyleItem> fontStyleItems = new ArrayList<>();
        ZmFontStyleUtils.addEmojiStyleItems(mEditMessage.getText(), fontStyleItems, length, getMessengerInst());
        int position = fontStyleItems.size() + length;
        ArrayList<ZMsgProtos.FontStyleItem> fileStyleItems = new ArrayList<>();
        if (mMessageToEdit.getMessageType() == 17) {
            long fontStyleVersion = zoomMessenger.getFontStyleVersion();
            ZMsgProtos.FontStyle fontStyle = mMessageToEdit.getFontStyte();
            if (fontStyle != null && fontStyle.getItemList() != null) {
                for (ZMsgProtos.FontStyleItem item : fontStyle.getItemList()) {
                    if (item.hasType()) {
                        long type = item.getType();
                        // keep only the file style items of the original message, placed after the text
                        if (1073741824L != type && type >= 1048576L && type < 549755813888L) {
                            fileStyleItems.add(ZMsgProtos.FontStyleItem.newBuilder(item)
                                    .setStartpos(position).setEndpos(position).setVersion(fontStyleVersion)
                                    .build());
                            position++;
                        }
                    }
                }
            }
        }
        CharSequence text;
        if (mEditMessage.getText() == null) {
            text = "";
        } else {
            text = mEditMessage.getText();
        }
        // With DLP on, the check result decides the path. A null result drops the edit, level 2
        // asks for confirmation, and level 3 shows the block dialog. In these three cases the
        // method returns before exitEditMode, so edit mode and the keyboard stay open.
        if (ConfInstMgr.getInstance().getDefaultConfInst().isMyDlpEnabled()) {
            String receiveName = chatAttendee != null ? chatAttendee.name : "";
            ConfAppProtos.DLPCheckResult checkResult = ConfInstMgr.getInstance().getDefaultConfInst()
                    .dlpCheckAndReport(text.toString(), receiveName);
            if (checkResult == null) {
                return;
            }
            int level = checkResult.getLevel();
            if (level == 2) {
                showDlpPromptDialogForEdit(text, session, mMessageIdToEdit, mSessionId, mIsEditComment, false,
                        getString(R.string.zm_msg_e2e_fake_message), atInfoList, mEditAtAll, fileStyleItems, fontStyleItems);
                return;
            }
            if (level == 3) {
                showDlpBlockDialog();
                return;
            }
            sendEditMessage(session, text, mMessageIdToEdit, mSessionId, mIsEditComment, false,
                    getString(R.string.zm_msg_e2e_fake_message), atInfoList, mEditAtAll, fileStyleItems, fontStyleItems);
        } else {
            sendEditMessage(session, text, mMessageIdToEdit, mSessionId, mIsEditComment, false,
                    getString(R.string.zm_msg_e2e_fake_message), atInfoList, mEditAtAll, fileStyleItems, fontStyleItems);
        }
        exitEditMode();
        if (getActivity() != null) {
            SoftInputUtils.hideSoftInput(getActivity(), mEditMessage);
        }
    }

    /**
     * Maps the menu type to a share-URL getter and a file-integration type: 1 to 1, 2 to 2, 3 to
     * 5, 4 to 3, 5 to 4. Other values open nothing. The browser opens only after the messenger has
     * cached the session, thread identity and nonce, so the later share can be matched back to
     * this chat.
     */
    @Override
    public void openBrowserForFileIntegration(int type) {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context == null) {
            return;
        }
        int integrationType;
        ConfAppProtos.ShareUrlInChatItem item;
        switch (type) {
            case 1:
                item = context.getShareDropboxFileInChatUrl();
                integrationType = 1;
                break;
            case 2:
                item = context.getShareOneDriveFileInChatUrl();
                integrationType = 2;
                break;
            case 3:
                item = context.getSharePointFileInChatUrl();
                integrationType = 5;
                break;
            case 4:
                item = context.getShareGoogleDriveFileInChatUrl();
                integrationType = 3;
                break;
            case 5:
                item = context.getShareBoxFileInChatUrl();
                integrationType = 4;
                break;
            default:
                item = null;
                integrationType = 0;
                break;
        }
        if (item != null && !StringUtils.isEmptyOrNull(item.getUrl())) {
            LogHelper.i(TAG, "openBrowserForFileIntegration: url = " + item.getUrl());
            FragmentActivity activity = getActivity();
            if (activity != null) {
                ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
                if (zoomMessenger != null) {
                    IMProtos.FileIntegrationSessionData data = IMProtos.FileIntegrationSessionData.newBuilder()
                            .setType(integrationType).setSessionID(mSessionId)
                            .setIdentity(mThreadItem != null ? StringUtils.safeString(mThreadItem.messageId) : "")
                            .build();
                    LogHelper.i(TAG, "openBrowserForFileIntegration: sessionData = " + data.toString());
                    if (zoomMessenger.cacheFileIntegrationShareInfo(data, item.getNonce())) {
                        BroadcastUtils.openUrl(activity, item.getUrl());
                    }
                }
            }
        }
    }

    /**
     * Offers local file transfer when the conf context allows it, plus each cloud storage option
     * the meeting supports. A non-ZMActivity host is reported as an error instead of being cast.
     */
    @Override
    public void onClickBtnSendFile() {
        if (!canSendFile() || !checkFileSendAllowed(true) || MeetingMessenger.getInstance().getZoomMessenger() == null
                || getActivity() == null) {
            return;
        }
        if (!(getActivity() instanceof ZMActivity)) {
            String msg = "ZmMeetingChatInputFragment-> onClickBtnSendFile: " + getActivity();
            ErrorReporter.reportThrowable(new ClassCastException(msg));
            return;
        }
        ZMActivity activity = (ZMActivity) getActivity();
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        ArrayList<MMChatInputFragment.FileShareMenuItem> menuItems = new ArrayList<>();
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context != null && context.isFileTransferEnabled()) {
            menuItems.add(new MMChatInputFragment.FileShareMenuItem(getString(R.string.zm_btn_share_all_file), 0, 0));
        }
        if (MeetingChatUtils.isFileIntegrationEnabled()) {
            if (ZmChatMultiInstHelper.getInstance().isSupportChatOneDrive()) {
                menuItems.add(new MMChatInputFragment.FileShareMenuItem(getString(R.string.zm_btn_share_one_drive), 2, 2));
            }
            if (ZmChatMultiInstHelper.getInstance().isSupportChatSharePoint()) {
                menuItems.add(new MMChatInputFragment.FileShareMenuItem(getString(R.string.zm_btn_share_share_point_139850), 3, 5));
            }
            if (ZmChatMultiInstHelper.getInstance().isSupportChatGoogleDrive()) {
                menuItems.add(new MMChatInputFragment.FileShareMenuItem(getString(R.string.zm_btn_share_google_drive), 4, 3));
            }
            if (ZmChatMultiInstHelper.getInstance().isSupportChatBox()) {
                menuItems.add(new MMChatInputFragment.FileShareMenuItem(getString(R.string.zm_btn_share_box), 5, 4));
            }
        }
        // Display order comes from FileShareMenuComparator, not from the order the items were
        // added above.
        Collections.sort(menuItems, new FileShareMenuComparator());
        final ListAdapter2<MMChatInputFragment.FileShareMenuItem> adapter = new ListAdapter2<MMChatInputFragment.FileShareMenuItem>(activity) {
            @Override
            public String getItemText(Object item) {
                return ZmMenuTextUtils.getMenuText(MeetingMessenger.getInstance(), item);
            }
        };
        adapter.addAll(menuItems);
        SimpleContextMenuDialog dialog = new SimpleContextMenuDialog.Builder(activity)
                .setHeaderView(DialogUtils.createTitleView(activity, null,
                        getString(R.string.zm_lbl_content_send_a_file_256640)))
                .setAdapter(adapter, new AdapterListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        MMChatInputFragment.FileShareMenuItem item = (MMChatInputFragment.FileShareMenuItem) adapter.getItem(position);
                        if (item == null) {
                            return;
                        }
                        onFileShareMenuClick(item);
                    }
                }).build();
        dialog.applyDialogStyle(2);
        dialog.show(fragmentManager);
    }

    /**
     * GIFs (file type 2) skip the policy check. Any other image or video that exists locally and
     * fails checkFileAllowed blocks the whole send.
     */
    private boolean hasFileBlockedByPolicy(List<FileItem> images, List<FileItem> videos) {
        if (images != null && !images.isEmpty()) {
            for (FileItem model : images) {
                if (model.getFileType() != 2 && isFileBlockedByPolicy(model.getFilePath())) {
                    return true;
                }
            }
        }
        if (videos != null && !videos.isEmpty()) {
            for (FileItem model : videos) {
                if (model.getFileType() != 2 && isFileBlockedByPolicy(model.getFilePath())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Paths that are empty or not existing files are never reported as blocked. The buddy jid is
     * passed only in one-to-one chats with buddy info.
     */
    private boolean isFileBlockedByPolicy(String path) {
        if (!StringUtils.isEmptyOrNull(path)) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                String ext = FileUtils.getFileExtension(file.getName()) != null
                        ? FileUtils.getFileExtension(file.getName()) : "";
                MessengerFileActionHandler checkHelper = MeetingChatHelper.getInstance();
                String jid = "";
                if (!mIsGroup && mBuddyMetaInfo != null) {
                    jid = mBuddyMetaInfo.getJid();
                }
                if (!checkHelper.checkFileAllowed(getActivity(), ext, file.length(), jid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * At most 9 images may go with text; 10 or more show the over-count dialog and send nothing.
     * The list is copied before it is handed on, so later edits to the caller's list do not affect
     * the send.
     */
    private boolean sendImagesWithText(MMChatInputFragment.SendContent content, List<FileItem> images) {
        if (!CollectionUtils.isCollectionEmpty(images)) {
            if (images.size() > 9) {
                SimpleMessageDialog.newInstance(getString(R.string.zm_picker_over_max_count_tips, 9))
                        .show(getFragmentManager(), SimpleMessageDialog.class.getName());
                return false;
            }
            sendImagesWithContent(content, new ArrayList<>(images));
            return true;
        }
        return false;
    }

    private boolean sendFilesWithText(MMChatInputFragment.SendContent content, List<String> paths) {
        if (!CollectionUtils.isCollectionEmpty(paths)) {
            sendFilesWithContent(content, new ArrayList<>(paths));
            return true;
        }
        return false;
    }

    /**
     * Content URIs and plain paths take different send routes. In both cases the file selection,
     * files panel, send button and adapter are reset afterwards, so the compose box is empty
     * again.
     */
    private boolean sendSingleFile(String path) {
        if (StringUtils.isEmptyOrNull(path)) {
            return false;
        }
        if (path.startsWith("content://")) {
            sendFileByUri(Uri.parse(path));
        } else {
            sendFileByPath(path);
        }
        mSelectedFiles.clear();
        hideFilesPanel();
        refreshSendButtonState();
        MultipartFilesAdapter adapter = mFilesAdapter;
        if (adapter != null) {
            adapter.clearFiles();
        }
        return true;
    }

    /**
     * Sends one image as a one-item list and resets the image selection and the files panel.
     */
    private boolean sendSingleImage(String path) {
        if (StringUtils.isEmptyOrNull(path)) {
            return false;
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        sendImageList(SendMessageHelper.toFileModels(paths), false);
        mSelectedImages.clear();
        hideFilesPanel();
        refreshSendButtonState();
        if (mFilesPanel != null) {
            mFilesPanel.setVisibility(View.GONE);
        }
        return true;
    }

    /**
     * Two paths. Non-E2E chats with file-and-text enabled send text and attachments as one message
     * after per-file checks. E2E chats, and chats without that option, send attachments and text
     * as separate messages. The return value tells the base class whether the send went through.
     */
    @Override
    public boolean onSendContent(CommandEditText text, List<FileItem> images, List<FileItem> videos,
            List<ZMsgProtos.ChatAppMessagePreviewV2> previews) {
        if (text == null || hasFileBlockedByPolicy(images, videos)) {
            return false;
        }
        List<String> imagePaths = SendMessageHelper.toFilePaths(images);
        List<String> videoPaths = SendMessageHelper.toFilePaths(videos);
        CommandEditText.SendMsgType msgType = text.getSendMsgType(mSessionId, !mIsTextSetByAction);
        List<AtSpanInfo> commandSpans = text.getSpans(1);
        String jid = !commandSpans.isEmpty() ? commandSpans.get(0).getJid() : "";
        MMChatInputFragment.SendContent content = new MMChatInputFragment.SendContent(text.getText(), jid, msgType, previews);
        boolean isTextEmpty = StringUtils.isEmptyOrNull(StringUtils.trim(text.getText().toString()));
        boolean isE2EChat = MeetingMessenger.getInstance().isE2EChat(mSessionId);
        boolean noPreviews = CollectionUtils.isCollectionEmpty(previews);
        // An empty send with no previews counts as success without sending. A lone image or lone
        // video with no text is sent directly. No attachments means a plain text send.
        if (isFileAndTextMsgEnabled() && !isE2EChat) {
            prepareImagePaths(imagePaths, isTextEmpty);
            boolean singleImage = imagePaths.size() == 1 && isTextEmpty;
            boolean singleVideo = videoPaths.size() == 1 && isTextEmpty;
            if (CollectionUtils.isCollectionEmpty(videoPaths) && isTextEmpty && CollectionUtils.isCollectionEmpty(imagePaths) && noPreviews) {
                return true;
            }
            if (singleImage) {
                return sendSingleImage(imagePaths.get(0));
            }
            if (singleVideo) {
                return sendSingleFile(videoPaths.get(0));
            }
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (zoomMessenger == null) {
                return false;
            }
            if (CollectionUtils.isCollectionEmpty(imagePaths) && CollectionUtils.isCollectionEmpty(videoPaths)) {
                return sendInputMessage(content, null, null, null);
            }
            if (!CollectionUtils.isCollectionEmpty(imagePaths)) {
                for (String path : imagePaths) {
                    // A path passes the first gate when GIFs are enabled in file-and-text messages
                    // or when checkFile accepts it. It must then pass the external-buddy and
                    // general size limits, and the first failing path aborts the send with its
                    // error.
                    if (zoomMessenger.isEnableGiphyInFileAndTextMsg() && imagePaths.contains(path)
                            || MeetingChatHelper.getInstance().checkFile(getActivity(), mSessionId, path, false)) {
                        if (!mIsGroup) {
                            ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(mSessionId);
                            if (buddy != null && buddy.isExternalContact()
                                    && !MeetingChatHelper.getInstance().isExternalFileSizeAllowed(path)) {
                                MeetingChatHelper.getInstance().showExternalFileSizeError(getActivity());
                                return false;
                            }
                        }
                        if (!MeetingChatHelper.getInstance().isFileSizeAllowed(path)) {
                            MeetingChatHelper.getInstance().showFileSizeError(getActivity());
                            return false;
                        }
                        continue;
                    }
                    return false;
                }
                // Only the first path decides: if it is a video the whole list goes as files,
                // otherwise the original images list goes as images (limited to 9).
                if (ZmMimeTypeUtils.isVideoFile(imagePaths.get(0))) {
                    return sendFilesWithText(content, imagePaths);
                }
                return sendImagesWithText(content, images);
            }
            if (!CollectionUtils.isCollectionEmpty(videoPaths)) {
                for (String path : videoPaths) {
                    if (!MeetingChatHelper.getInstance().checkFile(getActivity(), mSessionId, path, false)) {
                        return false;
                    }
                    if (!mIsGroup) {
                        ZoomBuddy buddy = zoomMessenger.getBuddyWithJID(mSessionId);
                        if (buddy != null && buddy.isExternalContact()
                                && !MeetingChatHelper.getInstance().isExternalFileSizeAllowed(path)) {
                            MeetingChatHelper.getInstance().showExternalFileSizeError(getActivity());
                            return false;
                        }
                    }
                    if (!MeetingChatHelper.getInstance().isFileSizeAllowed(path)) {
                        MeetingChatHelper.getInstance().showFileSizeError(getActivity());
                        return false;
                    }
                }
                return sendFilesWithText(content, videoPaths);
            }
            return sendInputMessage(content, null, null, null);
        }
        // in E2E chats files and text go out as separate messages
        boolean showSeparateTip = isFileAndTextMsgEnabled() && isE2EChat
                && (imagePaths.size() > 1 || !isTextEmpty && imagePaths.size() > 0 || videoPaths.size() > 0 && !isTextEmpty);
        // More than 9 images are refused. After prepareImagePaths, images is pruned to the paths
        // still in imagePaths so both lists agree. With empty text the send ends here and the
        // input is cleared.
        if (imagePaths.size() > 0) {
            if (imagePaths.size() > 9) {
                SimpleMessageDialog.newInstance(getString(R.string.zm_picker_over_max_count_tips, 9))
                        .show(getFragmentManager(), SimpleMessageDialog.class.getName());
                return false;
            }
            prepareImagePaths(imagePaths, isTextEmpty);
            Iterator<FileItem> iterator = images.listIterator();
            while (iterator.hasNext()) {
                FileItem model = iterator.next();
                if (model != null && !imagePaths.contains(model.getFilePath())) {
                    iterator.remove();
                }
            }
            sendFileModels(images, true);
            if (isTextEmpty) {
                clearSelectedFiles();
                text.setText("");
                if (showSeparateTip) {
                    showSeparateMessageTip();
                }
                return true;
            }
        } else if (videoPaths.size() > 0) {
            // Only the first video is sent in this path. With text present, the text follows as
            // its own message.
            boolean sent = sendSingleFile(videoPaths.get(0));
            if (isTextEmpty) {
                return sent;
            }
        }
        boolean sent = sendInputMessage(content, null, null, null);
        if (sent && showSeparateTip) {
            showSeparateMessageTip();
        }
        return sent;
    }

    /**
     * Error code 2 from the send callback clears the input and selected files as well. A
     * successful synchronous send clears only the selected files here.
     */
    @Override
    public boolean sendInputMessage(MMChatInputFragment.SendContent content, List<String> imageList, List<String> videoList,
            LinkedHashMap<String, FileItem> fileMap) {
        MMChatInputFragment.SendCallback result = new MMChatInputFragment.SendCallback() {
            @Override
            public void onResult(int errorCode) {
                if (errorCode == 2) {
                    if (mEditMessage != null) {
                        mEditMessage.setText("");
                    }

                    clearSelectedFiles();
                }
            }
        };

        if (sendMessage(content.text, content.jid, content.msgType, imageList, videoList, result, content.previews, fileMap)) {
            clearSelectedFiles();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean sendMessage(CharSequence text, String jid, CommandEditText.SendMsgType msgType) {
        return sendMessage(text, jid, msgType, null, null, null, null, null);
    }

    @Override
    public boolean sendMessage(CharSequence text, String jid, CommandEditText.SendMsgType msgType, List<String> imageList,
            List<String> videoList, MMChatInputFragment.SendCallback callback, LinkedHashMap<String, FileItem> fileMap) {
        return sendMessage(text, jid, msgType, imageList, videoList, callback, null, fileMap);
    }

    /**
     * Thread replies are checked with canReplyThread and other messages with canSendMessage. Blank
     * text with no images, videos or previews is refused. With DLP on, level 2 and 3 results
     * return false without notifySendResult, because the dialog decides the outcome.
     */
    private boolean sendMessage(CharSequence text, String jid, CommandEditText.SendMsgType msgType, List<String> imageList,
            List<String> videoList, MMChatInputFragment.SendCallback callback,
            List<ZMsgProtos.ChatAppMessagePreviewV2> previewMessages, LinkedHashMap<String, FileItem> fileMap) {
        if (mIsThreadReply) {
            if (!canReplyThread(mThreadItem)) {
                return false;
            }
        } else {
            if (!canSendMessage()) {
                return false;
            }
        }

        if (getContext() == null) {
            return false;
        }

        if ((StringUtils.isBlank(text)
                && CollectionUtils.isCollectionEmpty(imageList)
                && CollectionUtils.isCollectionEmpty(videoList)) && (previewMessages == null || previewMessages.isEmpty())) {
            return false;
        }

        ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return false;
        }

        boolean isSent;
        if (ConfInstMgr.getInstance().getDefaultConfInst().isMyDlpEnabled()) {
            String receiveName = chatAttendee != null ? chatAttendee.name : "";
            ConfAppProtos.DLPCheckResult checkResult = ConfInstMgr.getInstance().getDefaultConfInst()
                    .dlpCheckAndReport(text.toString(), receiveName);
            if (checkResult == null) {
                return false;
            }
            int level = checkResult.getLevel();
            if (level == 2) {
                showDlpPromptDialog(text, jid, msgType, imageList, videoList, fileMap);
                return false;
            }
            if (level == 3) {
                showDlpBlockDialog();
                return false;
            }
            isSent = sendMessageInternal(text, jid, msgType, imageList, videoList, zoomMessenger, previewMessages, fileMap);
        } else {
            isSent = sendMessageInternal(text, jid, msgType, imageList, videoList, zoomMessenger, previewMessages, fileMap);
        }
        notifySendResult(isSent);
        return isSent;
    }

    /**
     * Confirming sends again without another DLP check and clears the edit box when that send
     * succeeds. Cancelling does nothing.
     */
    private void showDlpPromptDialog(CharSequence text, String jid, CommandEditText.SendMsgType msgType,
            List<String> imageList, List<String> videoList, LinkedHashMap<String, FileItem> fileMap) {
        Context activity = getActivity();
        if (activity instanceof ZMActivity) {
            String dlgMsg = activity.getString(R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_message_341192);
            DialogUtils.showAlertDialog((ZMActivity) activity,
                    activity.getString(R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_title_216991),
                    dlgMsg,
                    R.string.zm_btn_send,
                    R.string.zm_btn_cancel,
                    true,
                    (dialog, which) -> {
                        ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
                        if (zoomMessenger != null
                                && sendMessageInternal(text, jid, msgType, imageList, videoList, zoomMessenger, null, fileMap)) {
                            if (mEditMessage != null) {
                                mEditMessage.setText("");
                            }
                        }
                    },
                    (dialog, which) -> {
                    });
        }
    }

    /**
     * Confirming runs sendEditMessage with the values captured when the dialog opened, so changes
     * made to the input while the dialog is open do not apply.
     */
    private void showDlpPromptDialogForEdit(CharSequence text, ZoomChatSession session, String messageId, String sessionId,
            boolean isComment, boolean isRetry, String fakeMessage, List<ZMsgProtos.AtInfoItem> atList, boolean atAll,
            ArrayList<ZMsgProtos.FontStyleItem> fileStyleItems, ArrayList<ZMsgProtos.FontStyleItem> fontStyleItems) {
        Context activity = getActivity();
        if (activity instanceof ZMActivity) {
            String dlgMsg = activity.getString(R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_message_341192);
            DialogUtils.showAlertDialog((ZMActivity) activity,
                    activity.getString(R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_title_216991),
                    dlgMsg,
                    R.string.zm_btn_send,
                    R.string.zm_btn_cancel,
                    true,
                    (dialog, which) -> sendEditMessage(session, text, messageId, sessionId, isComment, isRetry, fakeMessage,
                            atList, atAll, fileStyleItems, fontStyleItems),
                    (dialog, which) -> {
                    });
        }
    }

    /**
     * Both send buttons are disabled only after editMessage succeeds; on failure they stay enabled
     * for another try.
     */
    private void sendEditMessage(ZoomChatSession session, CharSequence text, String messageId, String sessionId,
            boolean isComment, boolean isRetry, String fakeMessage, List<ZMsgProtos.AtInfoItem> atList, boolean atAll,
            ArrayList<ZMsgProtos.FontStyleItem> fileStyleItems, ArrayList<ZMsgProtos.FontStyleItem> fontStyleItems) {
        if (getMessengerInst().editMessage(session, text, messageId, sessionId, false, isComment, isRetry, fakeMessage,
                atList, atAll, fileStyleItems, fontStyleItems)) {
            if (mBtnSend != null) {
                mBtnSend.setEnabled(false);
            }
            if (mBtnSendEdit != null) {
                mBtnSendEdit.setEnabled(false);
            }
        }
    }

    /**
     * Convenience overload that sends without a DLP event builder, so no DLP report follows the
     * send.
     */
    private boolean sendMessageInternal(CharSequence text, String jid,
                                        CommandEditText.SendMsgType msgType, List<String> imageList,
                                        List<String> videoList, ZoomMessenger zoomMessenger,
                                        List<ZMsgProtos.ChatAppMessagePreviewV2> previewMessages,
                                        LinkedHashMap<String, FileItem> fileMap) {
        return sendMessageInternal(text, jid, msgType, imageList, videoList, zoomMessenger, null, previewMessages, fileMap);
    }

    /**
     * Order of steps: session, mention manager, network and messenger listener checks, then
     * message-type handling, mention building, receiver typing, font styles, thread info and send.
     * Returns true only when sendMessage yields a message id, except for the slash-command and GIF
     * branches, which return early.
     */
    private boolean sendMessageInternal(CharSequence text, String jid,
                                        CommandEditText.SendMsgType msgType, List<String> imageList,
                                        List<String> videoList, ZoomMessenger zoomMessenger,
                                        IMProtos.DlpPolicyEvent.Builder dlpEventBuilder,
                                        List<ZMsgProtos.ChatAppMessagePreviewV2> previewMessages,
                                        LinkedHashMap<String, FileItem> fileMap) {
        ZoomChatSession session = zoomMessenger.getSessionById(mSessionId);
        if (session == null) {
            return false;
        }

        MentionGroupMgr mentionGroupMgr = zoomMessenger.getMentionGroupMgr();
        if (zoomMessenger.isEnableMentionGroups() && mentionGroupMgr == null) {
            return false;
        }

        // network check
        if (!AudioTypeUtils.hasDataNetwork(getActivity())) {
            return false;
        }

        // server check
        if (MeetingMessenger.getInstance().getMessengerUIListenerMgr().getListenerCount() == 0) {
            return false;
        }

        CharSequence realMsg = text;
        switch (msgType) {
            // A slash command is always sent as an addon command. To a robot in a one-to-one chat
            // the arguments are also sent as a normal message; for example "/weather today sunny"
            // sends "today sunny", while a command with no arguments keeps the full text. Other
            // sessions only record the command as last used and return true.
            case SLASH_COMMAND:
                session.sendAddonCommand(text.toString(), jid);
                if (!session.isGroup()) {
                    ZoomBuddy buddy = session.getSessionBuddy();
                    if (buddy != null && buddy.isRobot()) {
                        // a robot only gets the command arguments as message text
                        String[] cmdArray = text.toString().split(" ");
                        if (cmdArray.length > 1) {
                            StringBuffer strBuffer = new StringBuffer();
                            for (int i = 1; i < cmdArray.length; i++) {
                                strBuffer.append(cmdArray[i]);
                                if (i != cmdArray.length - 1) {
                                    strBuffer.append(" ");
                                }
                            }

                            realMsg = strBuffer.toString();
                        }
                        break;
                    }
                }
                IMProtos.RobotCommand.Builder builder = IMProtos.RobotCommand.newBuilder();
                builder.setCommand(text.toString());
                builder.setJid(jid);
                builder.setShortDescription("");
                zoomMessenger.setLastUsedRobotCommand(builder.build());
                return true;
            case MESSAGE:
                // Send common message
                break;
            case GIPHY:
                // Removes "/giphy" and trims the rest, so "/giphy cats" searches "cats". An empty
                // query searches nothing but still reports success.
                String queryStr = text.toString().replace("/giphy", "").trim();
                if (!TextUtils.isEmpty(queryStr)) {
                    zoomMessenger.getGiphyInfoByStr(queryStr.toString(), mSessionId, 1);
                }
                return true;
            default:
                ToastUtils.show(R.string.zm_hint_msg_send_failed, 1);
                return false;
        }

        ArrayList<ZMsgProtos.AtInfoItem> atInfoItemList = new ArrayList<>();
        ArrayList<AtSpanInfo> atItemLists = new ArrayList<>();
        // Mention spans can be read only from an Editable. Plain text, such as the messages that
        // handleMessageAction sends, carries no mentions.
        if (realMsg instanceof Editable) {
            if (mEditMessage != null) {
                atItemLists.addAll(mEditMessage.getSpans((Editable) realMsg, 2));
                atItemLists.addAll(mEditMessage.getSpans((Editable) realMsg, 3));
            }
        }
        boolean isAtAll = false;

        if (!atItemLists.isEmpty()) {
            for (AtSpanInfo atItem : atItemLists) {
                // filter self
                if (atItem.getType() == 3 && TextUtils.equals(atItem.getJid(), mSessionId)) {
                    continue;
                }

                String atValue = realMsg.subSequence(atItem.getStart(), atItem.getEnd()).toString();
                if (!StringUtils.isSameString(atValue, atItem.getText())
                        || atItem.getEnd() >= getMaxMessageLength()) {
                    // The position is not correct or exceeds the maximum length of the
                    // message, skip
                    continue;
                }

                ZMsgProtos.AtInfoItem.Builder atInfo = ZMsgProtos.AtInfoItem.newBuilder();
                atInfo.setJid(atItem.getJid());
                atInfo.setPositionStart(atItem.getStart());
                boolean lastBlank = atValue.endsWith(" ");
                atInfo.setPositionEnd(atItem.getEnd() - (lastBlank ? 2 : 1));
                // A kind-2 span naming a mention group is typed 4. When the group enhancement is
                // off, each member is also added as a plain mention (type 1) at position 0 to 0,
                // so members are notified one by one.
                if (atItem.getType() == 2) {
                    if (zoomMessenger.isEnableMentionGroups() && mentionGroupMgr != null
                            && mentionGroupMgr.isMentionGroup(atItem.getJid())) {
                        atInfo.setType(4);
                        if (!zoomMessenger.isEnableMentionGroupEnhancement()) {
                            List<String> memberIds = mentionGroupMgr.getMentionGroupMembers(atItem.getJid());
                            for (String mid : memberIds) {
                                ZMsgProtos.AtInfoItem.Builder atMember = ZMsgProtos.AtInfoItem.newBuilder();
                                atMember.setJid(mid).setType(1).setPositionStart(0).setPositionEnd(0);
                                atInfoItemList.add(atMember.build());
                            }
                        }
                    } else {
                        atInfo.setType(1);
                    }
                } else if (atItem.getType() == 3) {
                    atInfo.setType(3);
                } else {
                    atInfo.setType(0);
                }

                // A "select everyone" span on a kind-2 mention becomes at-all (type 2 with the
                // session's at-all jid) only when at-all is enabled. Otherwise a toast explains it
                // and the span is still sent as a normal mention.
                boolean isSelectAll = false;
                if (StringUtils.isSameString(atItem.getJid(), "jid_select_everyone")
                        || TextUtils.equals(atItem.getJid(), AtAllUtils.getAtAllJid(mSessionId))) {
                    isSelectAll = true;
                }
                if (isSelectAll && atItem.getType() == 2) {
                    if (ChatSessionHelper.isAtAllEnabled(zoomMessenger, mSessionId)) {
                        atInfo.setType(2);
                        atInfo.setJid(AtAllUtils.getAtAllJid(mSessionId));
                        isAtAll = true;
                    } else {
                        ToastUtils.show(this.getString(R.string.zm_hint_at_all_disabled_467643), 1);
                    }
                }
                atInfoItemList.add(atInfo.build());
            }
        }

        MessageSendInfo messageInfo = new MessageSendInfo();
        messageInfo.setMessageType(0);
        messageInfo.setThreadType(mThreadItem == null ? 1 : 2);
        // A thread reply also carries a text fallback quoting the parent. Message types 59 and 60
        // are cut to 20 characters plus "...", types 32 and 33 use their full text, other file,
        // image or chat-app items use the file name, and plain types 0 and 1 use their text.
        if (mThreadItem != null) {
            String realReplyMsg = null;
            if (mThreadItem.isFileMessage() || mThreadItem.isImageMessage() || mThreadItem.isChatAppMessage()) {
                switch (mThreadItem.messageType) {
                    case 60:
                    case 59:
                        if (mThreadItem.messageText != null) {
                            if (mThreadItem.messageText.length() > 20) {
                                realReplyMsg = mThreadItem.messageText.subSequence(0, 20) + "...";
                            } else {
                                realReplyMsg = mThreadItem.messageText.toString();
                            }
                        }
                        break;
                    case 32:
                    case 33:
                        realReplyMsg = mThreadItem.messageText == null ? null : mThreadItem.messageText.toString();
                        break;
                    default:
                        if (!StringUtils.isEmptyOrNull(mThreadItem.fileName)) {
                            realReplyMsg = mThreadItem.fileName;
                        }
                        break;
                }
            } else {
                if ((mThreadItem.messageType == 0
                        || mThreadItem.messageType == 1)
                        && !StringUtils.isEmptyOrNull(mThreadItem.messageText)) {
                    realReplyMsg = mThreadItem.messageText.toString();
                }
            }

            String replyMsg = ZmMessageTextUtils.buildReplyMessage(realReplyMsg, realMsg.toString());
            if (!StringUtils.isEmptyOrNull(replyMsg)) {
                messageInfo.setCompatibleMessage(replyMsg);
            }
        }
        messageInfo.setE2EMessage(mIsE2EChat);
        messageInfo.setSessionId(mSessionId);
        messageInfo.setMessage(realMsg.toString());
        messageInfo.setMeetChat(true);

        // Meet-chat type: 3 direct to a present user, 5 direct to a present user in silent mode, 6
        // when the local user is in silent mode, 4 to the silent-mode group (node 2), 0 otherwise.
        // A guid that matches no present user leaves the type unset.
        CmmUser myself = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
        if (chatAttendee != null && !StringUtils.isEmptyOrNull(chatAttendee.guid) && myself != null && !myself.inSilentMode()) {
            CmmUserList userList = AppHelper.getConfUserList();
            if (userList != null) {
                CmmUser userItem = userList.getUserByGuid(chatAttendee.guid);
                ZoomMessenger messenger = MeetingMessenger.getInstance().getZoomMessenger();
                if (messenger != null && userItem != null) {
                    if (userItem.inSilentMode()) {
                        messageInfo.setMeetChatMsgType(5);
                    } else {
                        messageInfo.setMeetChatMsgType(3);
                    }
                    messageInfo.setDirectMsgRecvJid(messenger.getZoomMeetUserJid(userItem.getConfUserID()));
                    messageInfo.setDirectMsgRecvNodeId(userItem.getNodeId());
                }
            }
        } else if (myself != null && myself.inSilentMode()) {
            messageInfo.setMeetChatMsgType(6);
        } else if (chatAttendee != null && chatAttendee.nodeID == 2) {
            messageInfo.setMeetChatMsgType(4);
        } else {
            messageInfo.setMeetChatMsgType(0);
        }

        messageInfo.setE2EFakeMessage(getString(R.string.zm_msg_e2e_fake_message));
        messageInfo.setAtAll(isAtAll);
        messageInfo.setRestrictedMode(mIsRestrictedMode);
        // Styles already in the text are kept. Emoji items are appended starting at the text
        // length, and any added item switches the message to type 17. Without E2E, a message with
        // emoji therefore becomes type 17.
        ZMsgProtos.FontStyle old = ZmFontStyleUtils.getFontStyle(realMsg, null, getMessengerInst().getZoomMessenger());
        ArrayList<ZMsgProtos.FontStyleItem> newItems = new ArrayList<>();
        int fontStartPos = (StringUtils
                .safeString(realMsg.toString()))
                .length();

        if (!mIsE2EChat) {
            ZmFontStyleUtils.addEmojiStyleItems(realMsg, newItems,
                    fontStartPos, getMessengerInst());
        }
        if (!CollectionUtils.isCollectionEmpty(newItems)) {
            messageInfo.setMessageType(17);
            if (old == null) {
                old = ZMsgProtos.FontStyle.newBuilder().addAllItem(newItems).build();
            } else {
                old = old.toBuilder().addAllItem(newItems).build();
            }

            fontStartPos += newItems.size();
            newItems.clear();
        }
        // Without an application context nothing below runs and the method returns false. File
        // style items for images, videos and fileMap entries are placed from the text length
        // onward.
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            ZmFontStyleUtils.addFileStyleItems(context, newItems,
                    imageList, videoList,
                    (StringUtils
                            .safeString(realMsg.toString()))
                            .length(), fileMap, getMessengerInst());
            if (!CollectionUtils.isCollectionEmpty(newItems)) {
                messageInfo.setMessageType(17);
                if (old == null) {
                    old = ZMsgProtos.FontStyle.newBuilder().addAllItem(newItems).build();
                } else {
                    old = old.toBuilder().addAllItem(newItems).build();
                }
            }

            if (old != null) {
                messageInfo.setFontStyle(old);
            }

            if (!CollectionUtils.isCollectionEmpty(atInfoItemList)) {
                ZMsgProtos.AtInfoList.Builder atInfoList = ZMsgProtos.AtInfoList
                        .newBuilder();
                atInfoList.addAllAtInfoItem(atInfoItemList);
                messageInfo.setAtInfoList(atInfoList.build());
            }

            // Chat-app previews always ride along, but they switch the type to 17 only outside
            // E2E.
            if (previewMessages != null && !previewMessages.isEmpty()) {
                if (!mIsE2EChat) {
                    messageInfo.setMessageType(17);
                }
                messageInfo.setChatAppPreviews(previewMessages);
            }

            if (mThreadItem != null) {
                ZMsgProtos.CommentInfo.Builder threadInfo = ZMsgProtos.CommentInfo.newBuilder();
                threadInfo.setThrId(mThreadItem.messageId);
                threadInfo.setThrTime(mThreadItem.serverSideTime);
                threadInfo.setThrOwnerJid(mThreadItem.senderJid);
                messageInfo.setCommentInfo(threadInfo.build());
            } else if (messageInfo.getMessageType() == 17) {
                if (realMsg.toString().length() == 0) {
                    messageInfo.setCompatibleMessage(String.format("%1$s", "[Full message cannot be displayed on this version]"));
                } else {
                    messageInfo.setCompatibleMessage(String.format("%1$s \n %2$s", realMsg.toString(), "[Full message cannot be displayed on this version]"));
                }
            }

            String msgId = zoomMessenger.sendMessage(messageInfo, true);
            if (!StringUtils.isEmptyOrNull(msgId)) {
                if (null != dlpEventBuilder) {
                    ZmDlpReportUtils.report(dlpEventBuilder, msgId,
                            getMessengerInst());
                }
                // Listeners hear onCommentSent with the thread id for replies and onMessageSent
                // for top-level messages.
                if (mChatInputListener != null) {
                    if (mThreadItem != null) {
                        mChatInputListener.onCommentSent(mSessionId, mThreadItem.messageId, msgId);
                    } else {
                        mChatInputListener.onMessageSent(mSessionId, msgId);
                    }
                }

                return true;
            }
        }

        return false;
    }

    /**
     * Sends a file-integration share (type 85). The share info is set both as integration info and
     * as shared integration info. Receiver typing follows sendMessageInternal, but no receiver
     * node ID is set here.
     */
    @Override
    public void sendFileIntegrationMessage(ZMsgProtos.FileIntegrationShareInfo info, String path, String text) {
        ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        MessageSendInfo messageInfo = new MessageSendInfo();
        messageInfo.setMessage(text);
        messageInfo.setMessageType(85);
        messageInfo.setThreadType(mThreadItem == null ? 1 : 2);
        messageInfo.setE2EMessage(mIsE2EChat);
        messageInfo.setSessionId(mSessionId);
        messageInfo.setE2EFakeMessage(getString(R.string.zm_msg_e2e_fake_message));
        messageInfo.setLocalFilePath(path);
        messageInfo.setFileIntegrationShareInfo(info);
        messageInfo.setSharedFileIntegrationInfo(info);
        messageInfo.setMeetChat(true);
        CmmUser myself = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
        if (chatAttendee != null && !StringUtils.isEmptyOrNull(chatAttendee.guid) && myself != null && !myself.inSilentMode()) {
            CmmUserList userList = AppHelper.getConfUserList();
            if (userList != null) {
                CmmUser userItem = userList.getUserByGuid(chatAttendee.guid);
                ZoomMessenger messenger = getMessengerInst().getZoomMessenger();
                if (messenger != null && userItem != null) {
                    if (userItem.inSilentMode()) {
                        messageInfo.setMeetChatMsgType(5);
                    } else {
                        messageInfo.setMeetChatMsgType(3);
                    }
                    messageInfo.setDirectMsgRecvJid(messenger.getZoomMeetUserJid(userItem.getConfUserID()));
                }
            }
        } else if (myself != null && myself.inSilentMode()) {
            messageInfo.setMeetChatMsgType(6);
        } else if (chatAttendee != null && chatAttendee.nodeID == 2) {
            messageInfo.setMeetChatMsgType(4);
        } else {
            messageInfo.setMeetChatMsgType(0);
        }
        if (mThreadItem != null) {
            ZMsgProtos.CommentInfo.Builder threadInfo = ZMsgProtos.CommentInfo.newBuilder();
            threadInfo.setThrId(mThreadItem.messageId);
            threadInfo.setThrTime(mThreadItem.serverSideTime);
            threadInfo.setThrOwnerJid(mThreadItem.senderJid);
            messageInfo.setCommentInfo(threadInfo.build());
        }
        messageInfo.setRestrictedMode(mIsRestrictedMode);
        // Listeners are told only when the message id can be found in the session afterwards. This
        // method does not call notifySendResult.
        String msgId = zoomMessenger.sendMessage(messageInfo, true);
        if (!StringUtils.isEmptyOrNull(msgId)) {
            ZoomChatSession session = zoomMessenger.getSessionById(mSessionId);
            if (session != null && session.getMessageById(msgId) != null) {
                if (mChatInputListener != null) {
                    mChatInputListener.onMessageSent(mSessionId, msgId);
                }
            }
        }
    }

    /**
     * Files of 2147483647 bytes or more are refused, since fileSize is later stored as an int.
     * Video files up to 31457280 bytes (30 MiB) with a video MIME type get a thumbnail, whose
     * width and height are read with inJustDecodeBounds so the bitmap is not loaded. A failed
     * thumbnail leaves the message without a preview.
     */
    @Override
    public void sendVideoFile(String path, String fileName, long fileSize, boolean isSelfThumbnail) {
        if (!canSendMessage()) {
            return;
        }
        ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
        if (StringUtils.isEmptyOrNull(mSessionId) || zoomMessenger == null || fileSize >= 2147483647L) {
            return;
        }
        ZoomBuddy myself = zoomMessenger.getMyself();
        if (myself == null) {
            return;
        }
        boolean isVideo = isVideoFile(path);
        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return;
        }
        String previewPath = "";
        int outWidth = 0;
        int outHeight = 0;
        if (isVideo) {
            ZmMimeTypeUtils.MimeTypeInfo mimeTypeInfo = ZmMimeTypeUtils.getMimeTypeInfo(path);
            if (mimeTypeInfo != null && !StringUtils.isEmptyOrNull(mimeTypeInfo.mimeType)
                    && mimeTypeInfo.mimeType.startsWith("video/") && new File(path).length() <= 31457280L) {
                previewPath = FileUtils.createTempFile(context, "preview", null, "jpg");
                if (ZmVideoThumbnailUtils.createVideoThumbnail(path, previewPath, 420, 320, 80)) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    options.inSampleSize = 1;
                    BitmapFactory.decodeFile(previewPath, options);
                    outWidth = options.outWidth;
                    outHeight = options.outHeight;
                } else {
                    previewPath = "";
                }
            }
        }
        MessageSendInfo messageInfo = new MessageSendInfo();
        messageInfo.setMeetChat(true);
        // Receiver typing here only has the direct (3), silent-mode group (4) and everyone (0)
        // cases. An unresolved guid leaves the type unset.
        if (chatAttendee != null && !TextUtils.isEmpty(chatAttendee.guid)) {
            CmmUserList userList = AppHelper.getConfUserList();
            if (userList != null) {
                String guid = chatAttendee.guid;
                if (guid != null) {
                    CmmUser userItem = userList.getUserByGuid(guid);
                    ZoomMessenger messenger = MeetingMessenger.getInstance().getZoomMessenger();
                    if (messenger != null && userItem != null) {
                        messageInfo.setDirectMsgRecvJid(messenger.getZoomMeetUserJid(userItem.getConfUserID()));
                        messageInfo.setDirectMsgRecvNodeId(userItem.getNodeId());
                        messageInfo.setMeetChatMsgType(3);
                    }
                }
            }
        } else if (chatAttendee != null && chatAttendee.nodeID == 2) {
            messageInfo.setMeetChatMsgType(4);
        } else {
            messageInfo.setMeetChatMsgType(0);
        }
        if (!StringUtils.isEmptyOrNull(previewPath)) {
            messageInfo.setPreviewImagePath(previewPath);
            messageInfo.setVideoPreview(true);
            messageInfo.setPreviewDimension(ZMsgProtos.PreviewDimension.newBuilder().setX(outWidth)
                    .setY(outHeight).build());
        }
        messageInfo.setMessageType(10);
        messageInfo.setThreadType(mThreadItem == null ? 1 : 2);
        messageInfo.setE2EMessage(mIsE2EChat);
        messageInfo.setSessionId(mSessionId);
        messageInfo.setE2EFakeMessage(getString(R.string.zm_msg_e2e_fake_message));
        messageInfo.setLocalFilePath(path);
        // In third-party storage sessions a file is replaced by an "unsupported share" notice
        // unless it is a playable video and that option is enabled. As in sendImage, a missing
        // cached storage root only triggers a fetch and the send is dropped.
        boolean isPlayableVideo = isVideo && MeetingMessenger.getInstance().isPlayableVideoOptionEnabled();
        if (mFileStorageViewModel != null && mFileStorageViewModel.isThirdPartyStorage(mSessionId) && !isPlayableVideo) {
            EmbeddedFileIntegrationMgr fileIntegrationMgr = MeetingMessenger.getInstance().getEmbeddedFileIntegrationMgr();
            if (fileIntegrationMgr == null || StringUtils.isEmptyOrNull(mSessionId)) {
                return;
            }
            if (fileIntegrationMgr.getRootNodeInfoFromCache(mSessionId) == null) {
                fileIntegrationMgr.getRootNodeInfo(mSessionId);
                return;
            }
            messageInfo.setMessage(getString(R.string.zm_msg_share_file_unsupported_68764,
                    BuddyDisplayNames.getDisplayName(myself, null), getFileStorageName(5),
                    getString(R.string.zm_app_name_in_app_675433)));
            int storageType = zoomMessenger.groupFileStorageType(mSessionId) == 2 ? 5 : 4;
            ZMsgProtos.FileIntegrationShareInfo shareInfo = ZMsgProtos.FileIntegrationShareInfo.newBuilder()
                    .setThirdFileStorage(true).setType(storageType).setFileSize((int) fileSize).setFileName(fileName).build();
            messageInfo.setMessageType(85);
            messageInfo.setFileIntegrationShareInfo(shareInfo);
        }
        if (mThreadItem != null) {
            ZMsgProtos.CommentInfo.Builder threadInfo = ZMsgProtos.CommentInfo.newBuilder();
            threadInfo.setThrId(mThreadItem.messageId);
            threadInfo.setThrTime(mThreadItem.serverSideTime);
            threadInfo.setThrOwnerJid(mThreadItem.senderJid);
            messageInfo.setCommentInfo(threadInfo.build());
        }
        messageInfo.setRestrictedMode(mIsRestrictedMode);
        // On a message id whose message is found, listeners get the stored message's id and
        // success is reported. An id whose message is not found reports nothing. An empty id
        // reports failure.
        String msgId = zoomMessenger.sendMessage(messageInfo, true);
        if (!StringUtils.isEmptyOrNull(msgId)) {
            ZoomChatSession session = zoomMessenger.getSessionById(mSessionId);
            if (session != null) {
                ZoomMessage message = session.getMessageById(msgId);
                if (message != null) {
                    if (mChatInputListener != null) {
                        mChatInputListener.onMessageSent(mSessionId, message.getMessageID());
                    }
                    notifySendResult(true);
                }
            }
        } else {
            notifySendResult(false);
        }
    }

    public void refreshWebinarCurrentItem() {

    }


    /**
     * Names the current receiver in the toast, or uses an empty name when there is none.
     */
    public void showNoPermissionToast() {
        String attendeeName = chatAttendee != null ? chatAttendee.name : "";
        if (getContext() != null) {
            ToastUtils.showToast(
                    getString(R.string.zm_webinar_msg_no_permisson_11380, attendeeName), 1, 17);
        }
    }

    /**
     * True when the text contains the localized waiting-room role label. Null text or a missing
     * context gives false.
     */
    public boolean isWaitingRoomRole(String text) {
        Context context = getContext();
        if (text != null && context != null) {
            return text.contains(context.getString(R.string.zm_lbl_role_in_waiting_room_289161));
        }

        return false;
    }

    /**
     * Rebuilds a chat target from a thread's first message. For a message the user sent, the
     * receiver's guid is used and the message's meet-chat type can override the name and node: 0
     * gives everyone (node 0), 7 the GR everyone target (node 3), 1 hosts and panelists (node 1).
     * For a received message the sender is used. Left users are searched when the person is gone,
     * and the last matching entry wins.
     */
    public ConfChatAttendeeItem getAttendeeFromThread(MessageItem replyItem) {
        if (replyItem == null) {
            return null;
        }

        ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return null;
        }

        String name;
        long nodeId;
        String userGUID;
        if (replyItem.fromMe) {
            CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
            String guid = replyItem.receiverGuid;
            if (StringUtils.isEmptyOrNull(guid)) {
                return null;
            }
            if (userList == null) {
                return null;
            }
            CmmUser userItem = userList.getUserByGuid(guid);
            if (userItem == null) {
                List<CmmUser> leftUsers = userList.getLeftUsers();
                if (leftUsers != null) {
                    for (CmmUser user : leftUsers) {
                        if (StringUtils.isSameString(user.getUserGUID(), guid)) {
                            userItem = user;
                        }
                    }
                }
            }
            if (userItem == null) {
                return null;
            }
            name = userItem.getScreenName();
            nodeId = userItem.getNodeId();
            userGUID = userItem.getUserGUID();
            switch (replyItem.meetChatMsgType) {
                case 0:
                    name = getString(MeetingChatUtils.getEveryoneStringRes());
                    nodeId = 0;
                    break;
                case 7:
                    name = getString(R.string.zm_mi_everyone_chat_gr_267913);
                    nodeId = 3;
                    break;
                case 1:
                    name = getString(R.string.zm_webinar_txt_hosts_and_panelists_245295);
                    nodeId = 1;
                    break;
                default:
                    break;
            }
        } else {
            CmmUserList userList = ZmChatMultiInstHelper.getInstance().getUserList();
            userGUID = replyItem.senderGuid;
            if (StringUtils.isEmptyOrNull(userGUID)) {
                return null;
            }
            if (userList == null) {
                return null;
            }
            CmmUser userItem = userList.getUserByGuid(userGUID);
            if (userItem == null) {
                List<CmmUser> leftUsers = userList.getLeftUsers();
                if (leftUsers != null) {
                    for (CmmUser user : leftUsers) {
                        if (StringUtils.isSameString(user.getUserGUID(), userGUID)) {
                            userItem = user;
                        }
                    }
                }
            }
            if (userItem == null) {
                return null;
            }
            name = userItem.getScreenName();
            nodeId = userItem.getNodeId();
        }

        return new ConfChatAttendeeItem(name, null, nodeId, userGUID, -1);
    }

    @Override
    public void onInputCleared() {

    }

    /**
     * Each touch switches the compose box back to text input and updates the panel. The listener
     * returns false so the edit box still handles the touch itself. When input scrolling is
     * enabled, the parent is told not to steal the gesture.
     */
    @Override
    public View.OnTouchListener getEditTextTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mComposeBoxController.showPanel(ViewPanel.TextInput);
                mComposeBoxController.handleAction(Action.UpdateInputPanel);
                if (getMessengerInst().isInputScrollEnabled() && mEditMessage != null) {
                    if (mEditMessage.getParent() != null) {
                        mEditMessage.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                onInputPanelTouched();
                return false;
            }
        };
    }

    /**
     * Appends the given attendee text, if any, to the disabled message. It then shows only the
     * alert, hiding both the bottom panel and the receiver row.
     */
    public void showChatDisabledAlert(String chatAttendees) {
        mComposeBoxController.showPanel(ViewPanel.TextInput);
        String text = getString(R.string.zm_webinar_txt_chat_disabled_65892);
        text += ((chatAttendees != null) ? chatAttendees : "");

        if (disabledAlertText != null) {
            disabledAlertText.setText(text);
        }
        setPanelsVisibility(View.VISIBLE, View.GONE, View.GONE);
    }

    /**
     * The receiver can be picked (the picker opens on a click) only while the "send to" panel is
     * enabled; the receiver's name follows.
     */
    public void refreshReceiverSelector() {
        mIsChatToLocked = buddyPanel == null || !buddyPanel.isEnabled();
        if (currentItemText != null) {
            currentItemText.setEnabled(!mIsChatToLocked);
        }
    }

    /**
     * Each argument is a View visibility or NO_VALUE. For example, (View.GONE, NO_VALUE, NO_VALUE)
     * hides the alert and leaves the other two as they are.
     */
    public void setPanelsVisibility(int panelDisabledAlertViewVisibility, int panelBottomVisibility, int panelBuddyVisibility) {
        if (disabledAlertView != null && panelDisabledAlertViewVisibility != NO_VALUE) {
            disabledAlertView.setVisibility(panelDisabledAlertViewVisibility);
        }
        if (mBottomPanel != null && panelBottomVisibility != NO_VALUE) {
            mBottomPanel.setVisibility(panelBottomVisibility);
        }
        if (buddyPanel != null && panelBuddyVisibility != NO_VALUE) {
            buddyPanel.setVisibility(panelBuddyVisibility);
        }
    }

    /**
     * The panel is refreshed immediately. The dialog refresh is posted, so it runs against the
     * live fragment.
     */
    public void sinkRefreshChatLegalNotice() {
        LogHelper.i(TAG, "sinkRefreshChatLegalNotice ---CMA");

        refreshLegalNoticePanel();
        getNonNullEventTaskManagerOrThrowException().post("sinkRefreshChatLegalNotice", new EventAction() {

            @Override
            public void run(EventUIElement groupAction) {
                if (groupAction instanceof ZmMeetingChatInputFragment) {
                    ZmMeetingChatInputFragment fragment = (ZmMeetingChatInputFragment) groupAction;
                    fragment.refreshLegalNoticeDialog();
                }
            }
        });

    }

    /**
     * Re-shows the legal dialog with fresh text only when one is already open, so a status change
     * never pops up a new dialog.
     */
    private void refreshLegalNoticeDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (ZMLegalNoticeAlertDialog.findDialog(activity.getSupportFragmentManager(), 3) != null) {
            showLegalNoticeDialog();
        }
    }

    /**
     * Shows nothing when either the button text or the notice text is empty. Dialog id 3 is the id
     * used to find and dismiss it elsewhere.
     */
    public void showLegalNoticeDialog() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        INewMeetingChatHelper newMeetingChatHelper = ZmRouter.getInstance().getService(INewMeetingChatHelper.class);
        if (newMeetingChatHelper == null) {
            return;
        }
        String legalNoticeBtnStr = newMeetingChatHelper.getChatLegalBtnStr(false);
        String legalNoticeStr = newMeetingChatHelper.getChatLegalNoticeStr(false);
        if (StringUtils.isEmptyOrNull(legalNoticeBtnStr) || StringUtils.isEmptyOrNull(legalNoticeStr)) {
            return;
        }
        ZMLegalNoticeAlertDialog.show(activity.getSupportFragmentManager(), 3, legalNoticeBtnStr, legalNoticeStr);
    }

    /**
     * An empty button string hides the panel. A non-empty one sets the button text but does not
     * make a hidden panel visible again.
     */
    public void refreshLegalNoticePanel() {
        if (legalNoticePanel == null) {
            return;
        }
        INewMeetingChatHelper newMeetingChatHelper = ZmRouter.getInstance().getService(INewMeetingChatHelper.class);
        if (newMeetingChatHelper == null) {
            return;
        }
        String legalNoticeBtnStr = newMeetingChatHelper.getChatLegalBtnStr(false);
        if (StringUtils.isEmptyOrNull(legalNoticeBtnStr)) {
            legalNoticePanel.setVisibility(View.GONE);
        } else {
            legalNoticePanel.setButtonText(legalNoticeBtnStr);
        }
    }

    /**
     * Hands every localized legal-notice and button string to the chat universal UI in one proto,
     * so it can choose wording by the active combination of recording, archiving and DLP.
     */
    @Override
    public void updateChatUniversalUiL10nInfo() {
        ConfInstInfo conf = getChatConfInst();
        if (conf == null) {
            return;
        }
        ConfAppProtos.ChatUniversalUiL10nInfoProto proto = ConfAppProtos.ChatUniversalUiL10nInfoProto.newBuilder()
                .setStrLegalNormal(getString(R.string.zm_meeting_chat_legal_normal_notice_859481))
                .setStrLegalWaitingRoomNormal(getString(R.string.zm_meeting_chat_legal_waiting_room_normal_notice_859481))
                .setStrLegalCmc(getString(R.string.zm_meeting_chat_legal_cmc_notice_859481))
                .setStrLegalArchiveDm(getString(R.string.zm_meeting_chat_legal_archive_dm_notice_859481))
                .setStrLegalArchivePublic(getString(R.string.zm_meeting_chat_legal_archive_public_notice_859481))
                .setStrLegalDlp(getString(R.string.zm_meeting_chat_legal_dlp_notice_859481))
                .setStrLegalDlpArchiveDm(getString(R.string.zm_meeting_chat_legal_dlp_archive_dm_notice_859481))
                .setStrLegalDlpArchivePublic(getString(R.string.zm_meeting_chat_legal_dlp_archive_public_notice_859481))
                .setStrBtnNormal(getString(R.string.zm_legal_notice_question_chat_260953))
                .setStrBtnRec(getString(R.string.zm_legal_notice_question_chat_recording_260953))
                .setStrBtnArchive(getString(R.string.zm_legal_notice_chat_archiving_with_direct_message_question_446221))
                .setStrBtnDlp(getString(R.string.zm_legal_notice_chat_dlp_question_446221))
                .setStrBtnRecArchive(getString(R.string.zm_legal_notice_chat_archiving_with_direct_message_cloud_recording_question_446221))
                .setStrBtnRecDlp(getString(R.string.zm_legal_notice_chat_dlp_cloud_recording_question_446221))
                .setStrBtnArchiveDlp(getString(R.string.zm_legal_notice_chat_dlp_without_direct_message_question_446221))
                .setStrBtnRecArchiveDlp(getString(R.string.zm_legal_notice_chat_dlp_with_direct_message_cloud_recording_question_446221))
                .setStrBtnDlpConflict(getString(R.string.zm_meeting_chat_legal_btn_dlp_conflict_859481))
                .setStrBtnRecDlpConflict(getString(R.string.zm_meeting_chat_legal_btn_rec_dlp_conflict859481))
                .setStrBtnArchiveDlpConflict(getString(R.string.zm_meeting_chat_legal_btn_archive_dlp_conflict_859481))
                .setStrBtnRecArchiveDlpConflict(getString(R.string.zm_meeting_chat_legal_btn_rec_archive_dlp_conflict_859481))
                .build();
        MeetingSdkMgr.INSTANCE.getServiceContainer().getUniversalUi().getChatUniversalUi().initChatUniversalUI(conf, proto);
    }

    /**
     * Reads sessionId, isAnnounceMent, threadId and defaultMessage from the arguments, and stops
     * early when the session or messenger is missing. A thread id turns the fragment into a thread
     * reply. If the thread's first message is a direct message (meet-chat type 3), the receiver is
     * taken from it and its node re-synced. Session init, the voice view and the input state
     * follow, and the default text is applied only when a conf context exists.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        mSessionId = arguments.getString("sessionId");
        mIsAnnouncement = arguments.getBoolean("isAnnounceMent");
        if (TextUtils.isEmpty(mSessionId)) {
            return;
        }
        String threadId = arguments.getString("threadId");
        mThreadId = threadId;
        ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
        if (zoomMessenger == null) {
            return;
        }
        ZoomChatSession session = zoomMessenger.getSessionById(mSessionId);
        if (session == null) {
            return;
        }
        if (!TextUtils.isEmpty(threadId)) {
            if (zoomMessenger.getMyself() == null) {
                return;
            }
            ZoomMessage message = session.getMessageById(threadId);
            if (message != null) {
                MessageItem threadItem = MessageItem.create(getMessengerInst(), getNavContext(), getContext(), zoomMessenger, message,
                        new MessageItem.Builder().setSessionId(mSessionId).setGroup(mIsGroup).setBuddyMetaInfo(mBuddyMetaInfo));
                mThreadItem = threadItem;
                if (threadItem != null) {
                    mIsThreadReply = true;
                    if (threadItem.meetChatMsgType == 3) {
                        setChatAttendee(getAttendeeFromThread(threadItem));
                        refreshChatAttendeeNode();
                    }
                }
            }
        }
        initSession(mSessionId, session.isGroup(), ZmSessionUtils.isPmcSession(mSessionId, getMessengerInst()));
        VoiceTalkView voiceTalkView = mVoiceTalkView;
        if (voiceTalkView != null) {
            voiceTalkView.initSession(getVoiceTalkContainer(), mSessionId, mIsGroup, mIsThreadReply);
        }
        if (mIsThreadReply) {
            if (mEditMessage != null) {
                mEditMessage.requestFocus();
            }
        }
        refreshChatInputState();
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context != null) {
            initConfContext(context);
            mDefaultMessage = arguments.getString("defaultMessage", null);
            if (!StringUtils.isEmptyOrNull(mDefaultMessage)) {
                setDefaultText(mDefaultMessage);
            }
        }
    }

    /**
     * Passes the result on so the receiver picker opened by handleClick can update the target.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        handleSelectAttendeeResult(requestCode, resultCode, data);
    }

    /**
     * Unregisters before the base class tears down the view, so no conference command reaches a
     * fragment without views.
     */
    @Override
    public void onDestroyView() {
        unregisterUIHandler();
        super.onDestroyView();
    }

    /**
     * Chat permissions can change while the fragment is paused, so the state is refreshed on each
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshChatState();
    }

    /**
     * Registration waits until the base view exists, because handled commands touch views.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        LogHelper.i(TAG, "onViewCreated");
        registerUIHandler();
    }

    /**
     * SENDHTTPMSG is throttled by mIsSendingHttpMsg, which a Timer thread resets after 1000 ms.
     * SENDMSG sends a slash command when type is missing or "2", a plain message when type is "1",
     * and nothing for other types. COPYMSG fills the edit box in the same way, inserting a command
     * span from the first two words for commands.
     */
    @Override
    public void handleMessageAction(String jid, String action) {
        MessageActionType type = MessageActionType.parseType(action);
        if (type == null) {
            return;
        }
        Map<String, String> params = MessageActionParser.parseActionParams(action);
        switch (type) {
            case SENDHTTPMSG:
                if (!mIsSendingHttpMsg && params != null) {
                    mIsSendingHttpMsg = true;
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            mIsSendingHttpMsg = false;
                        }
                    }, 1000L);
                    MessageActionParser.sendHttpRequest(params, getMessengerInst());
                }
                break;
            case SENDMSG:
                if (params != null && params.containsKey("message")) {
                    String msgType = params.get("type");
                    if (!TextUtils.isEmpty(msgType) && !"2".equals(msgType)) {
                        if ("1".equals(msgType)) {
                            sendMessage(params.get("message"), jid, CommandEditText.SendMsgType.MESSAGE);
                            return;
                        }
                        break;
                    }
                    sendMessage(params.get("message"), jid, CommandEditText.SendMsgType.SLASH_COMMAND);
                    return;
                }
                break;
            case COPYMSG:
                if (params != null && params.containsKey("type")) {
                    String msgType = params.get("type");
                    if (!TextUtils.isEmpty(msgType) && !"2".equals(msgType)) {
                        if ("1".equals(msgType) && mEditMessage != null) {
                            mIsTextSetByAction = true;
                            mEditMessage.setText(params.get("message"));
                            mEditMessage.setSelection(mEditMessage.getText().length());
                            return;
                        }
                        break;
                    }
                    String message = params.get("message");
                    if (!TextUtils.isEmpty(message)) {
                        String[] parts = message.split(" ");
                        if (parts.length > 0 && mEditMessage != null) {
                            mEditMessage.setText(message);
                            mEditMessage.insertCommand(1, parts[0], parts.length > 1 ? parts[1] : "", jid, 0);
                            mEditMessage.setSelection(mEditMessage.getText().length());
                            return;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Chat-app messages to a silent-mode target are refused with a toast.
     */
    @Override
    public boolean canSendChatApp() {
        if (isChatTargetInSilentMode()) {
            ToastUtils.showToast(getString(R.string.zm_meeting_txt_wr_chatapp_msg_file_tip_986274), 1, 17);
            return false;
        }
        return true;
    }

    /**
     * Switches back to text input when attendees or waiting-room users may chat, then refreshes
     * the chat state either way.
     */
    @Override
    public void onChatPermissionChanged() {
        super.onChatPermissionChanged();
        if (ZmChatMultiInstHelper.getInstance().isAllowAttendeeOrWaitingRoomerChat()) {
            mComposeBoxController.showPanel(ViewPanel.TextInput);
        }
        refreshChatState();
    }

    /**
     * Clears the text, its command spans and the selected files, then resets the input panel
     * through the compose box controller.
     */
    @Override
    public void clearInput() {
        if (mEditMessage == null) {
            return;
        }
        mEditMessage.setText("");
        mEditMessage.clearCommandSpans();
        clearSelectedFiles();
        mComposeBoxController.handleAction(Action.ResetInputPanel);
    }

    /**
     * Returns false when room chat is supported. Otherwise only a buddy that is a room contact
     * makes the session a room session.
     */
    @Override
    public boolean isNonRoomSession() {
        if (!getMessengerInst().isZoomRoomChatSupported()) {
            if (mBuddyMetaInfo == null || !mBuddyMetaInfo.isZoomRoomContact()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isShortcutEntryEnabled() {
        return !ConfHelper2.isMyselfInSilentMode() && !mIsRestrictedMode;
    }

    @Override
    public void onInputTextChanged(CharSequence text) {
        refreshHint();
    }

    @Override
    public boolean interceptInputText(CharSequence text) {
        return false;
    }

    /**
     * The single place that changes the receiver. Callers refresh the target view themselves,
     * usually with refreshChatTarget.
     */
    public void setChatAttendee(ConfChatAttendeeItem attendee) {
        this.chatAttendee = attendee;
    }

    /**
     * The legal notice row opens its dialog. The receiver row and name open the picker with
     * request code 0 only while the receiver is not locked; the result returns through
     * onActivityResult.
     */
    @Override
    public void handleClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.panelLegelNotice) {
            showLegalNoticeDialog();
            return;
        }
        if (!mIsChatToLocked
                && (viewId == R.id.chatBuddyPanel
                || viewId == R.id.txtCurrentItem)) {
            INewMeetingChatHelper chatHelper = ZmRouter.getInstance().getService(INewMeetingChatHelper.class);
            if (chatHelper != null) {
                chatHelper.showAsActivityNormal(this, 0, 1, null ,null);
            }
        }
    }

    @Override
    public void onMessengerEvent(ZMsgEvent event) {

    }

    /**
     * Only when the input is empty, the message is a direct message (meet-chat type 3) from
     * someone else, and auto-switch is enabled, is the sender looked up among online users.
     */
    @Override
    public void onReceiveMessage(ZoomMessage message, String sessionId) {
        if (sessionId == null || !StringUtils.isSameString(sessionId, mSessionId) || message == null) {
            return;
        }
        if (mEditMessage != null && StringUtils.isEmptyOrNull(mEditMessage.getText().toString())
                && message.getMeetChatMsgType() == 3
                && !MeetingChatUtils.isMessageFromMyself(message.getSenderID(), getMessengerInst())
                && MeetingChatUtils.isAutoSwitchChatTargetEnabled()) {
            ZoomMessenger zoomMessenger = getMessengerInst().getZoomMessenger();
            if (zoomMessenger != null) {
                String zoomMeetUserId = zoomMessenger.getZoomMeetUserId(message.getSenderID());
                ConfChatAttendeeItem item = toAttendeeItem(ZmChatMultiInstHelper.getInstance()
                        .getOnlineUserByConfUserId(zoomMeetUserId));
                if (item != null) {
                    // a private message switches the target only when chatting to everyone
                    if (chatAttendee != null && chatAttendee.nodeID == 0L) {
                        setChatAttendee(item);
                        refreshChatTarget(false);
                    }
                }
            }
        }
    }

    /**
     * Marks the input as meeting chat. A present single-user target (with a local user not in
     * silent mode) gives direct type 3 with the receiver's jid and node. A target with a guid that
     * does not resolve leaves the type unset. Every other case gives type 0.
     */
    @Override
    public void fillMeetChatInputParam(ZMsgProtos.MessageInput.Builder builder) {
        ZMsgProtos.MeetChatInputParam.Builder paramBuilder = ZMsgProtos.MeetChatInputParam.newBuilder();
        paramBuilder.setIsUseMeetChat(true);
        CmmUser myself = ZmCmmUserMultiHelper.getInstance().getSceneInstUserSetting().getMyself();
        if (chatAttendee != null && !StringUtils.isEmptyOrNull(chatAttendee.guid) && myself != null && !myself.inSilentMode()) {
            CmmUserList userList = AppHelper.getConfUserList();
            if (userList != null) {
                CmmUser userItem = userList.getUserByGuid(chatAttendee.guid);
                ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
                if (zoomMessenger != null && userItem != null) {
                    paramBuilder.setChatMsgType(3);
                    paramBuilder.setDirectMsgRecvJid(zoomMessenger.getZoomMeetUserJid(userItem.getConfUserID()));
                    paramBuilder.setDirectMsgRecvNodeId((int) userItem.getNodeId());
                }
            }
        } else {
            paramBuilder.setChatMsgType(0);
        }
        builder.setMeetChatInputParam(paramBuilder.build());
    }

    /**
     * Capability state 1 or 4 for a single-user target shows a toast naming the target and blocks
     * the emoji. State -1 (not a single user, or no data) and any other value allow it.
     */
    @Override
    public boolean canSendEmoji(SelfEmojiGif emojiGif) {
        boolean canSend = true;
        int index = getChatPermissionState(chatAttendee);
        if (chatAttendee != null) {
            if (index == 1) {
                String tip = getString(R.string.zm_subgroup_subchat_external_user_cannot_chat_862502, chatAttendee.name);
                ToastUtils.showToast(tip, 1, 17);
                canSend = false;
            } else if (index == 4) {
                String tip = getString(R.string.zm_meeting_chat_dlp_disable_chat_859481, chatAttendee.name);
                ToastUtils.showToast(tip, 1, 17);
                canSend = false;
            }
        }

        return canSend;
    }

    /**
     * Only deletions of type 3 remove a row from the thread list, and only while attached with a
     * presenter available.
     */
    public void onChatMessageDeleted(ZmChatMessageDeletedData data) {
        LogHelper.i(TAG, "onChatMessageDelete!");
        if (data.getType() == 3 && getActivity() != null && getThreadsBodyPresenter() != null) {
            getThreadsBodyPresenter().removeMessage(data.getMessageId());
        }
        if (!StringUtils.isEmptyOrNull(data.getMessageId())) {
            getThreadsBodyPresenter();
        }
    }

    /**
     * Inflates the receiver row at index 0 of the top actions, and the disabled alert and legal
     * notice into the bottom actions. Both containers must exist or nothing is added. When
     * isVisible is false the whole group is hidden after inflation.
     */
    @Override
    public void inflateExtraPanels(ViewGroup group, boolean isGroup, boolean isVisible) {
        if (group == null) {
            return;
        }
        ViewGroup topActions = (ViewGroup) group.findViewById(R.id.panelActionsTop);
        ViewGroup bottomActions = (ViewGroup) group.findViewById(R.id.panelActionsBottom);
        if (topActions == null || bottomActions == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        channelBuddyView = inflater.inflate(R.layout.zm_meeting_channel_buddy, null);
        buddyPanel = channelBuddyView.findViewById(R.id.chatBuddyPanel);
        currentItemText = (TextView) channelBuddyView.findViewById(R.id.txtCurrentItem);
        sendToPanel = channelBuddyView.findViewById(R.id.sendto);
        currentItemText.setTextColor(getResources().getColorStateList(R.color.zm_button_text_no_disable_meeting_chat));
        topActions.addView(channelBuddyView, 0);
        currentItemText.setOnClickListener(this);
        buddyPanel.setOnClickListener(this);
        View disabledView = inflater.inflate(R.layout.zm_meeting_disabled_alert_view, null);
        disabledAlertView = disabledView.findViewById(R.id.llDisabledAlert);
        disabledAlertText = (TextView) disabledView.findViewById(R.id.txtDisabledAlert);
        bottomActions.addView(disabledView);
        legalNoticeView = inflater.inflate(R.layout.zm_meeting_legel_notice_question_view, null);
        legalNoticePanel = (ZmLegelNoticeQuestionPanel) legalNoticeView.findViewById(R.id.panelLegelNotice);
        if (legalNoticePanel != null) {
            refreshLegalNoticePanel();
            legalNoticePanel.setOnClickListener(this);
        }
        bottomActions.addView(legalNoticeView);
        if (!isVisible) {
            group.setVisibility(View.GONE);
        }
    }

    /**
     * The voice panel is always hidden first, so files and voice never show together. Showing also
     * reveals the files container if it was hidden.
     */
    @Override
    public void showFilesPanel(boolean show, boolean animate) {
        if (mFilesPanel == null) {
            return;
        }
        if (mVoicePanel != null && mVoicePanel.getVisibility() != View.GONE) {
            mVoicePanel.setVisibility(View.GONE);
        }
        if (show) {
            mFilesPanel.setVisibility(View.VISIBLE);
            if (mFilesContainer != null && mFilesContainer.getVisibility() != View.VISIBLE) {
                mFilesContainer.setVisibility(View.VISIBLE);
            }
        } else {
            mFilesPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the display name given in name; the buddy info is not used in this meeting variant.
     */
    @Override
    public String getAtDisplayName(ZmBuddyMetaInfo info, String name) {
        return ZmMessageTextUtils.formatAtName(name);
    }
}
