/*
 * An ItemStore of chat list items keyed by string that keeps the possibly null config it was
 * created with, readable through getFilter.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm;

import org.jetbrains.annotations.Nullable;

import us.zoom.zmsg.list.ItemStore;
import us.zoom.zmsg.view.mm.ChatListItem;

public final class FilteredChatList extends ItemStore<String, ChatListItem> {

    private final ChatListConfig filter;

    public FilteredChatList(@Nullable ChatListConfig chatListConfig) {
        this.filter = chatListConfig;
    }

    @Nullable
    public final ChatListConfig getFilter() {
        return this.filter;
    }
}
