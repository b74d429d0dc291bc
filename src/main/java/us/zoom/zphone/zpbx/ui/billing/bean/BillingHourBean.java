package us.zoom.zphone.zpbx.ui.billing.bean;

/**
 * The billing record kept on a call log. billedTime is in seconds.
 */
public final class BillingHourBean {
    private final String id;
    private final String clientCode;
    private final long billedTime;
    private final String billingNotes;

    public BillingHourBean(String id, String clientCode, long billedTime, String billingNotes) {
        this.id = id;
        this.clientCode = clientCode;
        this.billedTime = billedTime;
        this.billingNotes = billingNotes;
    }

    public final String getId() {
        return this.id;
    }

    public final String getClientCode() {
        return this.clientCode;
    }

    public final long getBilledTime() {
        return this.billedTime;
    }

    public final String getBillingNotes() {
        return this.billingNotes;
    }
}
