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

    /** The carrying message's send time, whether it is a reply in a thread, and that thread. */
    private long msgSendTime;
    private boolean msgIsComment;
    private String msgThreadId;
    private long msgThreadTime;

    public long getMsgSendTime() {
        return msgSendTime;
    }

    public void setMsgSendTime(long msgSendTime) {
        this.msgSendTime = msgSendTime;
    }

    public boolean getMsgIsComment() {
        return msgIsComment;
    }

    public void setMsgIsComment(boolean msgIsComment) {
        this.msgIsComment = msgIsComment;
    }

    public String getMsgThreadId() {
        return msgThreadId;
    }

    public void setMsgThreadId(String msgThreadId) {
        this.msgThreadId = msgThreadId;
    }

    public long getMsgThreadTime() {
        return msgThreadTime;
    }

    public void setMsgThreadTime(long msgThreadTime) {
        this.msgThreadTime = msgThreadTime;
    }
}
