package com.belrozo.nydus;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.nydus.camera.ZMCameraMgr;

/**
 * Camera helpers of the capture library.
 */
public final class NydusUtil {

    private NydusUtil() {
    }

    /**
     * How far the camera's frames must be turned, in degrees, to show upright while the display is
     * turned by displayRotation quarter turns (Surface.ROTATION_0 to ROTATION_270): the sensor's
     * orientation plus the display's turn for a front camera (its image is mirrored), minus it for
     * any other.
     */
    public static int getRotation(String cameraId, int displayRotation) {
        int displayDegrees = (displayRotation & 3) * 90;
        int sensorDegrees = ZMCameraMgr.getOrientation(cameraId);
        if (ZMCameraMgr.getCameraFacing(cameraId) == ZMCameraCharacteristic.FACING_FRONT) {
            return (sensorDegrees + displayDegrees) % 360;
        }
        return (sensorDegrees - displayDegrees + 360) % 360;
    }
}
