package us.zoom.zmeetingmsg;

import android.content.Context;
import android.text.TextUtils;

import com.belrozo.videobox.confapp.meeting.chat.ZmChatMultiInstHelper;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.zmeetingmsg.model.msg.MeetingMessenger;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * What meeting chat allows, read from the meeting's settings and the user's role: whether chat
 * is on, whether the meeting keeps a persistent chat, and what the user may do with a message.
 */
public class MeetingChatUtils {

    private MeetingChatUtils() {
    }

    public static boolean isChatEnabled() {
        return !ZmChatMultiInstHelper.getInstance().isChatDisabled();
    }

    /**
     * The meeting's chat continues in a persistent team chat (threads, reactions, deep links).
     */
    public static boolean isPmcMeeting() {
        return ZmChatMultiInstHelper.getInstance().isPersistMeetingChatEnabled();
    }

    /**
     * The user waits to be admitted (waiting room or silent mode).
     */
    public static boolean isInWaitingRoom() {
        return ZmChatMultiInstHelper.getInstance().isInSilentMode();
    }

    public static boolean isMessageFromMyself(String senderJid, MessengerInstance messengerInst) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        ZoomBuddy myself = zoomMessenger == null ? null : zoomMessenger.getMyself();
        return myself != null && TextUtils.equals(senderJid, myself.getJid());
    }

    /**
     * Only the user's own messages can be edited, unless editing is off for the message, and not
     * while chat is off.
     */
    public static boolean canEditMessage(MessageItem item) {
        return item != null && !item.isEditDisabled && isChatEnabled()
            && isMessageFromMyself(item.senderJid, MeetingMessenger.getInstance());
    }

    /**
     * The user's own messages can be deleted, and a host or co-host can delete any; never while
     * chat is off.
     */
    public static boolean canDeleteMessage(MessageItem item, MessengerInstance messengerInst) {
        if (item == null || !isChatEnabled()) {
            return false;
        }
        return isMessageFromMyself(item.senderJid, messengerInst) || ZmChatMultiInstHelper.getInstance().isHostCoHostBOModerator();
    }

    /**
     * Copying and quoting are off while data-loss prevention restricts the chat.
     */
    public static boolean canCopyOrQuoteMessage() {
        return !ZmChatMultiInstHelper.getInstance().isChatDisabledByDlp();
    }

    /**
     * Chat app shortcuts show only in persistent chat, on messages that don't turn them off.
     */
    public static boolean isChatAppShortcutSupported(MessageItem item) {
        return item != null && !item.isShortcutDisabled && isPmcMeeting();
    }

    /**
     * Deep links reach only the messages of a persistent chat.
     */
    public static boolean isDeepLinkSupported() {
        return isPmcMeeting();
    }

    /**
     * Deep links are restricted while data-loss prevention applies to the user.
     */
    public static boolean isDeepLinkRestricted() {
        return ZmChatMultiInstHelper.getInstance().isMyDlpEnabled();
    }

    public static boolean isDeepLinkDisabled() {
        return !isChatEnabled();
    }

    /**
     * True when a thread must not open: threads exist only in persistent chat, and not for a
     * missing message or without a screen to open from.
     */
    public static boolean interceptThreadOpen(Context context, MessageItem item) {
        return context == null || item == null || !isPmcMeeting();
    }

    /**
     * The meeting's chat is split into sub chat groups: its screens are then the subgroup ones.
     */
    public static boolean isInSubgroup() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isSubChatGroupEnabled();
    }

    /**
     * The persistent chat continues in a team chat channel the user belongs to.
     */
    public static boolean canJumpToTeamChat() {
        ConfInstMgr confInstMgr = ConfInstMgr.getInstance();
        return isPmcMeeting() && confInstMgr.isBelongToTeamChat()
            && !TextUtils.isEmpty(confInstMgr.getTeamChatGroupId());
    }

    /**
     * Opens the team chat channel that continues the meeting's chat, when the user may go there.
     */
    public static void jumpToTeamChat(MessengerInstance messengerInst) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        if (zoomMessenger != null && canJumpToTeamChat()) {
            zoomMessenger.pmcOpenTeamChat(ConfInstMgr.getInstance().getTeamChatGroupId());
        }
    }

    /**
     * A message this chat can't show links to Team Chat (link type 2): the user goes on there, in
     * the channel that continues the meeting's chat.
     */
    public static void handleBcLink(MessageItem item) {
        if (item != null) {
            jumpToTeamChat(MeetingMessenger.getInstance());
        }
    }

    /**
     * A message was hidden from the meeting's chat: it is dropped from its session, so no list
     * shows it again.
     */
    public static void onMessageHidden(MessageItem item) {
        ZoomMessenger zoomMessenger = MeetingMessenger.getInstance().getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null || item == null ? null
            : zoomMessenger.getSessionById(item.sessionId);
        if (session != null && item.messageId != null) {
            session.deleteMessage(item.messageId);
        }
    }
}
