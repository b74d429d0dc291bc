package us.zoom.zmsg.model;

import java.io.Serializable;

/**
 * Where a message stands, so that a screen can open its session scrolled to it: the session, the
 * message's id and send time, and, for a reply, its thread's id and server time.
 */
public class MMContentMessageAnchorInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String sessionId;
    private String msgGuid;
    private long sendTime;
    private String thrId;
    private long thrSvr;
    private boolean comment;
    private boolean fromPin;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getMsgGuid() {
        return msgGuid;
    }

    public void setMsgGuid(String msgGuid) {
        this.msgGuid = msgGuid;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public String getThrId() {
        return thrId;
    }

    public void setThrId(String thrId) {
        this.thrId = thrId;
    }

    public long getThrSvr() {
        return thrSvr;
    }

    public void setThrSvr(long thrSvr) {
        this.thrSvr = thrSvr;
    }

    /** True when the message is a reply in a thread. */
    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public void setFromPin(boolean fromPin) {
        this.fromPin = fromPin;
    }
}
