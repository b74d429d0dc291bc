/*
 * Names the stack strategies PageStrategyExecutor can run; declaration order matters, because its
 * DEFAULT_MODE index 0 picks Duplicates.
 */
package com.belrozo.videobox.provider.stack;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ThreadDestroyStrategy {
    Duplicates,
    UniqueInstance,
    UniqueInstanceAndViolentClearMiddleInstances,
    SingleInstance,
    SingleTop,
    UniqueInstanceAndBack;

    private static final EnumEntries<ThreadDestroyStrategy> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ThreadDestroyStrategy> getEntries() {
        return ENTRIES;
    }
}
