/*
 * Chat list filter that accepts chats needing attention, either through a mention or through a
 * positive unread, marked-unread or unread-thread count.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.module.filter;

import org.jetbrains.annotations.NotNull;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.list.ListItem;
import us.zoom.zmsg.view.mm.ChatListItem;

public final class UnreadFilter implements ListItem<ChatListItem> {
    public static final int $stable = 0;

    @Override
    public boolean accept(ChatListItem chatListItem) {
        // A mention is enough for the chat to pass, even when the chat is muted.
        if (chatListItem.hasMention()) {
            return true;
        }
        // A muted chat with no unread messages is dropped even if it has marked-unread or
        // unread-thread counts. For example, a muted chat with 0 unread and 1 marked unread gives
        // false, while the same counts in an unmuted chat give true.
        if (chatListItem.isMuted() && chatListItem.getUnreadCount() <= 0) {
            return false;
        }
        if (chatListItem.getUnreadCount() > 0 || chatListItem.getMarkedUnreadCount() > 0 || chatListItem.getUnreadThreadCount() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public int getId() {
        return R.string.zm_im_chatlist_filter_unread_516881;
    }

    @Override
    public int getPriority() {
        return getId();
    }

    @Override
    public int getSpan() {
        return R.string.zm_im_chatlist_filter_empty_unread_552428;
    }

    @Override
    @NotNull
    public String getTag() {
        return "Unread";
    }

    @Override
    public int getType() {
        return 6;
    }
}
