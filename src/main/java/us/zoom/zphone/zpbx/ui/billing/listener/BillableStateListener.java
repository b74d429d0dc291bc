package us.zoom.zphone.zpbx.ui.billing.listener;

import us.zoom.zphone.zpbx.ui.billing.BillableState;

/**
 * Told each time the billable time of a call is started, paused, resumed or terminated.
 */
public interface BillableStateListener {
    void onBillableStateUpdated(BillableState billableState);
}
