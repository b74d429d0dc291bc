/*
 * Configures the Apps chat list under the folder name "sidebar_apps": one unread filter, three
 * sort orders (recent, unread first, alphabetical) and the filter bar turned off. Unlike the All
 * list, it keeps no sort mode in step with the notification settings.
 */
package us.zoom.zimmsg.teamchat.chatlist.app;

import java.util.List;

import kotlin.collections.CollectionsKt;

import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.UnreadFilter;
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortAlphabetical;
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortRecent;
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortUnreadFirst;
import us.zoom.zmsg.list.ListItem;
import us.zoom.zmsg.list.ListSorter;
import us.zoom.zmsg.list.SortOption;
import us.zoom.zmsg.view.mm.ChatListItem;

public final class AppsChatListModule extends us.zoom.zimmsg.teamchat.chatlist.comm.module.FolderSortFilterViewModel {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public List<ListItem<ChatListItem>> loadGroupOptions() {
        return CollectionsKt.listOf(new UnreadFilter());
    }

    @Override
    public List<ListSorter<ChatListItem>> loadSortOptions() {
        // The two sorts the All list offers, with alphabetical order added last.
        return CollectionsKt.listOf(new SortOption[]{new CSLSortRecent(), new CSLSortUnreadFirst(), new CSLSortAlphabetical()});
    }

    @Override
    public boolean isFilterBarEnabled() {
        return false;
    }

    @Override
    public String getFolderName() {
        return "sidebar_apps";
    }
}
