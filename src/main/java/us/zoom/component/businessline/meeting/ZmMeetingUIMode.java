/*
 * The two UI modes; MeetingManager.initialize picks one by its position, with unknown positions
 * falling back to TABLET.
 */
package us.zoom.component.businessline.meeting;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ZmMeetingUIMode {
    PHONE, TABLET;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
