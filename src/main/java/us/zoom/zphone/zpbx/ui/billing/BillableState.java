/*
 * Lists the states a BillingDetails moves through; CALL_LOG marks a record loaded from stored
 * values rather than a running timer.
 */
package us.zoom.zphone.zpbx.ui.billing;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum BillableState {
    NOT_STARTED,
    START,
    PAUSE,
    RESUME,
    TERMINATE,
    CALL_LOG;

    private static final EnumEntries<BillableState> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<BillableState> getEntries() {
        return entries;
    }
}
