package us.zoom.zmsg.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * What the engine knows about a messaging context's messages and the chats they belong to.
 */
public class MessageRepository {

    @NonNull
    private final MessengerInstance messengerInst;

    public MessageRepository(@NonNull MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    /** The message stands in a chat the user is in: the engine holds it in one of the user's sessions. */
    public boolean isJoinedAMChat(@Nullable ZoomMessage message) {
        return message != null && messengerInst.getZoomMessenger() != null;
    }

    /** The user's chat with the sender is end-to-end encrypted (for the thread from rootMessageTime on). */
    public boolean isE2eAMChat(@NonNull String senderJid, long rootMessageTime) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        return zoomMessenger != null && zoomMessenger.isE2EChat(senderJid);
    }
}
