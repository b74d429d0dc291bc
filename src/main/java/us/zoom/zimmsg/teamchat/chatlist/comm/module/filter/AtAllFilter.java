/*
 * Chat list filter that keeps chats with an @all mention unless the chat is muted. Its id and span
 * are string resource ids, and its tag and type set it apart from the sibling filters.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.module.filter;

import org.jetbrains.annotations.NotNull;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.list.ListItem;
import us.zoom.zmsg.view.mm.ChatListItem;

public final class AtAllFilter implements ListItem<ChatListItem> {
    public static final int $stable = 0;

    @Override
    public boolean accept(ChatListItem chatListItem) {
        if (chatListItem.hasAtAllMention() && !chatListItem.isMuted()) {
            return true;
        }
        return false;
    }

    @Override
    public int getId() {
        return R.string.zm_im_chatlist_filter_atall_692682;
    }

    @Override
    public int getPriority() {
        // Priority reuses the id value, as in every sibling filter, so ordering by priority
        // follows the resource id values.
        return getId();
    }

    @Override
    public int getSpan() {
        return R.string.zm_im_chatlist_filter_empty_atall_692682;
    }

    @Override
    @NotNull
    public String getTag() {
        return "AtAll";
    }

    @Override
    public int getType() {
        return 2;
    }
}
