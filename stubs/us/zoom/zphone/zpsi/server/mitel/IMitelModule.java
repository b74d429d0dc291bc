// Stand-in for the native phone engine's the Mitel integration module (IMitelModule): a wrapper of the module's native handle,
// which ISIPModuleCreator hands out once the engine created the module. Without the engine no
// module is created, so none is handed out.
package us.zoom.zphone.zpsi.server.mitel;

import us.zoom.zphone.zpsi.server.IPSIModule;

public class IMitelModule extends IPSIModule {
    private final long nativeHandle;

    public IMitelModule(long nativeHandle) {
        super(nativeHandle);
        this.nativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return nativeHandle;
    }

    /** The module's Mitel services; without the engine the module has none. */
    public IMitelCallService getMitelCallService() {
        return null;
    }

    public IMitelCallForwardService getCallForwardService() {
        return null;
    }

    public IMitelConfigurationService getConfigurationService() {
        return null;
    }

    public IMitelLocationService getLocationService() {
        return null;
    }
}
