// Stand-in for the native phone engine's audio file player event sink. The engine reports the
// player's position, status and completion to this sink, which passes them to its listeners;
// without the engine the sink gets a local handle and keeps its listeners.
package us.zoom.zphone.server;

import us.zoom.core.interfaces.ListenerArrayProvider;

public class ISIPAudioFilePlayerEventSinkListenerUI extends ISIPBaseListenerUI {
    private static ISIPAudioFilePlayerEventSinkListenerUI instance;

    public static synchronized ISIPAudioFilePlayerEventSinkListenerUI getInstance() {
        if (instance == null) {
            instance = new ISIPAudioFilePlayerEventSinkListenerUI();
        }
        return instance;
    }

    private native long nativeInitImpl();

    private native void nativeUninitImpl(long handle);

    @Override
    public long nativeInit() {
        return nativeInitImpl();
    }

    @Override
    public void nativeUninit() {
        if (initialized()) {
            long handle = getMNativeHandler();
            setMNativeHandler(0);
            nativeUninitImpl(handle);
        }
    }

    /** Called by the engine as playback moves on. */
    public void OnPlayPositionChanged(int ms) {
        for (ListenerArrayProvider listener : getMListenerList().getAll()) {
            if (listener instanceof Listener) {
                ((Listener) listener).OnPlayPositionChanged(ms);
            }
        }
    }

    /** Called by the engine when the file has played to its end. */
    public void OnPlayCompleted() {
        for (ListenerArrayProvider listener : getMListenerList().getAll()) {
            if (listener instanceof Listener) {
                ((Listener) listener).OnPlayCompleted();
            }
        }
    }

    /** Called by the engine when the player's status changes, with the error code of a failure. */
    public void OnPlayStatusChanged(int status, int errorCode) {
        for (ListenerArrayProvider listener : getMListenerList().getAll()) {
            if (listener instanceof Listener) {
                ((Listener) listener).OnPlayStatusChanged(status, errorCode);
            }
        }
    }

    /** The player events the engine reports. */
    public interface Listener extends ListenerArrayProvider {
        void OnPlayPositionChanged(int ms);

        void OnPlayCompleted();

        void OnPlayStatusChanged(int status, int errorCode);
    }

    /** A listener that ignores every event; subclasses override the ones they need. */
    public static class SimpleListener implements Listener {
        @Override
        public void OnPlayPositionChanged(int ms) {
        }

        @Override
        public void OnPlayCompleted() {
        }

        @Override
        public void OnPlayStatusChanged(int status, int errorCode) {
        }
    }
}
