package com.belrozo.videobox.push.handle;

import unnamed.EnumEntryList;
import unnamed.EnumEntryLists;

/**
 * Outcome of PushHandlerContext.check for one push data map.
 */
public enum CheckResult {
    NO_NEED_CHECK,
    CHECK_FAILED,
    CHECK_SUCCESS;
    
    private static final EnumEntryList ENTRIES = EnumEntryLists.fromValues(values());

    public static EnumEntryList getEntries() {
        return ENTRIES;
    }
}
