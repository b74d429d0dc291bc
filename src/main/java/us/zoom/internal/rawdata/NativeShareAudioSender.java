package us.zoom.internal.rawdata;

import us.zoom.sdk.ZoomSDKShareAudioSender;

/**
 * Wraps a native audio sender handle. release zeroes the handle once sending stops.
 */
public class NativeShareAudioSender implements ZoomSDKShareAudioSender {
    private long nativeHandle;

    public NativeShareAudioSender(long nativeHandle) {
        this.nativeHandle = nativeHandle;
    }

    public void release() {
        this.nativeHandle = 0;
    }
}
