// Stand-in for the native phone engine's meeting integration sink (IMeetingIntegrationServiceListenerUI). The engine reports
// whether a meeting holds an audio session to the listeners kept here; without the engine the sink
// gets a local handle and keeps its listeners.
package us.zoom.zphone.zpbx.server;

import us.zoom.core.interfaces.IListener;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IMeetingIntegrationServiceListenerUI extends ISIPBaseListenerUI {
    private static IMeetingIntegrationServiceListenerUI instance;

    public static synchronized IMeetingIntegrationServiceListenerUI getInstance() {
        if (instance == null) {
            instance = new IMeetingIntegrationServiceListenerUI();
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

    public static final class Companion {
        public static IMeetingIntegrationServiceListenerUI getInstance() {
            return IMeetingIntegrationServiceListenerUI.getInstance();
        }
    }

    public interface Listener extends IListener {
        default void onMeetingAudioSessionStatus(boolean isOn) {}
    }

    /** Told when the phone's call joins (isJoin) or leaves a meeting. */
    public interface MeetingIntegrationListener extends Listener {
        default void onMeetingStateChanged(String callId, boolean isJoin) {}
    }

    /** A listener that handles only the events it overrides. */
    public static class MeetingIntegrationServiceListenerAdapter implements Listener {
    }
}
