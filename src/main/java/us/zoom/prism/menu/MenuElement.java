/*
 * Names the four parts of a menu row whose display order a MenuLayout sets; the entries list is
 * built once from values().
 */
package us.zoom.prism.menu;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Menu element
 */
public enum MenuElement {
    TITLE,
    SUBTITLE,
    LEADING_ICON,
    TRAILING_ICON;

    private static final EnumEntries<MenuElement> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MenuElement> getEntries() {
        return entries;
    }
}
