package us.zoom.zmsg.model;

import androidx.annotation.NonNull;

/**
 * The performance record of one message send from a chat input: the chat, when the send began,
 * how long it took and, when it failed, the error code it is reported with.
 */
public class ChatTrackingInfo {
    private final String sessionId;
    private final long startTime;
    private long duration;
    private String errorCode;

    public ChatTrackingInfo(String sessionId, long startTime) {
        this.sessionId = sessionId;
        this.startTime = startTime;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @NonNull
    @Override
    public String toString() {
        return "session " + sessionId + ", started " + startTime + ", duration " + duration + " ms, error " + errorCode;
    }
}
