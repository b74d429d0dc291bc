package us.zoom.android.navigation;

import unnamed.EnumEntryFactory;
import unnamed.EnumEntryList;

public enum PageCacheStrategy {
    KEEP_ALIVE,
    RELEASE_AFTER_LEFT,
    LRU_CACHE;

    /**
     * Built once from values(), so the entries follow declaration order.
     */
    private static final EnumEntryList $ENTRIES = EnumEntryFactory.of(values());

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
