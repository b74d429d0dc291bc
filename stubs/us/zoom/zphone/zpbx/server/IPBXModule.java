// Stand-in for the native phone engine's the phone system (PBX) module (IPBXModule): a wrapper of the module's native handle,
// which ISIPModuleCreator hands out once the engine created the module. Without the engine no
// module is created, so none is handed out.
package us.zoom.zphone.zpbx.server;

public class IPBXModule {
    private final long nativeHandle;

    public IPBXModule(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return nativeHandle;
    }
}
