package us.zoom.zimmsg.teamchat.chatlist.comm;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The sessions whose last message the chat lists already asked the messenger to load: each is
 * asked once, until the chat caches are cleared (ChatSessionCleanupManager, on sign-out or group
 * changes).
 */
public final class ChatListMessageCtx {
    public static final ChatListMessageCtx INSTANCE = new ChatListMessageCtx();

    private final Set<String> requested = new HashSet<>();

    private ChatListMessageCtx() {
    }

    /**
     * Of the given session ids, those not asked for yet, in their order; they count as asked from
     * now on.
     */
    public synchronized List<String> fromSessionIds(List<String> sessionIds) {
        List<String> result = new ArrayList<>();
        for (String sessionId : sessionIds) {
            if (sessionId != null && requested.add(sessionId)) {
                result.add(sessionId);
            }
        }
        return result;
    }

    /** Forgets every request, so the next lists ask again. */
    public synchronized void clear() {
        requested.clear();
    }
}
