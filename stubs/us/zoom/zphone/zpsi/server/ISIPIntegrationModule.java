// Stand-in for the native phone engine's the SIP integration module (ISIPIntegrationModule): a wrapper of the module's native handle,
// which ISIPModuleCreator hands out once the engine created the module. Without the engine no
// module is created, so none is handed out.
package us.zoom.zphone.zpsi.server;

public class ISIPIntegrationModule extends IPSIModule {
    private final long nativeHandle;

    public ISIPIntegrationModule(long nativeHandle) {
        super(nativeHandle);
        this.nativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return nativeHandle;
    }
}
