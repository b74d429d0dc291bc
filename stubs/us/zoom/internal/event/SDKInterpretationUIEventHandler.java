/*
 * Stand-in for the native client engine's language interpretation sink (the engine calls into it
 * from its libraries, which can't be had). It is attached while the SDK's meeting module runs and
 * keeps the listeners the code registers: the events of a meeting's language interpretation, which
 * a host sets up; the engine stand-in's meetings have no host, so it raises none of these events.
 */
package us.zoom.internal.event;

import java.util.concurrent.CopyOnWriteArrayList;

public class SDKInterpretationUIEventHandler {

    private static final SDKInterpretationUIEventHandler instance = new SDKInterpretationUIEventHandler();

    private final CopyOnWriteArrayList<ISDKInterpretationSinkUIEventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean initialized;

    public static SDKInterpretationUIEventHandler getInstance() {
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

    public void addListener(ISDKInterpretationSinkUIEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ISDKInterpretationSinkUIEventListener listener) {
        listeners.remove(listener);
    }

    public interface ISDKInterpretationSinkUIEventListener {
        void OnInterpretationStart();
        void OnInterpretationStop();
        void OnInterpreterInfoChanged(long userId, int type);
        void OnInterpreterListChanged();
        void OnParticipantActiveLanChanged(long userId);
        void OnParticipantActiveLanInvalid();
    }

    /** Takes each event and does nothing with it; listeners override the ones they want. */
    public static class SimpleInterpretationSinkUIEventListener implements ISDKInterpretationSinkUIEventListener {
        @Override
        public void OnInterpretationStart() {
        }

        @Override
        public void OnInterpretationStop() {
        }

        @Override
        public void OnInterpreterInfoChanged(long userId, int type) {
        }

        @Override
        public void OnInterpreterListChanged() {
        }

        @Override
        public void OnParticipantActiveLanChanged(long userId) {
        }

        @Override
        public void OnParticipantActiveLanInvalid() {
        }
    }
}
