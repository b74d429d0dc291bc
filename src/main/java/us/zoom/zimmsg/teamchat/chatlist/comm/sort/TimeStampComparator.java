/*
 * Breaks ties from the wrapped comparator by time stamp, in ascending order, but only for
 * prioritized items. An unprioritized item counts as a null stamp, and compareValues puts null
 * before any value. After FlagComparator, two unprioritized items therefore tie at 0 and fall
 * through to the next key.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.sort;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import us.zoom.zmsg.view.mm.ChatListItem;

public final class TimeStampComparator<T> implements Comparator<T> {

    final Comparator comparator;

    public TimeStampComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(T a, T b) {
        Comparable comparable = null;
        int i = comparator.compare(a, b);
        if (i != 0) return i;
        // Time stamps only count for prioritized items.
        ChatListItem chatListItem = (ChatListItem) a;
        Long firstTimeStamp = chatListItem.isPrioritized() ? chatListItem.getTimeStamp() : null;
        ChatListItem otherChatListItem = (ChatListItem) b;
        if (otherChatListItem.isPrioritized()) {
            comparable = otherChatListItem.getTimeStamp();
        }
        // Example: prioritized stamps 500 and 300 give a positive result, so the item stamped 300
        // sorts first.
        return ComparisonsKt.compareValues(firstTimeStamp, comparable);
    }
}
