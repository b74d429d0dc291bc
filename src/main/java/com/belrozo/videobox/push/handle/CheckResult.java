/*
 * Three possible outcomes of PushHandlerContext.check: no check needed, the check failed, or it
 * succeeded. The entries list is built once.
 */
package com.belrozo.videobox.push.handle;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CheckResult {
    NO_NEED_CHECK,
    CHECK_FAILED,
    CHECK_SUCCESS;
    
    private static final EnumEntries<CheckResult> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<CheckResult> getEntries() {
        return ENTRIES;
    }
}
