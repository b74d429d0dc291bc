package us.zoom.zmsg.ptapp.trigger;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the native messaging engine's thread data: which threads the user follows, by
 * session and thread (the thread's first message id).
 */
public class ThreadDataProvider {
    private final Set<String> followed = new HashSet<>();

    private static String key(String sessionId, String threadId) {
        return sessionId + "\n" + threadId;
    }

    public boolean isThreadFollowed(String sessionId, String threadId) {
        return followed.contains(key(sessionId, threadId));
    }

    public boolean followThread(String sessionId, String threadId) {
        return followed.add(key(sessionId, threadId));
    }

    public boolean unfollowThread(String sessionId, String threadId) {
        return followed.remove(key(sessionId, threadId));
    }
}
