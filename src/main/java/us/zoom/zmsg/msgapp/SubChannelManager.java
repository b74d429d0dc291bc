package us.zoom.zmsg.msgapp;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The sub-channels (threads) of a messaging context's channels that the engine reported holding
 * unread messages, by channel.
 */
public class SubChannelManager {
    private final Map<String, Set<String>> unreadSubChannels = new HashMap<>();

    /** The engine reported an unread message in the channel's sub-channel (thread). */
    public synchronized void notifyUnreadMsg(String sessionId, String threadId) {
        if (sessionId != null && threadId != null) {
            unreadSubChannels.computeIfAbsent(sessionId, id -> new LinkedHashSet<>()).add(threadId);
        }
    }
}
