package us.zoom.zmsg.msgapp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * What the user may do in the sessions of one messaging context, read from its messenger.
 */
public class SessionManager {
    @NonNull
    private final MessengerInstance messengerInstance;

    public SessionManager(@NonNull MessengerInstance messengerInstance) {
        this.messengerInstance = messengerInstance;
    }

    /** The user's rights in a session, as the messenger holds them now (refresh: read them again). */
    @NonNull
    public SessionInfo getSessionInfo(@Nullable String sessionId, boolean refresh) {
        ZoomMessenger zoomMessenger = messengerInstance.getZoomMessenger();
        ZoomGroup group = zoomMessenger == null || sessionId == null ? null : zoomMessenger.getGroupById(sessionId);
        boolean pin = zoomMessenger != null
                && (group == null || !group.isRoom() || messengerInstance.isChannelOwnerOrAdminOrSubAdmin(sessionId));
        return new SessionInfo(pin);
    }

    /** The user's rights in one session. */
    public static class SessionInfo {
        private final boolean pinPermission;

        public SessionInfo(boolean pinPermission) {
            this.pinPermission = pinPermission;
        }

        /** Messages may be pinned: in one-to-one and group chats, and in a channel by its owner and admins. */
        public boolean hasPinPermission() {
            return pinPermission;
        }
    }
}
