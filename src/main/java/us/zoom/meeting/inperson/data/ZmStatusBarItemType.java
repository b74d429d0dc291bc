package us.zoom.meeting.inperson.data;

import unnamed.EnumEntries;
import unnamed.EnumEntriesKt;

public enum ZmStatusBarItemType {
    ICON,
    TEXT;

    /**
     * This list is built once from values(), so getEntries() holds ICON and then TEXT.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
