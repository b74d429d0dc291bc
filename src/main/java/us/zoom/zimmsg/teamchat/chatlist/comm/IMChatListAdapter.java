/*
 * Fits the shared chat list adapter to a ChatListConfig and a pluggable sorter. When a filter is
 * set, filterData can replace the incoming list for some filter types with lists built fresh by
 * ChatListItemProvider. filterItem then admits only items the filter accepts. setFilter clears the
 * per-filter bean cache and refreshes, and setSorting swaps the comparator only when the sorter
 * type changes.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm;

import android.content.Context;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ListUtils;
import kotlin.jvm.internal.Intrinsics;

import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.widget.recyclerview.SectionItem;
import us.zoom.zimmsg.chatlist.MMChatListAdapter;
import us.zoom.zimmsg.chatlist.model.ChatListItemBeans;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zmsg.dataflow.MMViewOwner;
import us.zoom.zmsg.list.ListItem;
import us.zoom.zmsg.list.ListSorter;
import us.zoom.zmsg.view.mm.ChatListItem;

public final class IMChatListAdapter extends MMChatListAdapter {
    private final ChatListConfig filter2;
    /**
     * Bean cache given to the base adapter through getExternalBeanMap while a filter is set;
     * setFilter empties it so beans built under the previous filter are not reused.
     */
    private final HashMap<String, ChatListItemBeans> modelCache;

    public IMChatListAdapter(Context context, MMViewOwner owner, ChatListConfig chatListConfig) {
        super(context, owner);
        this.filter2 = chatListConfig;
        this.modelCache = new HashMap<>();
    }

    @Override
    public Map<String, ChatListItemBeans> getExternalBeanMap() {
        // With no filter the base adapter gets null instead of this cache.
        return getFilter() != null ? this.modelCache : null;
    }

    /**
     * Returns whether the comparator changed. For example, a sorter of the same type as the
     * current one builds an equal SortingComparator, so this returns false and logs nothing.
     * Passing null twice also returns false, because both comparators are null.
     */
    public final boolean setSorting(ListSorter<ChatListItem> listSorter) {
        SortingComparator comparator = listSorter != null ? new SortingComparator(listSorter) : null;
        if (Intrinsics.areEqual(getComparator(), comparator)) {
            return false;
        }
        LogHelper.debug(getLogTag(), ListUtils.concat("set sorting: ", listSorter != null ? listSorter.getTag() : null), new Object[0]);
        setComparator(comparator);
        return true;
    }

    @Override
    public void setFilter(ListItem<ChatListItem> listItem) {
        super.setFilter(listItem);
        // The cache is cleared after the base filter is set and before refreshAll, so the refresh
        // rebuilds beans for the new filter.
        this.modelCache.clear();
        refreshAll();
    }

    @Override
    @Nullable
    public ChatListItemBeans getFallbackBean(@NotNull ListItem<ChatListItem> listItem) {
        // No fallback bean is ever supplied.
        return null;
    }

    /**
     * The incoming list is used only on the base path: no filter, no messenger, or a pinned
     * config. Otherwise type 3 gives one-to-one chats, 5 gives muted chats and 7 gives meeting
     * chats, each built fresh from the messenger. Any other type falls back to base filtering.
     */
    @Override
    @NotNull
    public List<ChatListItem> filterData(@NotNull List<? extends ChatListItem> list) {
        List<ChatListItem> chatListItems;
        ListItem<ChatListItem> filter = getFilter();
        if (filter == null) {
            return super.filterData(list);
        }
        ChatListConfig chatListConfig = this.filter2;
        boolean pinned = false;
        if (chatListConfig != null) {
            pinned = chatListConfig.isPinned();
        }
        if (MessengerModule.getMessengerInstance().getZoomMessenger() == null || pinned) {
            return super.filterData(list);
        }
        int type = filter.getType();
        if (type == 3) {
            ChatListItemProvider companion = ChatListItemProvider.instance;
            chatListItems = companion.getP2PChatItems(this.filter2);
        } else if (type == 5) {
            ChatListItemProvider companion2 = ChatListItemProvider.instance;
            chatListItems = companion2.getMutedChatItems(this.filter2);
        } else if (type != 7) {
            return super.filterData(list);
        } else {
            ChatListItemProvider companion3 = ChatListItemProvider.instance;
            chatListItems = companion3.getMeetingChatItems(this.filter2);
        }
        return chatListItems;
    }

    public final ChatListConfig getChatListConfig() {
        return this.filter2;
    }

    @Override
    @Nullable
    public ChatListItem filterItem(@NotNull ChatListItem chatListItem) {
        ListItem<ChatListItem> filter = getFilter();
        boolean accepted = true;
        if (!(filter != null && filter.accept(chatListItem))) {
            accepted = false;
        }
        if (accepted) {
            return chatListItem;
        }
        return null;
    }

    /**
     * Orders section items by the sorter's ChatListItem comparator; both sides must be
     * ChatListItemBeans, because compare casts them before reading their items.
     */
    private static final class SortingComparator implements Comparator<SectionItem> {
        private final Comparator<ChatListItem> comparator;
        private final ListSorter<ChatListItem> source;

        public SortingComparator(@NotNull ListSorter<ChatListItem> listSorter) {
            this.source = listSorter;
            this.comparator = listSorter.getComparator();
        }

        @Override
        public int compare(@NotNull SectionItem lhs, @NotNull SectionItem rhs) {
            Comparator<ChatListItem> comparator2 = this.comparator;
            return comparator2.compare(((ChatListItemBeans) lhs).getItem(), ((ChatListItemBeans) rhs).getItem());
        }

        // Two comparators are equal when they sort by the same sorter type
        @Override
        public boolean equals(@Nullable Object obj) {
            boolean equal = true;
            if (this == obj) {
                return true;
            }
            // Only objects of exactly this class can be equal, which is what lets setSorting skip
            // a sorter of the current type.
            if (obj == null || !SortingComparator.class.equals(obj.getClass()) || this.source.getType() != ((SortingComparator) obj).source.getType()) {
                equal = false;
            }
            return equal;
        }
    }
}
