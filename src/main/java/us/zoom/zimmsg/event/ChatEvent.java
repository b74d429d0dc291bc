package us.zoom.zimmsg.event;

/**
 * Asks the page showing a contact request to open the chat of its session.
 */
public final class ChatEvent {

    private final String sessionId;

    public ChatEvent(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
