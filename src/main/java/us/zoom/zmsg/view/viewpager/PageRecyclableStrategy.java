/*
 * Names three page recycling choices as enum constants and exposes them, in declaration order,
 * through a cached Kotlin entries list.
 */
package us.zoom.zmsg.view.viewpager;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PageRecyclableStrategy {
    DEFAULT,
    RECYCLE_INVISIBLE_PAGE,
    PRIORITY_RECYCLING;

    private static final EnumEntries<PageRecyclableStrategy> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PageRecyclableStrategy> getEntries() {
        return ENTRIES;
    }
}
