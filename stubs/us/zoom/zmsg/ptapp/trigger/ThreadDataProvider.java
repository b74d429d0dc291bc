package us.zoom.zmsg.ptapp.trigger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import com.belrozo.videobox.ptapp.IMProtos;

import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;

/**
 * Stand-in for the native messaging engine's thread data: which threads the user follows, by
 * session and thread (the thread's first message id), and the user's reactions to messages.
 */
public class ThreadDataProvider {
    private final Set<String> followed = new HashSet<>();
    private final Map<String, Set<String>> reactions = new HashMap<>();
    private final ZoomMessenger messenger;

    public ThreadDataProvider() {
        this(null);
    }

    /** The thread data of that messenger's sessions. */
    public ThreadDataProvider(ZoomMessenger messenger) {
        this.messenger = messenger;
    }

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

    /**
     * The replies of a thread that mention the user (atMe) or everyone; the stand-in keeps no
     * mentions, so none.
     */
    public List<String> getAtMessages(String sessionId, String threadId, boolean atMe) {
        return new ArrayList<>();
    }

    /** The replies of a thread that the user marked unread; the stand-in keeps no marks. */
    public List<String> getMarkUnreadMessages(String sessionId, String threadId) {
        return new ArrayList<>();
    }

    /** The keys of the emojis the user has reacted to the message with (empty when none). */
    public List<String> getEmojisForMessage(String sessionId, String messageGuid) {
        Set<String> keys = reactions.get(key(sessionId, messageGuid));
        return keys == null ? new ArrayList<>() : new ArrayList<>(keys);
    }

    /** True when the user has reacted to the message with the emoji of that key. */
    public boolean hasEmojiForMessage(String sessionId, String messageGuid, String emojiKey) {
        Set<String> keys = reactions.get(key(sessionId, messageGuid));
        return keys != null && keys.contains(emojiKey);
    }

    /** The kept message of that id in the session, or null. */
    public ZoomMessage getMessagePtr(String sessionId, String messageId) {
        ZoomChatSession session = messenger != null ? messenger.findSessionById(sessionId) : null;
        return session != null && messageId != null ? session.getMessageById(messageId) : null;
    }

    /** Whether the message is stored; the stand-in keeps every message loaded. */
    public IMProtos.DBExistResult isMessageExistInDB(String sessionId, String messageId) {
        return IMProtos.DBExistResult.newBuilder()
                .setExist(getMessagePtr(sessionId, messageId) != null)
                .setLoading(false)
                .build();
    }

    /**
     * Asks for a thread's messages; the stand-in holds them all already. The request id.
     */
    public String syncSingleThreadContext(String sessionId, String threadId, long threadTime) {
        return UUID.randomUUID().toString();
    }

    /** Kept threads are always current. */
    public boolean isThreadDirty(String sessionId, String threadId) {
        return false;
    }

    /** 0: the stand-in keeps no replies, so a thread has no comments to fetch. */
    public int threadHasCommentsOdds(ZoomMessage message) {
        return 0;
    }

    private int threadSortType;

    /** How a session's threads are ordered: 0 by the newest reply (the default), 1 by the thread's own time. */
    public int getThreadSortType() {
        return threadSortType;
    }

    public void setThreadSortType(int threadSortType) {
        this.threadSortType = threadSortType;
    }
    /**
     * Asks for up to count threads of a session up to (dir 1) or from (dir 2) the thread of that id,
     * or when none is found, of that server time; with neither, the session's latest threads. The
     * stand-in keeps every thread loaded, so the page comes from its store at once, in the order the
     * threads were sent, and no request goes out (no request ids): its state is 1 when the page
     * reaches the session's first (dir 1) or last (dir 2) thread, else 16 (more to page).
     */
    public IMProtos.ThreadDataResult getThreadData(String sessionId, int count, String threadId, long threadServerTime, int dir) {
        IMProtos.ThreadDataResult.Builder result = IMProtos.ThreadDataResult.newBuilder().setDir(dir);
        if (sessionId != null) {
            result.setChannelId(sessionId);
        }
        if (threadId != null) {
            result.setStartThread(threadId);
        }
        result.setStartThrSvrT(threadServerTime);
        List<ZoomMessage> threads = getThreads(sessionId);
        int start = indexOfThread(threads, threadId);
        if (start < 0 && threadServerTime != 0) {
            for (start = dir == 1 ? threads.size() - 1 : 0; start >= 0 && start < threads.size(); start += dir == 1 ? -1 : 1) {
                long time = threads.get(start).getServerSideTime();
                if (dir == 1 ? time <= threadServerTime : time >= threadServerTime) {
                    break;
                }
            }
        } else if (start < 0) {
            start = dir == 1 ? threads.size() - 1 : threads.size();
        }
        int from = dir == 1 ? Math.max(0, start - count + 1) : Math.max(0, start);
        int to = dir == 1 ? start + 1 : Math.min(threads.size(), start + count);
        for (int i = from; i < to; i++) {
            result.addThreadIds(threads.get(i).getMessageID());
        }
        boolean edge = dir == 1 ? from == 0 : to >= threads.size();
        return result.setCurrState(edge ? 1 : 16).build();
    }

    /** The same from the thread of that id. */
    public IMProtos.ThreadDataResult getThreadData(String sessionId, int count, String threadId, int dir) {
        return getThreadData(sessionId, count, threadId, 0, dir);
    }

    /** The same from that server time. */
    public IMProtos.ThreadDataResult getThreadData(String sessionId, int count, long serverTime, int dir) {
        return getThreadData(sessionId, count, null, serverTime, dir);
    }

    /** The kept message of the session sent at that server time, or null. */
    public ZoomMessage getMessagePtr(String sessionId, long serverTime) {
        for (ZoomMessage message : getThreads(sessionId)) {
            if (message.getServerSideTime() == serverTime) {
                return message;
            }
        }
        return null;
    }

    /** The stand-in keeps every reply, so a thread's reply count is always accurate. */
    public boolean isThreadCommentInfoAccurate(ZoomMessage message) {
        return message != null;
    }

    /** Whether the session has threads older than that one. */
    public boolean moreHistoricThreads(String sessionId, String threadId) {
        return indexOfThread(getThreads(sessionId), threadId) > 0;
    }

    /** Whether the session has threads newer than that one. */
    public boolean moreRecentThreads(String sessionId, String threadId) {
        List<ZoomMessage> threads = getThreads(sessionId);
        int index = indexOfThread(threads, threadId);
        return index >= 0 && index < threads.size() - 1;
    }

    /** The session's threads (its messages but the replies), in the order they were sent. */
    private List<ZoomMessage> getThreads(String sessionId) {
        List<ZoomMessage> threads = new ArrayList<>();
        ZoomChatSession session = messenger != null ? messenger.findSessionById(sessionId) : null;
        for (int i = 0; session != null && i < session.getMessageCount(); i++) {
            ZoomMessage message = session.getMessageAt(i);
            if (message != null && !message.isComment()) {
                threads.add(message);
            }
        }
        return threads;
    }

    private static int indexOfThread(List<ZoomMessage> threads, String threadId) {
        for (int i = 0; threadId != null && i < threads.size(); i++) {
            if (threadId.equals(threads.get(i).getMessageID())) {
                return i;
            }
        }
        return -1;
    }
}
