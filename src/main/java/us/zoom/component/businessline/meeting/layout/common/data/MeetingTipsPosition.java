package us.zoom.component.businessline.meeting.layout.common.data;

import unnamed.EnumEntries;
import unnamed.am2;

/**
 * TOP has ordinal 0 and BOTTOM has ordinal 1.
 */
public enum MeetingTipsPosition {
    TOP,
    BOTTOM;

    /**
     * Built once from values() when the class loads.
     */
    private static final EnumEntries $ENTRIES = am2.c(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
