/*
 * Orders prioritized items before the rest by swapping the arguments. For example, a prioritized
 * and b not gives compareValues(false, true), which is -1, so a comes first. Items that are not
 * ChatListItem cause a ClassCastException.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.sort;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import us.zoom.zmsg.view.mm.ChatListItem;

public final class FlagComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues(Boolean.valueOf(((ChatListItem) b).isPrioritized()), Boolean.valueOf(((ChatListItem) a).isPrioritized()));
    }
}
