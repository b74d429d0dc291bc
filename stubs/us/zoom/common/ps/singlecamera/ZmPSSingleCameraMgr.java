/*
 * Stand-in for the PS engine's single-camera manager (JNI; the engine can't be had). The stand-in opens no camera, so
 * it has no current camera: its id is empty.
 */
package us.zoom.common.ps.singlecamera;

import androidx.annotation.NonNull;

public class ZmPSSingleCameraMgr {

    @NonNull
    public String getCurrentCameraId() {
        return "";
    }
}
