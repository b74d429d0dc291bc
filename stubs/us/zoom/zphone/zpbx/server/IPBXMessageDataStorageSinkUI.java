// Stand-in for the native phone engine's SMS storage sink (IPBXMessageDataStorageSinkUI). The engine
// tells the listeners kept here when its store of a session's data or messages changes; without the
// engine the store is the kept sessions, and a change the stand-in makes to one (a message sent) is
// reported as the session's data updated.
package us.zoom.zphone.zpbx.server;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IPBXMessageDataStorageSinkUI {
    private static final IPBXMessageDataStorageSinkUI instance = new IPBXMessageDataStorageSinkUI();

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public static IPBXMessageDataStorageSinkUI getInstance() {
        return instance;
    }

    public void addListener(@Nullable Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(@Nullable Listener listener) {
        listeners.remove(listener);
    }

    /** The store of this session's data changed. */
    public void onSessionDataUpdated(@Nullable String sessionId) {
        for (Listener listener : listeners) {
            listener.onSessionDataUpdated(sessionId);
        }
    }

    public interface Listener {
        default void onSessionDataUpdated(String sessionId) {}

        default void onMessageDataUpdated(String messageId) {}

        default void onSessionMessagesLoaded(String sessionId) {}

        default void onSessionDataChanged(String sessionId) {}
    }

    public static class SimpleListener implements Listener {
    }
}
