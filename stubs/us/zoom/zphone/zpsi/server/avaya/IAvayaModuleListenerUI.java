// Stand-in for the native phone engine's Avaya module sink (IAvayaModuleListenerUI). The engine
// tells the listeners kept here when the Avaya module asks the phone service to reboot; without
// the engine the sink gets a local handle and keeps its listeners.
package us.zoom.zphone.zpsi.server.avaya;

import us.zoom.core.interfaces.IListener;
import us.zoom.core.interfaces.ListenerArrayProvider;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IAvayaModuleListenerUI extends ISIPBaseListenerUI {
    private static IAvayaModuleListenerUI instance;

    public static synchronized IAvayaModuleListenerUI getInstance() {
        if (instance == null) {
            instance = new IAvayaModuleListenerUI();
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

    /** The module's events; each has an empty default. */
    public interface CallServiceListenerAdapter extends IListener {
        default void OnReboot() {}
    }

    public void OnReboot() {
        for (ListenerArrayProvider l : mListenerList.getAll()) {
            if (l instanceof CallServiceListenerAdapter) {
                ((CallServiceListenerAdapter) l).OnReboot();
            }
        }
    }
}
