/*
 * Stand-in for the clips engine's JNI bridge (the engine's libraries can't be had). It hands out the stand-in clips
 * manager, which prepares no recording.
 */
package us.zoom.zclips.jnibridge;

import androidx.annotation.Nullable;

public class ZClipsNativeBridge {

    private final ZClipsMgr zClipsMgr = new ZClipsMgr();

    @Nullable
    public ZClipsMgr getZClipsMgr() {
        return zClipsMgr;
    }
}
