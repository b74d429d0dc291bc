/*
 * Kotlin Function0 singleton that CSLSortUnreadFirst passes to LazyKt.lazy. Each invoke builds a
 * new UnreadComparator. The 0 passed to Lambda is the arity and matches invoke taking no
 * arguments.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.sort;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class UnreadComparatorSupplier extends Lambda<UnreadComparator> implements Function0<UnreadComparator> {
    public static final UnreadComparatorSupplier INSTANCE = new UnreadComparatorSupplier();

    public UnreadComparatorSupplier() {
        super(0);
    }

    @Override
    public final UnreadComparator invoke() {
        return new UnreadComparator();
    }
}
