/*
 * Stand-in for the native client engine's web whiteboard sink (the engine calls into it from its
 * libraries, which can't be had). It is attached while the SDK's meeting module runs and keeps the
 * listeners the code registers: the events of the state of the meeting's web whiteboard; the engine
 * stand-in's meetings share no whiteboard, so it raises none of these events.
 */
package us.zoom.internal.event;

import java.util.concurrent.CopyOnWriteArrayList;

public class SDKWhiteBoardEventUI {

    private static final SDKWhiteBoardEventUI instance = new SDKWhiteBoardEventUI();

    private final CopyOnWriteArrayList<SDKWhiteBoardEventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean initialized;

    public static SDKWhiteBoardEventUI getInstance() {
        return instance;
    }

    /** Starts taking the engine's events. */
    public void initialize() {
        initialized = true;
    }

    /** Stops taking the engine's events; the registered listeners are dropped. */
    public void unInit() {
        initialized = false;
        listeners.clear();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void addListener(SDKWhiteBoardEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SDKWhiteBoardEventListener listener) {
        listeners.remove(listener);
    }

    public interface SDKWhiteBoardEventListener {
        void notifyWebWBStateChanged(int status, String message, long accountId);
    }
}
