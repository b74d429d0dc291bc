/*
 * Stand-in for the native client engine's docs sink (the engine calls into it from its libraries,
 * which can't be had). It is attached while the SDK's meeting module runs and keeps the listeners
 * the code registers: the events of the collaborative documents shared in a meeting; the engine
 * stand-in's meetings share no documents, so it raises none of these events.
 */
package us.zoom.internal.event;

import java.util.concurrent.CopyOnWriteArrayList;

public class SDKDocsEventHandler {

    private static final SDKDocsEventHandler instance = new SDKDocsEventHandler();

    private final CopyOnWriteArrayList<SDKDocEventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean initialized;

    public static SDKDocsEventHandler getInstance() {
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

    public void addListener(SDKDocEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SDKDocEventListener listener) {
        listeners.remove(listener);
    }

    public interface SDKDocEventListener {
        void onNotifyEventWithLong(int event, long shareSourceID);
        void onNotifyEventWithString(int event, String str);
        void onNotifyEventWithBytes(int event, byte[] bytes);
        void onNotifyEventWithVoid(int event);
    }
}
