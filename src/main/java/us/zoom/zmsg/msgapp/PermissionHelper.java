package us.zoom.zmsg.msgapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Whether the user may act on a session or message of one messaging context (react, use its chat
 * apps): chat must be on for the account, and in an announcement channel only its owner and
 * admins act.
 */
public class PermissionHelper {
    @NonNull
    private final MessengerInstance messengerInstance;

    public PermissionHelper(@NonNull MessengerInstance messengerInstance) {
        this.messengerInstance = messengerInstance;
    }

    /** The user may act on the message: the session may be acted in and holds the message. */
    public boolean isAllowed(@Nullable String sessionId, @Nullable String messageId) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null || sessionId == null ? null : zoomMessenger.getSessionById(sessionId);
        if (session == null || messageId == null) {
            return false;
        }
        return isAllowed(sessionId, session.isGroup()) && session.getMessageById(messageId) != null;
    }

    /** The user may act in the session: chat is on, and a group is no announcement channel the user doesn't run. */
    public boolean isAllowed(@Nullable String sessionId, boolean isGroup) {
        if (sessionId == null || !messengerInstance.canUseChat()) {
            return false;
        }
        return !isGroup || !messengerInstance.isAnnouncement(sessionId)
                || messengerInstance.isChannelOwnerOrAdminOrSubAdmin(sessionId);
    }

    /** The same for a message or a reply in a thread. */
    public boolean isAllowed(@Nullable String sessionId, boolean isGroup, boolean isComment) {
        return isAllowed(sessionId, isGroup);
    }
}
