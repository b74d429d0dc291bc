/*
 * Configures the Channels chat list under the folder name "sidebar_channels": five filters, three
 * sort orders (recent, unread first, alphabetical) and the filter bar turned off. Like the Apps
 * list, it keeps no sort mode in step with the notification settings and leaves everything else to
 * the base class.
 */
package us.zoom.zimmsg.teamchat.chatlist.channels;

import java.util.List;

import kotlin.collections.CollectionsKt;

import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.UnreadFilter;
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.ExternalFilter;
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.MutedFilter;
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.MentionFilter;
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.AtAllFilter;
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortAlphabetical;
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortRecent;
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortUnreadFirst;
import us.zoom.zmsg.list.ListItem;
import us.zoom.zmsg.list.ListSorter;
import us.zoom.zmsg.list.SortOption;
import us.zoom.zmsg.view.mm.ChatListItem;

public final class ChannelsChatListModule extends us.zoom.zimmsg.teamchat.chatlist.comm.module.FolderSortFilterViewModel {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public List<ListItem<ChatListItem>> loadGroupOptions() {
        // The same filters as All in the same order, minus DirectMessageFilter.
        return CollectionsKt.listOf(new ListItem[]{new UnreadFilter(), new MentionFilter(), new AtAllFilter(),
                new ExternalFilter(),
                new MutedFilter()});
    }

    @Override
    public List<ListSorter<ChatListItem>> loadSortOptions() {
        // The same three sorts in the same order as the Apps list.
        return CollectionsKt.listOf(new SortOption[]{new CSLSortRecent(), new CSLSortUnreadFirst(), new CSLSortAlphabetical()});
    }

    @Override
    public boolean isFilterBarEnabled() {
        // Matches the Apps list; the All list does not override this.
        return false;
    }

    @Override
    public String getFolderName() {
        return "sidebar_channels";
    }
}
