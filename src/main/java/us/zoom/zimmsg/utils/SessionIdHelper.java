package us.zoom.zimmsg.utils;

import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;

/** The limits of what a team chat session takes. */
public final class SessionIdHelper {

    private SessionIdHelper() {
    }

    /** The longest message the session takes (the chat input's limit). */
    public static int getMaxMessageLength(MessengerInstance messengerInst, String sessionId) {
        return MMChatInputFragment.DEFAULT_MAX_MESSAGE_LENGTH;
    }

    /** The longest draft that can still be sent to the session: as long as a message. */
    public static int getMaxDraftLength(MessengerInstance messengerInst, String sessionId) {
        return getMaxMessageLength(messengerInst, sessionId);
    }
}
