// Stand-in for the native phone engine's media file item (the recording or voicemail file a call
// log points at), a wrapper of the engine object's handle.
package us.zoom.zphone.zpbx.server;

public class CmmSIPMediaFileItem {
    private final long nativeHandle;

    public CmmSIPMediaFileItem(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public long getNativeHandle() {
        return nativeHandle;
    }
}
