// Stand-in for the native phone engine's the Avaya integration module (IAvayaModule): a wrapper of the module's native handle,
// which ISIPModuleCreator hands out once the engine created the module. Without the engine no
// module is created, so none is handed out.
package us.zoom.zphone.zpsi.server.avaya;

import us.zoom.zphone.zpsi.server.IPSIModule;

public class IAvayaModule extends IPSIModule {
    private final long nativeHandle;

    public IAvayaModule(long nativeHandle) {
        super(nativeHandle);
        this.nativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    /** The module's Avaya call service; without the engine the module has none. */
    public IAvayaCallService getAvayaCallService() {
        return null;
    }
}
