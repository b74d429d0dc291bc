/*
 * A process-wide singleton that broadcasts two render events, clean-renders and GPU-info-obtained,
 * to each subscribed listener. Listeners are kept in a HashSet, so a listener added twice is held
 * once and called once per event, in no set order.
 */
package us.zoom.common.render;

import java.util.HashSet;

import us.zoom.core.helper.LogHelper;

public class CustomEventNotifier {
    private static final String TAG = "ZmCustomEventNotifier";
    private static final CustomEventNotifier INSTANCE = new CustomEventNotifier();

    /**
     * Null never enters the set, since subscribe ignores it.
     */
    private HashSet<CustomEventListener> listeners = new HashSet<>();

    private CustomEventNotifier() {

    }

    public void subscribeCustomEvent(CustomEventListener listener) {
        if (listener != null) {
            LogHelper.info(TAG, "subscribeCustomEvent: " + listener);
            listeners.add(listener);
        }
    }

    public void unsubscribeCustomEvent(CustomEventListener listener) {
        if (listener != null) {
            LogHelper.info(TAG, "unsubscribeCustomEvent: " + listener);
            listeners.remove(listener);
        }
    }

    public void notifyCleanRenders() {
        LogHelper.info(TAG, "notifyCleanRenders: listener number = " + listeners.size());
        for (CustomEventListener listener : listeners) {
            // A listener that throws stops the loop, and the listeners after it are not called for
            // that event.
            if (listener != null) {
                listener.onCleanRenders();
            }
        }
    }

    public void notifyGPUInfoObtained() {
        LogHelper.info(TAG, "notifyGPUInfoObtained: listener number = " + listeners.size());
        for (CustomEventListener listener : listeners) {
            if (listener != null) {
                listener.onGPUInfoObtained();
            }
        }
    }

    public static CustomEventNotifier getInstance() {
        return INSTANCE;
    }

    /**
     * Render events that the notifier broadcasts.
     */
    public interface CustomEventListener {
        void onGPUInfoObtained();

        void onCleanRenders();
    }

    /**
     * Empty implementation so a subscriber overrides only the event it needs.
     */
    public static class CustomEventAdapter implements CustomEventListener {
        @Override
        public void onGPUInfoObtained() {

        }

        @Override
        public void onCleanRenders() {

        }
    }
}
