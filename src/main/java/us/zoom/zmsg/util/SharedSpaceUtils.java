package us.zoom.zmsg.util;

import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Shared spaces as the message lists see them.
 */
public final class SharedSpaceUtils {

    private SharedSpaceUtils() {
    }

    /** The chat session of a shared space, or null when the messenger knows none. */
    @Nullable
    public static String getSessionIdBySharedSpaceId(@Nullable MessengerInstance messengerInst, @Nullable String spaceId) {
        ZoomMessenger messenger = messengerInst == null ? null : messengerInst.getZoomMessenger();
        if (messenger == null || spaceId == null) {
            return null;
        }
        return messenger.getSharedSpaceHelper().getSessionIdBySharedSpaceId(spaceId);
    }
}
