package us.zoom.zphone.zpbx.ui.billing;

import unnamed.EnumEntriesFactory;
import unnamed.EnumEntryList;

/**
 * CALL_LOG marks details filled from a stored record rather than timed live.
 */
public enum BillableState {
    NOT_STARTED,
    START,
    PAUSE,
    RESUME,
    TERMINATE,
    CALL_LOG;

    private static final EnumEntryList entries = EnumEntriesFactory.of(values());

    public static EnumEntryList getEntries() {
        return entries;
    }
}
