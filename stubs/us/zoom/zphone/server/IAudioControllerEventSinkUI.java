// Stand-in for the native phone engine's audio controller sink (IAudioControllerEventSinkUI). The
// engine reports the results of the sounds it plays to the listeners kept here; without the engine
// the sink gets a local handle and keeps its listeners.
package us.zoom.zphone.server;

import us.zoom.core.interfaces.IListener;

public class IAudioControllerEventSinkUI extends ISIPBaseListenerUI {
    private static IAudioControllerEventSinkUI instance;

    public static synchronized IAudioControllerEventSinkUI getInstance() {
        if (instance == null) {
            instance = new IAudioControllerEventSinkUI();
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

    /** The sound-play events the engine reports (type: the sound asked for; handle: the playback); each has an empty default. */
    public interface Listener extends IListener {
        default void onSoundPlayResult(int type, int handle, boolean res) {}
        default void onSoundPlayEnd(int handle) {}
    }

    /** A listener that handles only the events it overrides. */
    public static class AudioControllerEventAdapter implements Listener {
    }
}
