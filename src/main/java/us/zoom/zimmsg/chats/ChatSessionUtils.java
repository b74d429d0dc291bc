package us.zoom.zimmsg.chats;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.zimmsg.module.MessengerModule;
import us.zoom.zimmsg.navigation.NavigationRouter;
import us.zoom.zmsg.view.mm.ChatListItem;

/**
 * The chats the user opened through a link but is not a member of yet ("fake" sessions): the chat
 * list shows them as rows (title and detail) above the messenger's own sessions until the user
 * joins (the group turns up with the user in it) or drops them.
 */
public final class ChatSessionUtils {

    @NonNull
    public static final ChatSessionUtils INSTANCE = new ChatSessionUtils();

    private ChatSessionUtils() {
    }

    /** Starts with no marked session (marks are kept for the process only). */
    public void init() {
        ChatSessionManager.clear();
    }

    /** Shows the session in the chat list with this title and detail until it is removed. */
    public void markSession(@Nullable String sessionId, @Nullable String title, @Nullable String detail) {
        if (StringUtils.isEmptyOrNull(sessionId)) {
            return;
        }
        ChatSessionManager.put(sessionId, title, detail);
    }

    public void removeSession(@Nullable String sessionId) {
        if (sessionId != null) {
            ChatSessionManager.remove(sessionId);
        }
    }

    /** The user is now in the group: its marked row gives way to the messenger's own session. */
    public void handleGroupChanged(@Nullable String groupId) {
        removeSession(groupId);
    }

    /**
     * The marked sessions, as chat list rows in the order they were marked.
     */
    public static final class ChatSessionManager {

        private static final Map<String, ChatListItem> sessions = new LinkedHashMap<>();

        private ChatSessionManager() {
        }

        static synchronized void put(@NonNull String sessionId, @Nullable String title, @Nullable String detail) {
            ChatListItem item = new ChatListItem(MessengerModule.getInstance(), NavigationRouter.getInstance());
            item.setSessionId(sessionId);
            item.setTitle(title == null ? "" : title);
            item.setSubtitle(detail == null ? "" : detail);
            sessions.put(sessionId, item);
        }

        static synchronized void remove(@NonNull String sessionId) {
            sessions.remove(sessionId);
        }

        static synchronized void clear() {
            sessions.clear();
        }

        @NonNull
        public static synchronized List<ChatListItem> getSessions() {
            return new ArrayList<>(sessions.values());
        }

        /** The list has shown the session's row. */
        public static synchronized void onSessionLoaded(@Nullable String sessionId) {
            ChatListItem item = sessionId == null ? null : sessions.get(sessionId);
            if (item != null) {
                item.setLoaded(true);
            }
        }
    }
}
