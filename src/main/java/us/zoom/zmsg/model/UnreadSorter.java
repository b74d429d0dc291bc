package us.zoom.zmsg.model;

import java.util.Comparator;

import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * Orders chat list rows with unread ones (unread or marked unread) first, each part by the time
 * of its last activity, newest first.
 */
public final class UnreadSorter implements Comparator<ChatListItem> {

    public static final UnreadSorter INSTANCE = new UnreadSorter();

    private UnreadSorter() {
    }

    private static boolean isUnread(ChatListItem item) {
        return item.getUnreadCount() > 0 || item.getMarkedUnreadCount() > 0;
    }

    @Override
    public int compare(ChatListItem first, ChatListItem second) {
        int byUnread = Boolean.compare(isUnread(second), isUnread(first));
        return byUnread != 0 ? byUnread : RecentSorter.INSTANCE.compare(first, second);
    }
}
