package us.zoom.zmsg.eventbus;

/**
 * Posted when a chat session is gone (deleted, left, destroyed or hidden), so that the pages
 * showing it drop it.
 */
public class SessionRemovedEvent {
    private final String sessionId;

    public SessionRemovedEvent(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
