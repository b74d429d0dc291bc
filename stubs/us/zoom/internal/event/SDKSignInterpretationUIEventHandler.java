/*
 * Stand-in for the native client engine's sign language interpretation sink (the engine calls into
 * it from its libraries, which can't be had). It is attached while the SDK's meeting module runs
 * and keeps the listeners the code registers: the events of a meeting's sign language
 * interpretation, which a host sets up; the engine stand-in's meetings have no host, so it raises
 * none of these events.
 */
package us.zoom.internal.event;

import java.util.concurrent.CopyOnWriteArrayList;

public class SDKSignInterpretationUIEventHandler {

    private static final SDKSignInterpretationUIEventHandler instance = new SDKSignInterpretationUIEventHandler();

    private final CopyOnWriteArrayList<ISDKSignInterpretationSinkUIEventListener> listeners = new CopyOnWriteArrayList<>();
    private boolean initialized;

    public static SDKSignInterpretationUIEventHandler getInstance() {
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

    public void addListener(ISDKSignInterpretationSinkUIEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ISDKSignInterpretationSinkUIEventListener listener) {
        listeners.remove(listener);
    }

    public interface ISDKSignInterpretationSinkUIEventListener {
        void onSignLanguageInterpreterAllowToTalk(boolean allowToTalk);
        void onSignInterpreterListChanged();
        void onSignInterpreterLanguageChanged();
        void onSignInterpreterRoleChanged();
        void onAvailableSignLanguageListUpdated();
        void onSignLanguageInterpretationStatusChange(int status);
    }
}
