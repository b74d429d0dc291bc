package us.zoom.zphone.zpbx.ui;

/**
 * A call the user asks for from a list row: the number to call, the name to show, the id of the
 * call it comes from (a call log) and where it was asked from (0: a history row).
 */
public class CallRequest {
    public final String phoneNumber;
    public final String displayName;
    public final String callId;
    public final int source;

    public CallRequest(String phoneNumber, String displayName, String callId, int source) {
        this.phoneNumber = phoneNumber;
        this.displayName = displayName;
        this.callId = callId;
        this.source = source;
    }
}
