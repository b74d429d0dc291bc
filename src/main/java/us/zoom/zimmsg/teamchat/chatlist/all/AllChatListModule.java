/*
 * Configures the All chat list: the filter chips and sort orders it offers, under the folder name
 * "sidebar_all", and ties the sort mode to the notification setting that keeps unread channels on
 * top. Mode 2 stands for that setting being on and mode 1 for off. reloadOptions and
 * applySortFromFolder both read the setting into the mode without saving it, while a setSortOption
 * call with absolute true writes the chosen mode back to the setting.
 */
package us.zoom.zimmsg.teamchat.chatlist.all;

import java.util.List;

import kotlin.collections.CollectionsKt;

import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.DirectMessageFilter;
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.UnreadFilter;
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.ExternalFilter;
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.MutedFilter;
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.MentionFilter;
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.AtAllFilter;
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortRecent;
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortUnreadFirst;
import us.zoom.zmsg.list.ListItem;
import us.zoom.zmsg.list.ListSorter;
import us.zoom.zmsg.list.SortOption;
import us.zoom.zmsg.ptapp.mm.NotificationSettingMgr;
import us.zoom.zmsg.view.mm.ChatListItem;

public final class AllChatListModule extends us.zoom.zimmsg.teamchat.chatlist.comm.module.FolderSortFilterViewModel {
    public static final int DEFAULT_VALUE = 0;

    // Takes the sort mode from the saved keep-unread-on-top setting without writing it back.
    private final void syncKeepUnreadOnTop() {
        NotificationSettingMgr notificationSettingMgr2 = NavigationRouter.getInstance().getNotificationSettingMgr();
        // When the settings manager is missing the setting counts as off, so mode 1 is chosen.
        // Passing false keeps the override below from saving the value it has just read.
        setSortOption((notificationSettingMgr2 != null ? notificationSettingMgr2.keepAllUnreadChannelOnTop() : false) ? 2 : 1, false);
    }

    @Override
    public List<ListItem<ChatListItem>> loadGroupOptions() {
        // The order given here is the order the filters are listed in; the Channels list uses
        // these minus the direct-message filter.
        return CollectionsKt.listOf(new ListItem[]{new UnreadFilter(), new MentionFilter(),
                new AtAllFilter(), new DirectMessageFilter(),
                new ExternalFilter(),
                new MutedFilter()});
    }

    @Override
    public List<ListSorter<ChatListItem>> loadSortOptions() {
        // Two sorts only, while the Apps and Channels lists add an alphabetical one.
        return CollectionsKt.listOf(new SortOption[]{new CSLSortRecent(), new CSLSortUnreadFirst()});
    }

    @Override
    public void reloadOptions() {
        syncKeepUnreadOnTop();
    }

    @Override
    public String getFolderName() {
        return "sidebar_all";
    }

    @Override
    public void applySortFromFolder() {
        syncKeepUnreadOnTop();
    }

    @Override
    public void setSortOption(int sortMode, boolean absolute) {
        // The base class applies the mode before anything is saved.
        super.setSortOption(sortMode, absolute);
        // Only absolute calls are stored: setSortOption(2, true) turns the setting on,
        // setSortOption(1, true) turns it off, and any mode other than 2 also counts as off. A
        // null settings manager skips the save without error.
        if (absolute) {
            // Save the choice as the keep-unread-on-top setting.
            NotificationSettingMgr notificationSettingMgr2 = NavigationRouter.getInstance().getNotificationSettingMgr();
            if (notificationSettingMgr2 != null) {
                notificationSettingMgr2.setKeepAllUnreadChannelOnTop(sortMode == 2);
            }
        }
    }
}
