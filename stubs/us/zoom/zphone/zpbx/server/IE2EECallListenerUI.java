// Stand-in for the native phone engine's end-to-end encrypted call sink (IE2EECallListenerUI).
// The engine reports the E2EE result and status changes of calls, the active call and call status
// changes to the listeners kept here; without the engine the sink gets a local handle and keeps its
// listeners.
package us.zoom.zphone.zpbx.server;

import us.zoom.core.interfaces.IListener;
import us.zoom.zphone.CallAddress;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IE2EECallListenerUI extends ISIPBaseListenerUI {
    private static IE2EECallListenerUI instance;

    public static synchronized IE2EECallListenerUI getInstance() {
        if (instance == null) {
            instance = new IE2EECallListenerUI();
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

    /** The E2EE call events the engine reports; each has an empty default. */
    public interface E2EECallListener extends IListener {
        /** The call was set up end-to-end encrypted with the remote party. */
        default void onE2EECallResult(String sessionId, CallAddress remoteAddress) {}

        default void onE2EEStatusChanged(String sessionId) {}

        default void onActiveCallChanged(String callId) {}

        default void onCallStatusUpdated(String callId, CallAddress callAddress) {}
    }

    /** A listener that handles only the events it overrides. */
    public static class E2EECallListenerAdapter implements E2EECallListener {
    }
}
