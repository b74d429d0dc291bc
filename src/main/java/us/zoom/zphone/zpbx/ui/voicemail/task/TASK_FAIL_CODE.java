package us.zoom.zphone.zpbx.ui.voicemail.task;

import unnamed.EnumEntryList;
import unnamed.EnumEntryUtils;

/**
 * Enum to represent different failure codes for voicemail task operations.
 */
public enum TASK_FAIL_CODE {
    ERR_GENERATE, ERR_EDIT, ERR_SAVE, ERR_NO_TASK;

    /**
     * Built once from values(), so entries follow declaration order; reordering the constants
     * reorders the entries.
     */
    private static final EnumEntryList ENTRIES = EnumEntryUtils.createEntries(values());

    public static EnumEntryList getEntries() {
        return ENTRIES;
    }
}
