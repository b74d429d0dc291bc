package us.zoom.zmsg.model;

import androidx.annotation.NonNull;

/**
 * The performance record of one message send from a chat input: the chat, when the send began,
 * how long it took, the message's type and, when it failed, the error code it is reported with
 * (with the error's type and value).
 */
public class ChatTrackingInfo {
    private final String sessionId;
    private final long startTime;
    private long duration;
    private String errorCode;
    private String errorType;
    private String errorValue;
    private String messageType;

    public ChatTrackingInfo(String sessionId, long startTime) {
        this.sessionId = sessionId;
        this.startTime = startTime;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setErrorValue(String errorValue) {
        this.errorValue = errorValue;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** The send ended at this time: its duration is the time since it began. */
    public void setEndTime(long endTime) {
        this.duration = endTime - startTime;
    }

    @NonNull
    @Override
    public String toString() {
        return "session " + sessionId + ", started " + startTime + ", duration " + duration + " ms, type " + messageType
                + ", error " + errorCode + (errorType == null ? "" : " " + errorType + " " + errorValue);
    }
}
