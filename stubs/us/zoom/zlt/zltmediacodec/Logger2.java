/*
 * Stand-in for the native media library's logger (JNI; its libraries can't be had here). It
 * writes to the app's log, and reports the GPU vendor type as 0 (unknown), since no native GPU
 * probe runs.
 */
package us.zoom.zlt.zltmediacodec;

import us.zoom.core.helper.LogHelper;

public final class Logger2 {

    private static final String TAG = "zltmediacodec";

    private Logger2() {
    }

    public static void log(String message) {
        LogHelper.debug(TAG, message);
    }

    /** The GPU vendor as the native library numbers it; 0 is unknown. */
    public static int getVendorType() {
        return 0;
    }
}
