package us.zoom.zimmsg.chatlist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import us.zoom.uicommon.widget.recyclerview.ZMSectionAdapter;
import us.zoom.uicommon.widget.recyclerview.ZMSectionRecyclerView;
import us.zoom.zimmsg.chatlist.model.ChatListItemBeans;
import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * The chat list: a section list whose rows are chat sessions (ChatListItemBeans).
 */
public class MMChatListRecyclerView extends ZMSectionRecyclerView {
    public MMChatListRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MMChatListRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MMChatListRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Scrolls the session's row to the top; nothing when the list does not show the session. */
    public void scrollToSession(@Nullable String sessionId) {
        if (sessionId == null || !(getAdapter() instanceof ZMSectionAdapter)) {
            return;
        }
        int position = ((ZMSectionAdapter<?, ?, ?>) getAdapter()).getDataPosition(item -> sessionId.equals(item.getSectionItemKey()));
        if (position >= 0) {
            scrollToItem(position);
        }
    }

    /** The sessions of the rows on screen; null when the list has no adapter or layout yet. */
    @Nullable
    public List<ChatListItem> getVisibleItems() {
        if (!(getAdapter() instanceof ZMSectionAdapter) || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return null;
        }
        ZMSectionAdapter<?, ?, ?> adapter = (ZMSectionAdapter<?, ?, ?>) getAdapter();
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first == NO_POSITION || last == NO_POSITION) {
            return null;
        }
        List<ChatListItem> items = new ArrayList<>();
        for (int position = first; position <= last; position++) {
            Object bean = adapter.getDataAt(position);
            if (bean instanceof ChatListItemBeans && !(((ChatListItemBeans) bean).getItem() instanceof MMChatListAdapter.PlaceholderChatItem)) {
                items.add(((ChatListItemBeans) bean).getItem());
            }
        }
        return items;
    }
}
