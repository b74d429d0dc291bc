package us.zoom.zmsg.ptapp.mgr;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the native messaging engine's links to chats and messages (deep links): whether a
 * chat may be linked to. The stand-in
 * allows links to every chat but those the engine turned them off for (none here).
 */
public class DeepLinkV2Manager {
    private final Set<String> unlinkableSessions = new HashSet<>();

    /** Whether links to the session (or one message of it, at that time) may be made; never null here. */
    public Boolean isLinkingEnable(String sessionId, String messageId, long messageTime) {
        return !unlinkableSessions.contains(sessionId);
    }
}
