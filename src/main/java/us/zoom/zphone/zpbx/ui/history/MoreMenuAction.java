/*
 * Three more-menu actions; getEntries returns the constants as a list built once from values().
 */
package us.zoom.zphone.zpbx.ui.history;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum MoreMenuAction {
    NONE,
    EDIT,
    TRASH_FILTER;

    private static final EnumEntries<MoreMenuAction> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MoreMenuAction> getEntries() {
        return entries;
    }
}
