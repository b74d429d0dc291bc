package us.zoom.zphone.log;

/**
 * One push-call event kept in PushCallLogger's file (one JSON object per line) until it can be
 * sent: the event type, its local time, the call's sid and trace id, the failure (the event id) and
 * the time the push took to arrive.
 */
public class PushCallLog {
    private int type;
    private String time;
    private String sid;
    private String traceId;
    private String fail;
    private long nRecvPushElapse;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getFail() {
        return fail;
    }

    public void setFail(String fail) {
        this.fail = fail;
    }

    public long getnRecvPushElapse() {
        return nRecvPushElapse;
    }

    public void setnRecvPushElapse(long nRecvPushElapse) {
        this.nRecvPushElapse = nRecvPushElapse;
    }
}
