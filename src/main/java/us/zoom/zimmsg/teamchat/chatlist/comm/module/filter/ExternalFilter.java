/*
 * Chat list filter that accepts exactly the chats whose isExternal flag is set. Type 4 and the
 * "External" tag set it apart from the other filters.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.module.filter;

import org.jetbrains.annotations.NotNull;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.list.ListItem;
import us.zoom.zmsg.view.mm.ChatListItem;

public final class ExternalFilter implements ListItem<ChatListItem> {
    public static final int $stable = 0;

    @Override
    public boolean accept(ChatListItem chatListItem) {
        return chatListItem.isExternal();
    }

    @Override
    public int getId() {
        return R.string.zm_im_chatlist_filter_external_929464;
    }

    @Override
    public int getPriority() {
        // As in every sibling filter, priority equals the resource id returned by getId.
        return getId();
    }

    @Override
    public int getSpan() {
        return R.string.zm_im_chatlist_filter_empty_external_929464;
    }

    @Override
    @NotNull
    public String getTag() {
        return "External";
    }

    @Override
    public int getType() {
        return 4;
    }
}
