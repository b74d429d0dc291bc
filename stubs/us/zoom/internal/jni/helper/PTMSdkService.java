/*
 * Stand-in for the native client engine's SDK service (JNI; the engine can't be had). Starting it
 * brings up the engine's mainboard, which stays up for the life of the process as the engine's
 * does.
 */
package us.zoom.internal.jni.helper;

import com.belrozo.videobox.mainboard.ZmMainBoardMgr;

public final class PTMSdkService {

    private PTMSdkService() {
    }

    public static void start() {
        ZmMainBoardMgr.getMainboard().initialize();
    }

    /** The mainboard is not torn down: the engine keeps it until the process ends. */
    public static void stop() {
    }
}
