// Stand-in for the native phone engine's the Avaya integration module (IAvayaModule): a wrapper of the module's native handle,
// which ISIPModuleCreator hands out once the engine created the module. Without the engine no
// module is created, so none is handed out.
package us.zoom.zphone.zpsi.server.avaya;

public class IAvayaModule {
    private final long nativeHandle;

    public IAvayaModule(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return nativeHandle;
    }
}
