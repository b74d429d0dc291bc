package us.zoom.zmsg.deeplink;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.callback.DeepLinkV2ManagerUI;
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.mm.MessageItem;

/**
 * Decides where links to chat messages (deep links) may be offered.
 */
public final class DeepLinkViewHelper {

    public static final DeepLinkViewHelper INSTANCE = new DeepLinkViewHelper();

    /** The message a deep link asked to open, kept until the next chat that opens takes it. */
    private static volatile String pendingMessageId;

    private DeepLinkViewHelper() {
    }

    public static String getPendingMessageId() {
        return pendingMessageId;
    }

    public static void setPendingMessageId(String messageId) {
        pendingMessageId = messageId;
    }

    /** Whether url is a deep link of the messaging context (a link to one of its chats or messages). */
    public static boolean isDeepLinkUrl(String url, MessengerInstance messengerInst) {
        return !StringUtils.isEmptyOrNull(url) && messengerInst != null && messengerInst.isDeepLink(url);
    }

    /**
     * A link needs a message the server has stored (an id and a server time) in a session the
     * messenger knows. Robot messages and hidden announcements get none.
     */
    public boolean isDeepLinkAllowed(MessageItem message, String sessionId, String chatId, boolean isRobot,
            boolean hideTxtAnnouncement, MessengerInstance messengerInst) {
        if (message == null || isRobot || hideTxtAnnouncement || StringUtils.isEmptyOrNull(message.messageId)
                || message.serverSideTime <= 0) {
            return false;
        }
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.getSessionById(sessionId) != null
                && (chatId == null || zoomMessenger.getSessionById(chatId) != null);
    }

    /**
     * Offers the link to one message of a session to the apps that send text (the share sheet);
     * nothing for a message the server has not stored yet (no server time) or one the messenger
     * has no link for.
     */
    public void handleMessageLink(android.content.Context context, String sessionId, String messageId,
            long serverTime, MessengerInstance messengerInst) {
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        if (context == null || zoomMessenger == null || StringUtils.isEmptyOrNull(messageId) || serverTime <= 0) {
            return;
        }
        String link = zoomMessenger.getMessageDeepLink(sessionId, messageId);
        if (StringUtils.isEmptyOrNull(link)) {
            return;
        }
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_SEND);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, link);
        intent.setType("text/plain");
        us.zoom.libtools.utils.ActivityUtils.startActivityWithoutFlags(context, android.content.Intent.createChooser(intent,
                context.getString(us.zoom.videomeetings.R.string.zm_mm_lbl_share_message_link)));
    }

    /**
     * Shows the channel's invite link over fragment's page, to copy or share (the invite link
     * sheet); nothing without a channel or messenger. navContext and expiration are the page's
     * navigation and the link's life in seconds (0: the server's default), which the sheet keeps.
     */
    public void openDeepLink(MessengerInstance messengerInst, us.zoom.zmsg.navigation.NavContext navContext,
            androidx.fragment.app.Fragment fragment, String sessionId, long expiration) {
        if (fragment == null || !fragment.isAdded() || StringUtils.isEmptyOrNull(sessionId) || messengerInst == null
                || messengerInst.getZoomMessenger() == null) {
            return;
        }
        us.zoom.zimmsg.chats.chatinfo.IMInviteLinkBottomSheetFragment.showInviteLink(fragment.getParentFragmentManager(), sessionId);
    }

    /**
     * Asks for a new invite link of the channel, valid for expiration seconds (0: the server's
     * default); listener hears the answer (onResetInviteLink) and removes itself. The request's id,
     * or null when there is no channel, messenger or link manager (listener is then not added).
     */
    public static String resetInviteLink(MessengerInstance messengerInst, String sessionId, long expiration,
            DeepLinkV2ManagerUI.DeepLinkV2ManagerUIListener listener) {
        ZoomMessenger zoomMessenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        DeepLinkV2Manager deepLinkManager = zoomMessenger == null ? null : zoomMessenger.getDeepLinkManager();
        if (deepLinkManager == null || StringUtils.isEmptyOrNull(sessionId)) {
            return null;
        }
        if (listener != null) {
            DeepLinkV2ManagerUI.getInstance().addListener(listener);
        }
        return deepLinkManager.resetInviteLink(sessionId, expiration);
    }
}
