/*
 * Adapts the shared AlphabeticalSorter to a Comparator of ChatListItem, passing both items in
 * unchanged and returning its result as is.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.sort;

import java.util.Comparator;

import us.zoom.zmsg.model.AlphabeticalSorter;
import us.zoom.zmsg.view.mm.ChatListItem;

public final class AlphabeticalComparator implements Comparator<ChatListItem> {
    @Override
    public int compare(ChatListItem first, ChatListItem second) {
        return AlphabeticalSorter.INSTANCE.compare(first, second);
    }
}
