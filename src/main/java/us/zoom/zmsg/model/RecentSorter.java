package us.zoom.zmsg.model;

import java.util.Comparator;

import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * Orders chat list rows by the time of their last activity, newest first.
 */
public final class RecentSorter implements Comparator<ChatListItem> {

    public static final RecentSorter INSTANCE = new RecentSorter();

    private RecentSorter() {
    }

    @Override
    public int compare(ChatListItem first, ChatListItem second) {
        return Long.compare(second.getTimeStamp(), first.getTimeStamp());
    }
}
