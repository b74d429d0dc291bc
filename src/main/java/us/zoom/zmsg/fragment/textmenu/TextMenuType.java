/*
 * Names the modes a text menu can be in. getEntries returns all four in declaration order.
 */
package us.zoom.zmsg.fragment.textmenu;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TextMenuType {
    TextMenus,
    RichText,
    EditMessage,
    EditScheduleMessage;

    private static final EnumEntries<TextMenuType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<TextMenuType> getEntries() {
        return entries;
    }
}
