package us.zoom.zimmsg.teamchat.chatlist.comm.sort;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * Breaks ties left by the wrapped comparator using the secondary key.
 */
public final class SecondaryKeyComparator<T> implements Comparator<T> {

    final Comparator comparator;

    public SecondaryKeyComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(T a, T b) {
        int i = comparator.compare(a, b);
        if (i != 0) return i;
        // Arguments are swapped to (b, a), which reverses the order compareValues would give.
        // The secondary key is the session's priority: the higher first.
        return ComparisonsKt.compareValues(((ChatListItem) b).getPriority(), ((ChatListItem) a).getPriority());
    }
}
