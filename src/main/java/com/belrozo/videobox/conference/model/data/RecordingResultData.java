package com.belrozo.videobox.conference.model.data;

/**
 * The host's answer to this user's request to start recording: declined, or not answered in time.
 */
public class RecordingResultData {

    private final boolean isDeclined;
    private final boolean isTimeout;

    public RecordingResultData(boolean isDeclined, boolean isTimeout) {
        this.isDeclined = isDeclined;
        this.isTimeout = isTimeout;
    }

    public boolean isDeclined() {
        return isDeclined;
    }

    public boolean isTimeout() {
        return isTimeout;
    }
}
