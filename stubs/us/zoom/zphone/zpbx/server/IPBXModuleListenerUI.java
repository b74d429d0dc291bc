// Stand-in for the native phone engine's PBX module sink (IPBXModuleListenerUI). The engine reports
// the PBX module's events (event, type) to the listeners kept here; without the engine the sink
// gets a local handle and keeps its listeners.
package us.zoom.zphone.zpbx.server;

import us.zoom.core.interfaces.IListener;
import us.zoom.zphone.server.ISIPBaseListenerUI;

public class IPBXModuleListenerUI extends ISIPBaseListenerUI {
    private static IPBXModuleListenerUI instance;

    public static synchronized IPBXModuleListenerUI getInstance() {
        if (instance == null) {
            instance = new IPBXModuleListenerUI();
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
        public static IPBXModuleListenerUI getInstance() {
            return IPBXModuleListenerUI.getInstance();
        }
    }

    public interface Listener extends IListener {
        default void onModuleEvent(int event, int type) {}
    }

    /** A listener that handles only the events it overrides. */
    public static class PBXModuleListenerAdapter implements Listener {
    }
}
