/*
 * Lists the three fold postures, flat, tabletop and book, and exposes them in declaration order
 * through a cached entries list.
 */
package us.zoom.component.clientbase.uicore;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScreenFoldMode {
    Flat,
    Tabletop,
    Book;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return entries;
    }
}
