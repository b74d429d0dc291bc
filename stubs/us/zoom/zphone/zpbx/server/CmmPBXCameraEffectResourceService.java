// Stand-in for the native phone engine's camera-effect resource service
// (CmmPBXCameraEffectResourceService). The engine hands out a native handle with each camera-effect
// resource and frees it on release; without the engine no resource is handed out, so no handle is
// held and a release has nothing left to free.
package us.zoom.zphone.zpbx.server;

public class CmmPBXCameraEffectResourceService {
    private static final CmmPBXCameraEffectResourceService INSTANCE = new CmmPBXCameraEffectResourceService();

    public static CmmPBXCameraEffectResourceService getInstance() {
        return INSTANCE;
    }

    /** Frees the engine side of a resource; true once nothing is held for the handle. */
    public boolean release(long nativeHandle) {
        return true;
    }
}
