/*
 * Configures the meeting-chats folder with a folder name, a disabled filter bar, six filter
 * options and three sort options. Each load call creates new filter and sorter objects and returns
 * them in read-only Kotlin lists.
 */
package us.zoom.zimmsg.teamchat.chatlist.meetingchats;

import java.util.List;

import kotlin.collections.CollectionsKt;

import us.zoom.zimmsg.teamchat.chatlist.comm.module.FolderSortFilterViewModel;
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.AtAllFilter;
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.ExternalFilter;
import us.zoom.zimmsg.teamchat.chatlist.comm.module.filter.MeetingsTodayFilter;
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

public final class CLMeetingChatModule extends FolderSortFilterViewModel {
   public static final int VERSION = 0;

   @Override
   public String getFolderName() {
      return "sidebar_meeting_chats";
   }

   @Override
   public boolean isFilterBarEnabled() {
      // Filter options are still supplied by loadGroupOptions even though this returns false.
      return false;
   }

   @Override
   public List<ListItem<ChatListItem>> loadGroupOptions() {
      // Compared with the starred folder, MeetingsTodayFilter takes the place of
      // DirectMessageFilter; the other five filters are the same.
      return CollectionsKt.listOf(new ListItem[]{new UnreadFilter(), new MentionFilter(), new AtAllFilter(), new ExternalFilter(), new MeetingsTodayFilter(), new MutedFilter()});
   }

   @Override
   public List<ListSorter<ChatListItem>> loadSortOptions() {
      // Recent, unread-first and alphabetical sorters, in that order, the same set the starred
      // folder uses.
      return CollectionsKt.listOf(new SortOption[]{new CSLSortRecent(), new CSLSortUnreadFirst(), new CSLSortAlphabetical()});
   }
}
