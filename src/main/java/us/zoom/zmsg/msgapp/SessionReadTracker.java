package us.zoom.zmsg.msgapp;

import us.zoom.zmsg.util.MessageUtils;

/**
 * Marks a messaging context's sessions read once the user has seen their messages.
 */
public class SessionReadTracker {

    private final MessengerInstance messengerInst;

    public SessionReadTracker(MessengerInstance messengerInst) {
        this.messengerInst = messengerInst;
    }

    /** The session's unread count is cleared. */
    public void markRead(String sessionId) {
        MessageUtils.prepareSession(messengerInst, sessionId, true);
    }
}
