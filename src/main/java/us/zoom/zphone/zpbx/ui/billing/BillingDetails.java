/*
 * Tracks one call's billed time as a total of closed segments plus the start of the open segment,
 * and packages all fields for reporting. start opens a segment, pause adds the elapsed segment to
 * the total, and resume opens a new one. terminate adds any open segment and fixes the call
 * duration and end time. recordCallLog instead loads stored values with no open segment, and times
 * are milliseconds measured against System.currentTimeMillis().
 */
package us.zoom.zphone.zpbx.ui.billing;

import us.zoom.zphone.server.PhoneServerUtil;
import us.zoom.zphone.zpbx.ui.billing.bean.BillingDetailsBean;
import us.zoom.zphone.zpbx.ui.billing.listener.BillingStateController;

public final class BillingDetails implements BillingStateController {
    private BillableState billableState;
    private Boolean isCreate;
    private Long billingEndTime;
    private Long billingStartTime;
    private Long callDuration;
    private Long callStartTime;
    /**
     * Milliseconds from closed segments; the open segment is added only by pause or terminate, or
     * on the fly in getBillableHours.
     */
    private long billedTime;
    /**
     * Start of the open segment. It is null before start and after recordCallLog, and then pause,
     * resume and terminate add no time.
     */
    private Long lastBillingTime;
    private String billingId;
    private String billingNotes;
    private String clientCode;
    private String contactId;
    private String displayName;
    private String remarks;
    private String traceId;

    /**
     * An object made here reports NOT_STARTED, and getBillableHours returns null until start is
     * called.
     */
    public BillingDetails() {
        this.billableState = BillableState.NOT_STARTED;
        billedTime = 0;
    }

    public static final int STABILITY = 8;

    public BillingDetails(boolean isCreate, String traceId, String contactId, String displayName, Long callStartTime, String billingId) {
        this();

        this.isCreate = isCreate;
        this.traceId = traceId;
        this.contactId = contactId;
        this.displayName = displayName;
        this.callStartTime = callStartTime;
        this.billingId = billingId;
    }

    @Override
    public void start(long billingStartTime) {
        this.billingStartTime = billingStartTime;
        this.lastBillingTime = billingStartTime;
        this.billedTime = 0;
        this.billableState = BillableState.START;
    }

    public final void recordCallLog(String client, long billedTime, String billingNotes, Long callDuration, String remarks) {
        this.clientCode = client;
        this.billableState = BillableState.CALL_LOG;
        this.billingStartTime = null;
        this.lastBillingTime = null;
        this.billedTime = billedTime;
        this.billingNotes = billingNotes;
        this.callDuration = callDuration;
        this.remarks = remarks;
    }

    @Override
    public void pause() {
        if (this.lastBillingTime != null) {
            // e.g. started at 1000 and paused at 4000: billed time grows by 3000, to 3000.
            this.billedTime = System.currentTimeMillis() - this.lastBillingTime + this.billedTime;
        }
        this.billableState = BillableState.PAUSE;
    }

    @Override
    public void resume() {
        if (this.lastBillingTime != null) {
            // e.g. resumed at 10000 after the pause above: a reading at 12000 gives 12000 - 10000
            // + 3000 = 5000.
            this.lastBillingTime = System.currentTimeMillis();
        }
        this.billableState = BillableState.RESUME;
    }

    @Override
    public void terminate() {
        long currentTimeMillis = System.currentTimeMillis();

        // Call duration stays unchanged when no call start time is known.
        if (this.callStartTime != null) {
            this.callDuration = currentTimeMillis - this.callStartTime;

        }

        this.billingEndTime = currentTimeMillis;

        // while paused, the time up to the pause is already in billedTime
        if (this.lastBillingTime != null && this.billableState != BillableState.PAUSE) {
            this.billedTime += currentTimeMillis - this.lastBillingTime;

        }
        this.billableState = BillableState.TERMINATE;
    }

    @Override
    public void report() {
        // Reads the fields as they are now, so terminate must run first to fill in call duration
        // and final billed time; the manager's terminate callback keeps that order.
        BillingDetailsBean billingDetailsBean = new BillingDetailsBean(this.isCreate, traceId,
                this.callStartTime, this.callDuration, this.contactId, this.clientCode, billedTime, billingNotes,
                displayName, this.billingId, remarks);

        PhoneServerUtil.reportBillingDetails(billingDetailsBean);
    }

    public final Boolean getIsCreate() {
        return this.isCreate;
    }

    public final BillableState getBillableState() {
        return this.billableState;
    }

    public final long getBilledTime() {
        return this.billedTime;
    }

    public final Long getCallDuration() {
        return this.callDuration;
    }

    public final void setBilledTime(long l) {
        this.billedTime = l;
    }

    public final String getClientCode() {
        return this.clientCode;
    }

    public final void setClientCode(String str) {
        this.clientCode = str;
    }

    public final String getBillingNotes() {
        return this.billingNotes;
    }

    public final void setBillingNotes(String str) {
        this.billingNotes = str;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final void setDisplayName(String str) {
        this.displayName = str;
    }

    public final String getContactId() {
        return this.contactId;
    }

    public final void setContactId(String str) {
        this.contactId = str;
    }

    public final String getBillingId() {
        return this.billingId;
    }

    public final Long getBillableHours() {
        // Paused and call-log records return the stored total. Other states add the open segment
        // on the fly, and null means no segment was ever opened, as for NOT_STARTED or a resumed
        // call-log record.
        if (this.billableState != BillableState.PAUSE && this.billableState != BillableState.CALL_LOG) {
            if (this.lastBillingTime != null) {
                return System.currentTimeMillis() - this.lastBillingTime + this.billedTime;
            }
            return null;
        }
        return this.billedTime;
    }

    @Override
    public String toString() {
        Boolean create = this.isCreate;
        String id = this.traceId;

        String contact = this.contactId;
        Long startTime = this.callStartTime;
        Long duration = this.callDuration;
        BillableState billableState = this.billableState;
        Long billingStart = this.billingStartTime;
        Long billingEnd = this.billingEndTime;
        Long lastBilling = this.lastBillingTime;
        long billed = this.billedTime;
        String client = this.clientCode;
        String notes = this.billingNotes;
        return "BillingDetails(isCreate=" + create + ", id=" + id + ", contactId=" + contact + ", callStartTime=" + startTime + ", callDuration=" + duration + ", billableState=" + billableState + ", billingStartTime=" + billingStart + ", billingEndTime=" + billingEnd + ", lastBillingTime=" + lastBilling + ", billedTime=" + billed + ", clientCode=" + client + ", billingNotes=" + notes + ")";
    }
}
