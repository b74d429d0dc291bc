/*
 * Configures the starred folder with a folder name, a disabled filter bar, six filter options and
 * three sort options. Both load methods create new objects on every call and return them in
 * read-only Kotlin lists.
 */
package us.zoom.zimmsg.teamchat.chatlist.starred;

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

public final class StarredModule extends FolderSortFilterViewModel {
   public static final int VERSION = 0;

   @Override
   public String getFolderName() {
      return "sidebar_starred";
   }

   @Override
   public boolean isFilterBarEnabled() {
      // Filter options are still loaded below even though this returns false.
      return false;
   }

   @Override
   public List<ListItem<ChatListItem>> loadGroupOptions() {
      // Matches the meeting-chats set except that DirectMessageFilter, fourth here, replaces that
      // folder's MeetingsTodayFilter.
      return CollectionsKt.listOf(new ListItem[]{new UnreadFilter(), new MentionFilter(), new AtAllFilter(), new DirectMessageFilter(), new ExternalFilter(), new MutedFilter()});
   }

   @Override
   public List<ListSorter<ChatListItem>> loadSortOptions() {
      // This is the same sorter list as the meeting-chats folder: recent, unread-first, then
      // alphabetical.
      return CollectionsKt.listOf(new SortOption[]{new CSLSortRecent(), new CSLSortUnreadFirst(), new CSLSortAlphabetical()});
   }
}
