package com.belrozo.videobox.provider.stack;

import unnamed.EntryList;
import unnamed.EntryLists;

/**
 * Policies PageStrategyExecutor applies when a new group registers. Duplicates keeps every record,
 * and SingleInstance finishes all of them.
 */
public enum ThreadDestroyStrategy {
    Duplicates,
    UniqueInstance,
    UniqueInstanceAndViolentClearMiddleInstances,
    SingleInstance,
    SingleTop,
    UniqueInstanceAndBack;

    private static final EntryList ENTRIES = EntryLists.of(values());

    public static EntryList getEntries() {
        return ENTRIES;
    }
}
