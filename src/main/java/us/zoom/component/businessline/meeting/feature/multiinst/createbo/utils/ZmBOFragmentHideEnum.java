/*
 * Holds three states, DEFAULT, HIDE and SHOW, with their EnumEntries list built once from values()
 * and returned by getEntries.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ZmBOFragmentHideEnum {
    DEFAULT,
    HIDE,
    SHOW;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
