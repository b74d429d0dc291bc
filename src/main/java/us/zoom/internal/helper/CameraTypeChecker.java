package us.zoom.internal.helper;

import com.belrozo.nydus.camera.ZMCameraMgr;

/**
 * Which cameras report their facing the other way round: a camera plugged in over USB faces the
 * user like a front camera whatever side the device lists it on, so its rotation follows the
 * opposite formula.
 */
public final class CameraTypeChecker {
    private CameraTypeChecker() {
    }

    /** Whether the camera's reported facing is to be read reversed (the USB camera). */
    public static boolean isFacingReversed(String cameraId) {
        return cameraId != null && cameraId.equals(ZMCameraMgr.getExternalCameraId());
    }
}
