package us.zoom.zimmsg.chatlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * The rows a chat list shows, one per session, kept by session id. When a session changes, an
 * {@link ItemUpdateChecker} tells which of its rows are to be built again (see FilterDispatcher).
 */
public class ChatListDataSource {

    /** Tells whether item, a row of the list, is to be built again now that session changed. */
    public interface ItemUpdateChecker {
        boolean shouldUpdate(@NonNull ZoomChatSession session, @NonNull ChatListItem item);
    }

    @NonNull
    private final Map<String, ChatListItem> items = new LinkedHashMap<>();

    /** Puts these rows in place of the current ones. */
    public void setItems(@Nullable List<? extends ChatListItem> newItems) {
        items.clear();
        if (newItems != null) {
            for (ChatListItem item : newItems) {
                items.put(item.getKey(), item);
            }
        }
    }

    /** The row of the session; null when the list shows none. */
    @Nullable
    public ChatListItem getItem(@Nullable String sessionId) {
        return sessionId == null ? null : items.get(sessionId);
    }

    /** item is the row host shows for session: it is built again from the session. */
    public static boolean refreshSessionItemWith(@NonNull ChatListDataSource host, @NonNull ZoomChatSession session,
            @NonNull ChatListItem item) {
        String sessionId = session.getSessionId();
        return sessionId != null && sessionId.equals(item.getKey()) && host.getItem(sessionId) == item;
    }

    /**
     * item is the row host shows for session and its unread or marked-unread count is no longer the
     * session's: it is built again.
     */
    public static boolean updateSessionItemOf(@NonNull ChatListDataSource host, @NonNull ZoomChatSession session,
            @NonNull ChatListItem item) {
        return refreshSessionItemWith(host, session, item)
                && (item.getUnreadCount() != session.getTotalUnreadMessageCount()
                || item.getMarkedUnreadCount() != session.getMarkUnreadMessageCount());
    }

    /** The mentions of the user (@me) among the row's unread messages. */
    public static int unreadAtMeCountOf(@NonNull ChatListItem item) {
        return item.getMentionCount();
    }
}
