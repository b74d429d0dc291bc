/*
 * Chat list filter that accepts one-to-one chats and rejects groups, the user's own notes chat,
 * app chats, and buddies that are robots or room contacts.
 */
package us.zoom.zimmsg.teamchat.chatlist.comm.module.filter;

import org.jetbrains.annotations.NotNull;

import us.zoom.videomeetings.R;
import us.zoom.zmsg.list.ListItem;
import us.zoom.zmsg.view.mm.ChatListItem;

public final class DirectMessageFilter implements ListItem<ChatListItem> {
    public static final int $stable = 0;

    @Override
    public boolean accept(ChatListItem chatListItem) {
        // Only one-to-one chats with a real person count as direct messages.
        if (chatListItem.isGroup() || chatListItem.isMyNotes() || chatListItem.isAppChat() || chatListItem.getBuddyMetaInfo() == null || chatListItem.getBuddyMetaInfo().getIsRobot() || chatListItem.getBuddyMetaInfo().isZoomRoomContact()) {
            return false;
        }
        return true;
    }

    @Override
    public int getId() {
        return R.string.zm_im_chatlist_filter_direct_msgs_one_to_one_832990;
    }

    @Override
    public int getPriority() {
        return getId();
    }

    @Override
    public int getSpan() {
        return R.string.zm_im_chatlist_filter_empty_direct_552428;
    }

    @Override
    @NotNull
    public String getTag() {
        return "1:1";
    }

    @Override
    public int getType() {
        return 3;
    }
}
