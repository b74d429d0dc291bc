// Stand-in for the native phone engine's scheduled-message service sink
// (IPBXScheduleMessageServiceEventSinkUI). The engine answers its scheduled-message requests (a sync
// of one session or of the list) on the listeners kept here; without the phone server no request is
// sent (the message manager gives no request id), so no answer comes.
package us.zoom.zphone.zpbx.server;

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

    public interface ScheduleEventListener {
        /** The answer (result 0: done) to the request requestId about one session's scheduled messages. */
        void onScheduleMessageChanged(int result, String requestId);

        /** The answer to the list request requestId: the ids added, updated and removed. */
        void onScheduleMessageListChanged(int result, String requestId, List<String> added, List<String> updated,
                List<String> removed);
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
