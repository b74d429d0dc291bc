package us.zoom.zimmsg.view.mm;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import us.zoom.videomeetings.R;
import us.zoom.zimmsg.chatlist.MMChatListItemView;
import us.zoom.zimmsg.chatlist.model.ChatListItemBeans;
import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * A chat list row as a view of its own (zm_mm_chat_session_list_item), for lists that build their
 * rows without the chat list's adapter: bind shows a session the way the chat list's row does.
 */
public class MMChatsListItemView extends FrameLayout {
    @NonNull
    private final MMChatListItemView holder;

    public MMChatsListItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.zm_mm_chat_session_list_item, this, true);
        holder = new MMChatListItemView(this);
    }

    public void bind(@NonNull ChatListItem item) {
        new ChatListItemBeans(item).bind(holder);
    }
}
