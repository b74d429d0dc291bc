package us.zoom.prism.menu;

import unnamed.EnumEntryList;
import unnamed.EnumEntryLists;

/**
 * Menu element
 */
public enum MenuElement {
    TITLE,
    SUBTITLE,
    LEADING_ICON,
    TRAILING_ICON;

    /**
     * Built once from values(), so entries follow declaration order.
     */
    private static final EnumEntryList entries = EnumEntryLists.fromValues(values());

    public static EnumEntryList getEntries() {
        return entries;
    }
}
