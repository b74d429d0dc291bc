// Stand-in for the native phone engine's call log (CmmCallLog): one entry of the call log service,
// the call's register id, the caller's and the called number, its direction and whether it is hidden.
package us.zoom.zphone.zpbx.history;

public class CmmCallLog {
    private final String id;
    private final String callerNumber;
    private final String calledNumber;
    private final boolean outbound;
    private boolean hidden;
    // the call's AI summary: the engine stand-in makes none (no id, status 0)
    private String summaryId;
    private int summaryStatus;

    public CmmCallLog(String id, String callerNumber, String calledNumber, boolean outbound) {
        this.id = id;
        this.callerNumber = callerNumber;
        this.calledNumber = calledNumber;
        this.outbound = outbound;
    }

    public String getId() {
        return id;
    }

    public String getCallerNumber() {
        return callerNumber;
    }

    public String getCalledNumber() {
        return calledNumber;
    }

    public boolean isOutbound() {
        return outbound;
    }

    public String getSummaryId() {
        return summaryId;
    }

    public int getSummaryStatus() {
        return summaryStatus;
    }

    public boolean isHidden() {
        return hidden;
    }

    void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
