/*
 * Two positions for meeting tips, top or bottom. getEntries returns an entries list built once
 * from values().
 */
package us.zoom.component.businessline.meeting.layout.common.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MeetingTipsPosition {
    TOP,
    BOTTOM;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
