/*
 * Stand-in for the native client engine's multi-stream video sink (the engine calls into it from
 * its libraries, which can't be had). It keeps the listeners the code registers until the SDK's
 * meeting module is shut down; the engine stand-in raises none of these events.
 */
package us.zoom.internal.event;

import java.util.concurrent.CopyOnWriteArrayList;

public class SDKCmmMultiStreamEventSinkHandler {

    private static final SDKCmmMultiStreamEventSinkHandler instance = new SDKCmmMultiStreamEventSinkHandler();

    private final CopyOnWriteArrayList<ICmmMultiStreamEventSink> listeners = new CopyOnWriteArrayList<>();
    private boolean initialized;

    public static SDKCmmMultiStreamEventSinkHandler getInstance() {
        return instance;
    }

    /** Starts taking the engine's events; the listeners registered from now on get them. */
    public void initialize() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Stops taking the engine's events; the registered listeners are dropped. */
    public void unInit() {
        initialized = false;
        listeners.clear();
    }

    public void addListener(ICmmMultiStreamEventSink listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ICmmMultiStreamEventSink listener) {
        listeners.remove(listener);
    }

    /** Tells each listener that a user's smart name tag changed, on the thread this runs on. */
    public static void dispatchSmartNameTagChanged(SDKCmmMultiStreamEventSinkHandler handler, long nodeId, int nameTagState) {
        for (ICmmMultiStreamEventSink listener : handler.listeners) {
            listener.onSmartNameTagChanged(nodeId, nameTagState);
        }
    }

    public interface ICmmMultiStreamEventSink {
        void onSmartNameTagChanged(long nodeId, int nameTagState);
    }

    /** Takes each event and does nothing with it; listeners override the ones they want. */
    public static class SimpleCmmMultiStreamEventListener implements ICmmMultiStreamEventSink {
        @Override
        public void onSmartNameTagChanged(long nodeId, int nameTagState) {}
    }
}
