// Stand-in for the native phone engine's scheduled-message service sink
// (IPBXScheduleMessageServiceEventSinkUI). The engine answers its scheduled-message requests (a sync
// of one session or of the list, a create) on the listeners kept here; without the phone server no
// sync request is sent (the message manager gives no request id), so no sync answer comes; a create is
// kept by the stand-in's store and answered.
package us.zoom.zphone.zpbx.server;

import com.belrozo.videobox.ptapp.PhoneProtos;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IPBXScheduleMessageServiceEventSinkUI {
    private static final IPBXScheduleMessageServiceEventSinkUI instance = new IPBXScheduleMessageServiceEventSinkUI();

    private final List<ScheduleEventListener> listeners = new CopyOnWriteArrayList<>();

    public static IPBXScheduleMessageServiceEventSinkUI getInstance() {
        return instance;
    }

    public void addListener(ScheduleEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ScheduleEventListener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners the create request requestId is done (errorCode 0) with the new message's id. */
    public void notifyCreateScheduleDone(int errorCode, String requestId, String scheduleId) {
        for (ScheduleEventListener listener : listeners) {
            listener.onCreateScheduleDone(errorCode, null, requestId, scheduleId);
        }
    }

    public interface ScheduleEventListener {
        /** The answer (result 0: done) to the request requestId about one session's scheduled messages. */
        void onScheduleMessageChanged(int result, String requestId);

        /** The answer to the list request requestId: the ids added, updated and removed. */
        void onScheduleMessageListChanged(int result, String requestId, List<String> added, List<String> updated,
                List<String> removed);

        /** The answer to the create request requestId (errorCode 0: done): the new scheduled message's id. */
        default void onCreateScheduleDone(int errorCode, String message, String requestId, String scheduleId) {
        }

        /** An image of a scheduled message (its index names the schedule) was sent to the server, or failed. */
        default void onFileTransferResult(PhoneProtos.WebFileIndex webFileIndex, int errorCode) {
        }

        /** Sending an image of a scheduled message timed out. */
        default void onFileTransferTimeout(PhoneProtos.WebFileIndex webFileIndex) {
        }

        /** A scheduled message of the session was sent at its time (result 0: sent). */
        default void onScheduleMessageSent(int result, String sessionId, String scheduleId, String messageId) {
        }

        /** A scheduled message of the session was changed on another device (result 0: done). */
        default void onScheduleMessageEdited(int result, String sessionId, String scheduleId, String requestId) {
        }

        /** A scheduled message was added to the session (by another device or member). */
        default void onScheduleMessageAdded(String sessionId, String scheduleId) {
        }

        /** A scheduled message was removed from the session. */
        default void onScheduleMessageRemoved(String sessionId, String scheduleId) {
        }

        /** The answer to a request for the session's scheduled messages: their ids. */
        default void onScheduleMessagesResult(int result, String sessionId, List<String> scheduleIds) {
        }

        /** A scheduled message of the session was updated (its time or text). */
        default void onScheduleMessageUpdated(int result, String sessionId, String scheduleId, String requestId) {
        }

        /** The sessions with scheduled messages changed. */
        default void onScheduleSessionsChanged(List<String> sessionIds) {
        }
    }

    /** A listener that handles only the events it overrides. */
    public static class ScheduleEventAdapter implements ScheduleEventListener {
        @Override
        public void onScheduleMessageChanged(int result, String requestId) {
        }

        @Override
        public void onScheduleMessageListChanged(int result, String requestId, List<String> added, List<String> updated,
                List<String> removed) {
        }
    }
}
