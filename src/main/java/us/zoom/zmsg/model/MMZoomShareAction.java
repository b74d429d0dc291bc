package us.zoom.zmsg.model;

/**
 * One share of a file: the session it was shared to and the message that carries it there (no
 * message id while the share is not a message yet).
 */
public class MMZoomShareAction {
    private final String sessionId;
    private final String msgId;

    public MMZoomShareAction(String sessionId, String msgId) {
        this.sessionId = sessionId;
        this.msgId = msgId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getMsgId() {
        return msgId;
    }
}
