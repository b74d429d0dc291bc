/*
 * Stand-in for the native client engine's polling sink (the engine calls into it from its
 * libraries, which can't be had). It is attached while the SDK's meeting module runs and keeps the
 * listeners the code registers: the events of a meeting's polls, which the polling helper's
 * stand-in (ZoomMeetingSDKPollingHelper) raises as the polls it keeps change.
 */
package us.zoom.internal.event;

import java.util.concurrent.CopyOnWriteArrayList;

public class SDKPollingUIEventHandler {

    private static final SDKPollingUIEventHandler instance = new SDKPollingUIEventHandler();

    private final CopyOnWriteArrayList<ISDKPollingEventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean initialized;

    public static SDKPollingUIEventHandler getInstance() {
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

    public void addListener(ISDKPollingEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ISDKPollingEventListener listener) {
        listeners.remove(listener);
    }

    /** The meeting's list of polls changed. */
    public void notifyPollingDocReceived() {
        for (ISDKPollingEventListener listener : listeners) {
            listener.onPollingDocReceived();
        }
    }

    /** A poll changed its status (NativePollingInfo's codes). */
    public void notifyPollingStatusChanged(int status, String pollingId) {
        for (ISDKPollingEventListener listener : listeners) {
            listener.onPollingStatusChanged(status, pollingId);
        }
    }

    /** The result of an action on a poll (1 start, 2 stop, 3 submit, 4 share result, 5 stop sharing, 8 delete); 0 is success. */
    public void notifyPollingActionResult(int actionType, String pollingId, int result, String message) {
        for (ISDKPollingEventListener listener : listeners) {
            listener.onPollingActionResult(actionType, pollingId, result, message);
        }
    }

    /** A poll's answers were counted again. */
    public void notifyPollingResultUpdated(String pollingId) {
        for (ISDKPollingEventListener listener : listeners) {
            listener.onPollingResultUpdated(pollingId);
        }
    }

    public interface ISDKPollingEventListener {
        void onPollingActionResult(int actionType, String pollingId, int result, String message);
        void onPollingDocReceived();
        void onPollingStatusChanged(int status, String pollingId);
        void onPollingResultUpdated(String pollingId);
        void onPollingImageDownloaded(String pollingId, String questionId, String imagePath);
        void onGetPollingDocElapsedTime(String pollingId, long secondsSince1970);
        void onPollingInactive();
    }
}
