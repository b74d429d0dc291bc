/*
 * Chat list filter that accepts every muted chat, whatever its unread or mention state.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.module.filter;

import org.jetbrains.annotations.NotNull;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.list.ListItem;
import us.zoom.zmsg.view.mm.ChatListItem;

public final class MutedFilter implements ListItem<ChatListItem> {
    public static final int $stable = 0;

    @Override
    public boolean accept(ChatListItem chatListItem) {
        return chatListItem.isMuted();
    }

    @Override
    public int getId() {
        return R.string.zm_im_chatlist_filter_muted_516881;
    }

    @Override
    public int getPriority() {
        return getId();
    }

    @Override
    public int getSpan() {
        // Span returns a second string resource id, separate from the one used for both id and
        // priority.
        return R.string.zm_im_chatlist_filter_empty_muted_552428;
    }

    @Override
    @NotNull
    public String getTag() {
        return "Muted";
    }

    @Override
    public int getType() {
        return 5;
    }
}
