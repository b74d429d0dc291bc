package us.zoom.zphone.zpbx.ui.history;

import unnamed.EnumEntryList;
import unnamed.EnumEntryLists;

public enum MoreMenuAction {
    NONE,
    EDIT,
    TRASH_FILTER;

    /**
     * Built once from values(), so entries keep declaration order.
     */
    private static final EnumEntryList entries = EnumEntryLists.of(values());

    public static EnumEntryList getEntries() {
        return entries;
    }
}
