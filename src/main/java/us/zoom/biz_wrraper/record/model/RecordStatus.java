/*
 * Recording states whose ordinals (STOP 0, START 1, PAUSE 2, CONNECTING 3) are used as integer
 * codes elsewhere, so reordering the constants changes those codes.
 */
package us.zoom.biz_wrraper.record.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RecordStatus {
    CMM_RECORD_STATUS_STOP,
    CMM_RECORD_STATUS_START,
    CMM_RECORD_STATUS_PAUSE,
    CMM_RECORD_STATUS_CONNECTING;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
