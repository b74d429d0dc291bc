package us.zoom.zmsg.single;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * Base of the per-context message singletons (one for Team Chat, one for the chat of a meeting),
 * each bound to its context's messenger.
 */
public class MessageSingletonBase {

    @NonNull
    private final MessengerInstance messengerInst;

    public MessageSingletonBase(@NonNull MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    @NonNull
    public MessengerInstance getMessengerInst() {
        return messengerInst;
    }
}
