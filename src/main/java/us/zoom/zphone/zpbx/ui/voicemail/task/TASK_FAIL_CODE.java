package us.zoom.zphone.zpbx.ui.voicemail.task;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum to represent different failure codes for voicemail task operations.
 */
public enum TASK_FAIL_CODE {
    ERR_GENERATE, ERR_EDIT, ERR_SAVE, ERR_NO_TASK;

    /**
     * Built once from values(), so entries follow declaration order; reordering the constants
     * reorders the entries.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
