package us.zoom.zimmsg.utils;

import us.zoom.zmsg.fragment.MMChatInputFragment;
import us.zoom.zmsg.msgapp.MessengerInstance;

/** The limits of what a team chat session takes, and the ids a search session is tracked by. */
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

    /** A new id for a search (its telemetry event or session): unique on each call. */
    public static String generateId() {
        return java.util.UUID.randomUUID().toString();
    }
}
