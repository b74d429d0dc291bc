package us.zoom.zmsg.ptapp.trigger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the native messaging engine's thread data: which threads the user follows, by
 * session and thread (the thread's first message id), and the user's reactions to messages.
 */
public class ThreadDataProvider {
    private final Set<String> followed = new HashSet<>();
    private final Map<String, Set<String>> reactions = new HashMap<>();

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

    /** The key the engine files an emoji under; the stand-in files it under its own text. */
    public String getEmojiStrKey(String emoji) {
        return emoji;
    }

    /**
     * Adds the user's reaction to a message; the request id, or null when the message already
     * has it.
     */
    public String addEmojiForMessage(String sessionId, String messageGuid, String emojiKey, String options, String emoji) {
        Set<String> keys = reactions.get(key(sessionId, messageGuid));
        if (keys == null) {
            keys = new HashSet<>();
            reactions.put(key(sessionId, messageGuid), keys);
        }
        return keys.add(emojiKey) ? UUID.randomUUID().toString() : null;
    }

    /**
     * Removes the user's reaction from a message; the request id, or null when it had none.
     */
    public String removeEmojiForMessage(String sessionId, String messageGuid, String emojiKey, String options, String emoji) {
        Set<String> keys = reactions.get(key(sessionId, messageGuid));
        return keys != null && keys.remove(emojiKey) ? UUID.randomUUID().toString() : null;
    }
}
