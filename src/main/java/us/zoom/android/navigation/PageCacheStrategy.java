/*
 * Lists three page caching strategies; getEntries returns one EnumEntries list built once from
 * values() at class load.
 */
package us.zoom.android.navigation;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum PageCacheStrategy {
    KEEP_ALIVE,
    RELEASE_AFTER_LEFT,
    LRU_CACHE;

    private static final EnumEntries<PageCacheStrategy> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PageCacheStrategy> getEntries() {
        return $ENTRIES;
    }
}
