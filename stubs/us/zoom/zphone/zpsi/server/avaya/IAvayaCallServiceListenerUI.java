// Stand-in for the native phone engine's Avaya call service sink (IAvayaCallServiceListenerUI).
// The Avaya call service registers it with the engine, which reports the Avaya calls' events to
// it; without the engine the sink gets a local handle and keeps its listeners.
package us.zoom.zphone.zpsi.server.avaya;

import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IAvayaCallServiceListenerUI extends ISIPBaseListenerUI {
    private static IAvayaCallServiceListenerUI instance;

    public static synchronized IAvayaCallServiceListenerUI getInstance() {
        if (instance == null) {
            instance = new IAvayaCallServiceListenerUI();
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
}
