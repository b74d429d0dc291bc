package us.zoom.zmsg.model;

import java.util.Comparator;

import us.zoom.zmsg.navigation.NavContext;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * The chat list's own order: newest activity first, with unread rows on top when the user's "keep all unread
 * on top" setting is on. The setting is read once, when the comparator is made, so two comparators are equal
 * when they were made under the same setting.
 */
public final class SelfBuddyItem implements Comparator<ChatListItem> {
    private final boolean unreadOnTop;

    public SelfBuddyItem(NavContext navContext) {
        NotificationSettingMgr settingMgr = navContext == null ? null : navContext.getNotificationSettingMgr();
        this.unreadOnTop = settingMgr != null && settingMgr.keepAllUnreadChannelOnTop();
    }

    @Override
    public int compare(ChatListItem first, ChatListItem second) {
        return unreadOnTop ? UnreadSorter.INSTANCE.compare(first, second) : RecentSorter.INSTANCE.compare(first, second);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return unreadOnTop == ((SelfBuddyItem) o).unreadOnTop;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(unreadOnTop);
    }
}
