/*
 * Chat list filter that accepts chats for which hasMention is true, whatever their mute state. The
 * @all filter, by contrast, excludes muted chats.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.module.filter;

import org.jetbrains.annotations.NotNull;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.list.ListItem;
import us.zoom.zmsg.view.mm.ChatListItem;

public final class MentionFilter implements ListItem<ChatListItem> {
    public static final int $stable = 0;

    @Override
    public boolean accept(ChatListItem chatListItem) {
        return chatListItem.hasMention();
    }

    @Override
    public int getId() {
        return R.string.zm_im_chatlist_filter_mentions_692682;
    }

    @Override
    public int getPriority() {
        return getId();
    }

    @Override
    public int getSpan() {
        return R.string.zm_im_chatlist_filter_empty_mention_552428;
    }

    @Override
    @NotNull
    public String getTag() {
        return "Mention";
    }

    @Override
    public int getType() {
        // This filter uses type 1, and the sibling filters use 2 through 7, each filter with its
        // own value.
        return 1;
    }
}
