package us.zoom.zmsg.util;

import java.util.ArrayList;
import java.util.List;

import us.zoom.zmsg.msgapp.MessengerInstance;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;
import us.zoom.zmsg.ptapp.trigger.ThreadDataProvider;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * Reads one session's thread data from the engine for the thread screen: the replies that
 * mention the user or everyone, those marked unread, and how much of the session is unread.
 */
public class ThreadMessageHelper {

    /**
     * How far the user has read: the time of the last read message and the count after it.
     */
    public static class ReadStatistic {
        public long readTime;
        private final int unreadCount;

        public ReadStatistic(long readTime, int unreadCount) {
            this.readTime = readTime;
            this.unreadCount = unreadCount;
        }

        public int getUnreadCount() {
            return unreadCount;
        }
    }

    /**
     * One unread message of the session: its id and time, and the thread it belongs to with the
     * thread's time (the time of the thread's first message; a message that starts a thread has
     * its own id and time there).
     */
    public static class UnreadEntry {
        public final String messageId;
        public final long messageTime;
        public final String threadId;
        public final long threadTime;

        public UnreadEntry(String messageId, long messageTime, String threadId, long threadTime) {
            this.messageId = messageId;
            this.messageTime = messageTime;
            this.threadId = threadId;
            this.threadTime = threadTime;
        }
    }

    /** Orders unread messages oldest first by their own time. */
    public static int compareEntries(UnreadEntry a, UnreadEntry b) {
        return Long.compare(a.messageTime, b.messageTime);
    }

    /** Orders unread messages by their thread's time, oldest thread first, then by their own time. */
    public static int compareByThreadTimeA(UnreadEntry a, UnreadEntry b) {
        int byThread = Long.compare(a.threadTime, b.threadTime);
        return byThread != 0 ? byThread : compareEntries(a, b);
    }

    protected final String sessionId;
    protected final MessengerInstance messengerInst;

    public ThreadMessageHelper(String sessionId, MessengerInstance messengerInst) {
        this.sessionId = sessionId;
        this.messengerInst = messengerInst;
    }

    private ThreadDataProvider getThreadDataProvider() {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        return zoomMessenger == null ? null : zoomMessenger.getThreadDataProvider();
    }

    /**
     * The thread's replies that mention the user (atMe) or everyone.
     */
    public List<String> getAtMessages(String threadId, boolean atMe) {
        ThreadDataProvider provider = getThreadDataProvider();
        return provider == null ? new ArrayList<>() : provider.getAtMessages(sessionId, threadId, atMe);
    }

    /**
     * The thread's replies with any mention: those of the user and those of everyone.
     */
    public List<String> getAtAnyMessages(String threadId) {
        List<String> ids = getAtMessages(threadId, true);
        for (String id : getAtMessages(threadId, false)) {
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    public List<String> getMarkUnreadMessages(String threadId) {
        ThreadDataProvider provider = getThreadDataProvider();
        return provider == null ? new ArrayList<>() : provider.getMarkUnreadMessages(sessionId, threadId);
    }

    /**
     * The session's unread messages sent after the given time, and the time of the newest message
     * read before them; null without a messenger or session.
     */
    public ReadStatistic getReadStatistic(long sinceTime) {
        ZoomMessenger zoomMessenger = messengerInst.getZoomMessenger();
        ZoomChatSession session = zoomMessenger == null ? null : zoomMessenger.getSessionById(sessionId);
        if (session == null) {
            return null;
        }
        int count = session.getMessageCount();
        int unread = Math.min(session.getUnreadMessageCount(), count);
        int firstUnread = count - unread;
        long readTime = sinceTime;
        int unreadSince = 0;
        for (int i = 0; i < count; i++) {
            ZoomMessage message = session.getMessageAt(i);
            if (message == null || message.getServerSideTime() <= sinceTime) {
                continue;
            }
            if (i < firstUnread) {
                readTime = Math.max(readTime, message.getServerSideTime());
            } else {
                unreadSince++;
            }
        }
        return new ReadStatistic(readTime, unreadSince);
    }
}
