// Stand-in for the native phone engine's incoming call item that arrives by push notification
// (NOS) before the call itself reaches the engine. Here it keeps the values it is given.
package us.zoom.zphone.server;

public class NosSIPCallItem {
    private long callOptions;

    /** The call's option bits, as the push carries them (see CallOptionUtils). */
    public long getCallOptions() {
        return callOptions;
    }

    public void setCallOptions(long callOptions) {
        this.callOptions = callOptions;
    }

    private String sid;
    private String from;
    private String fromName;
    private boolean statusValid = true;

    /** The id of the call the push announces. */
    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /** The caller's number and name, as the push carries them. */
    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    private String traceId;
    private String fromExtName;
    private long timestamp;

    /** The partner PBX's own id of the call (a partner call's push names it; the sid is the engine's). */
    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /** The caller's extension name, as the push carries it. */
    public String getFromExtName() {
        return fromExtName;
    }

    public void setFromExtName(String fromExtName) {
        this.fromExtName = fromExtName;
    }

    /** When the PBX sent the call, in epoch millis (0 when the push does not say). */
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /** Whether the pushed call can still be answered (it was not cancelled or taken elsewhere). */
    public boolean isStatusValid() {
        return statusValid;
    }

    public void setStatusValid(boolean statusValid) {
        this.statusValid = statusValid;
    }
}
