package us.zoom.zmsg.deeplink;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zmsg.msgapp.MessengerInstance;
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
}
