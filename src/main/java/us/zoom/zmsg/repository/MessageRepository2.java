package us.zoom.zmsg.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * What the send chain asks the engine about the chat a draft goes to: where its files are kept and
 * whether the user may write to it.
 */
public class MessageRepository2 {

    /** The chat keeps its files in a third-party storage (not the chat service itself). */
    public boolean useThirdFileStorage(@Nullable String sessionId, @NonNull MessengerInstance messengerInst) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        return zoomMessenger != null && sessionId != null && zoomMessenger.groupFileStorageType(sessionId) != 1;
    }

    /** The user may write to the chat: the messenger runs and the user has not blocked that contact. */
    public boolean isAllowed(@Nullable String sessionId, @NonNull MessengerInstance messengerInst) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        return zoomMessenger != null && !zoomMessenger.blockUserIsBlocked(sessionId);
    }
}
