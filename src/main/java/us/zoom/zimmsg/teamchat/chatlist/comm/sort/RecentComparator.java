/*
 * Adapts the shared RecentSorter to a Comparator of ChatListItem, returning its result unchanged
 * for the two items.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.sort;

import java.util.Comparator;

import us.zoom.zmsg.model.RecentSorter;
import us.zoom.zmsg.view.mm.ChatListItem;

public final class RecentComparator implements Comparator<ChatListItem> {
    @Override
    public int compare(ChatListItem first, ChatListItem second) {
        return RecentSorter.INSTANCE.compare(first, second);
    }
}
