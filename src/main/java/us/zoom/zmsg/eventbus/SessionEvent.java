package us.zoom.zmsg.eventbus;

/**
 * Posted when a chat session was picked to be opened.
 */
public class SessionEvent {

    private final String sessionId;

    public SessionEvent(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
