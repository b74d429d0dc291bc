package us.zoom.zmsg.util;

import androidx.annotation.NonNull;

import us.zoom.zmsg.msgapp.MessengerInstance;

/**
 * The text commands of one messaging context (Team Chat, or the chat of a meeting), bound to that
 * context's messenger.
 */
public class TextCommandHelper {

    @NonNull
    private final MessengerInstance messengerInst;

    public TextCommandHelper(@NonNull MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    @NonNull
    public MessengerInstance getMessengerInst() {
        return messengerInst;
    }
}
