// Stand-in for the native phone engine's cancelled call item that arrives by push notification
// (NOS): the pushed call that went away before it was answered. Here it keeps the values it is given.
package us.zoom.zphone.server;

public class NosCancelSIPCallItem {
    private String sid;
    private String traceId;
    private String reason;
    private long timestamp;

    /** The engine's id of the call that went away (empty when no ringing call had that trace id). */
    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /** The partner PBX's own id of the call. */
    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /** Why the call went away ("hangup" when the caller hung up). */
    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /** When the PBX sent the cancel, in epoch millis. */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
