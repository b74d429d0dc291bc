/*
 * Defines two kinds of status bar item, icon and text, with one shared EnumEntries list built when
 * the class loads.
 */
package us.zoom.meeting.inperson.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ZmStatusBarItemType {
    ICON,
    TEXT;

    private static final EnumEntries<ZmStatusBarItemType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ZmStatusBarItemType> getEntries() {
        return entries;
    }
}
