package us.zoom.zphone.zpbx.ui;

/**
 * A data request of the call history list for one call.
 */
public final class HistoryDataEvent {
    private final int requestMode;
    private final String callId;

    public HistoryDataEvent(int requestMode, String callId) {
        this.requestMode = requestMode;
        this.callId = callId;
    }

    public final int getRequestMode() {
        return this.requestMode;
    }

    public final String getCallId() {
        return this.callId;
    }
}
