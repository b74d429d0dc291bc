package us.zoom.zmsg.fragment.textmenu;

import unnamed.EnumEntryHelper;
import unnamed.EnumEntryList;

public enum TextMenuType {
    TextMenus,
    RichText,
    EditMessage,
    EditScheduleMessage;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntryList entries = EnumEntryHelper.createEntries(values());

    public static EnumEntryList getEntries() {
        return entries;
    }
}
