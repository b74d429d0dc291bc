/*
 * Three load modes, NONE, ONCE and REPEAT. getEntries returns the Kotlin EnumEntries list that the
 * static initializer builds once.
 */
package us.zoom.zmsg.list;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DataLoadStrategy {
    NONE,
    ONCE,
    REPEAT;

    private static final EnumEntries<DataLoadStrategy> ENTRIES;

    static {
        DataLoadStrategy[] values = values();
        ENTRIES = EnumEntriesKt.enumEntries(values);
    }

    public static EnumEntries<DataLoadStrategy> getEntries() {
        return ENTRIES;
    }
}
