package us.zoom.zphone.zpbx.ui.phonetab;

/**
 * A request the list made to the engine about one of its rows: the request's id, the row's
 * (voicemail's) id and the kind of request (1: the voicemail's data).
 */
public final class RequestIdCallLogData {
    private final String requestId;
    private final String callId;
    private final int type;

    public RequestIdCallLogData(String requestId, String callId, int type) {
        this.requestId = requestId;
        this.callId = callId;
        this.type = type;
    }

    public String getCallId() {
        return callId;
    }
}
