// Stand-in for the native phone engine's billing API (IPBXBillingAPI): hands out billing ids and
// takes the billing records started on calls. It keeps the records it is given and whether the
// billing listener is set.
package us.zoom.zphone.zpbx.server;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class IPBXBillingAPI {
    /** Billing id to the call it was started on. */
    private final Map<String, String> billingRecords = new HashMap<>();
    private boolean billingListenerSet;

    /** A new billing id for a billing record. */
    public String getBillingId() {
        return UUID.randomUUID().toString();
    }

    /** Starts the billing record billingId on the call callId; false when either id is missing. */
    public synchronized boolean startBilling(String billingId, String callId) {
        if (billingId == null || billingId.isEmpty() || callId == null || callId.isEmpty()) {
            return false;
        }
        billingRecords.put(billingId, callId);
        return true;
    }

    /** The call that a billing record was started on, null when none was. */
    public synchronized String getBillingCallId(String billingId) {
        return billingRecords.get(billingId);
    }

    /** Billing results go to CmmBillingListener from now on. */
    public synchronized void setBillingListener() {
        billingListenerSet = true;
    }

    public synchronized void clearBillingListener() {
        billingListenerSet = false;
    }

    public synchronized boolean isBillingListenerSet() {
        return billingListenerSet;
    }
}
