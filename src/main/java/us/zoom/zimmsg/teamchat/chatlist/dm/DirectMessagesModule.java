/*
 * Configures the direct-messages folder for the shared FolderSortFilterViewModel: the filters it
 * offers, its sort modes and its folder key. Each load call builds new filter and sort objects in
 * a fixed order, so nothing is shared between calls.
 */
package us.zoom.zimmsg.teamchat.chatlist.dm;

import java.util.List;

import kotlin.collections.CollectionsKt;

import us.zoom.zimmsg.teamchat.chatlist.comm.module.FolderSortFilterViewModel;
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.AtAllFilter;
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.DirectMessageFilter;
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.ExternalFilter;
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.MentionFilter;
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.MutedFilter;
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.UnreadFilter;
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortAlphabetical;
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortRecent;
import us.zoom.zimmsg.teamchat.chatlist.comm.sort.CSLSortUnreadFirst;
import us.zoom.zmsg.list.ListItem;
import us.zoom.zmsg.list.ListSorter;
import us.zoom.zmsg.list.SortOption;
import us.zoom.zmsg.view.mm.ChatListItem;

public final class DirectMessagesModule extends FolderSortFilterViewModel {
    public static final int FRAGMENT_TYPE = 0;

    @Override
    public List<ListItem<ChatListItem>> loadGroupOptions() {
        // This DirectMessageFilter is the one imported from comm.module.filter. The explicit
        // import shadows the same-named ChatListConfig class in this package. The list order here
        // is the order in which the options are offered.
        return CollectionsKt.arrayListOf(new ListItem[]{new UnreadFilter(), new MentionFilter(), new AtAllFilter(), new DirectMessageFilter(), new ExternalFilter(), new MutedFilter()});
    }

    @Override
    public List<ListSorter<ChatListItem>> loadSortOptions() {
        // Recent, unread first, then alphabetical, matching their getType values of 1, 2 and 3.
        return CollectionsKt.arrayListOf(new SortOption[]{new CSLSortRecent(), new CSLSortUnreadFirst(), new CSLSortAlphabetical()});
    }

    @Override
    public boolean isFilterBarEnabled() {
        // Reports the filter bar as disabled for this folder even though filter options are loaded
        // above.
        return false;
    }

    @Override
    public String getFolderName() {
        // Fixed key that names this folder.
        return "sidebar_direct_messages";
    }
}
