/*
 * Kotlin Function0 singleton that CSLSortRecent passes to LazyKt.lazy. Each invoke builds a new
 * RecentComparator. The 0 passed to Lambda is the arity and matches invoke taking no arguments.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.sort;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class RecentComparatorSupplier extends Lambda<RecentComparator> implements Function0<RecentComparator> {
    public static final RecentComparatorSupplier INSTANCE = new RecentComparatorSupplier();

    public RecentComparatorSupplier() {
        super(0);
    }

    @Override
    public final RecentComparator invoke() {
        return new RecentComparator();
    }
}
