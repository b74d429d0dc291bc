package us.zoom.zphone.zpbx.ui.billing.listener;

/**
 * The user's billing actions on a call, by its call id.
 */
public interface BillingActionListener {
    /** Starts billing back-dated to the call's start. */
    void startBillingFromBeginning(String callId);

    /** Starts billing from this moment. */
    void startBillingFromNow(String callId);

    void pauseBilling(String callId);

    void resumeBilling(String callId);

    void terminateBilling(String callId);

    /** Sends the call's billed time to the phone service. */
    void reportBillingHour(String callId);
}
