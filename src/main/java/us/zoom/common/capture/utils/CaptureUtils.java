package us.zoom.common.capture.utils;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.Display;
import android.view.WindowManager;

import com.belrozo.nydus.NydusUtil;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.core.helper.LogHelper;

/**
 * Camera capture helpers: how a camera's frames must be turned for the display, and which camera
 * API the capture runs on (the old android.hardware.Camera one, or camera2 where every camera of the
 * device supports more than camera2's legacy level).
 */
public final class CaptureUtils {

    private static final String TAG = "CaptureUtils";

    /** Capture through the old android.hardware.Camera API. */
    public static final int CAPTURE_MODE_CAMERA1 = 0;
    /** Capture through camera2. */
    public static final int CAPTURE_MODE_CAMERA2 = 1;

    private CaptureUtils() {
    }

    /** Degrees (0, 90, 180, 270) the camera's frames must be turned to show upright on the current display. */
    public static int getCameraRotation(Context context, String cameraId) {
        int displayRotation = 0;
        WindowManager windowManager = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                displayRotation = display.getRotation();
            }
        }
        return NydusUtil.getRotation(cameraId, displayRotation);
    }

    /** Degrees to the quarter-turn index the engine's rotateDevice takes: 90 to 1, 180 to 2, 270 to 3, else 0. */
    public static int toDeviceRotation(int degrees) {
        switch (degrees) {
            case 90:
                return 1;
            case 180:
                return 2;
            case 270:
                return 3;
            default:
                return 0;
        }
    }

    /** CAPTURE_MODE_CAMERA2 when each of the device's cameras supports camera2 above its legacy level, else CAPTURE_MODE_CAMERA1. */
    public static int getCaptureMode() {
        Context context = AppContextProvider.getAppContext();
        CameraManager cameraManager = context == null ? null : (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager == null) {
            return CAPTURE_MODE_CAMERA1;
        }
        try {
            String[] ids = cameraManager.getCameraIdList();
            if (ids.length == 0) {
                return CAPTURE_MODE_CAMERA1;
            }
            for (String id : ids) {
                int level = getCaptureParam(context, id);
                if (level < 0 || level == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    return CAPTURE_MODE_CAMERA1;
                }
            }
        } catch (CameraAccessException | RuntimeException e) {
            LogHelper.warn(TAG, "getCaptureMode: " + e);
            return CAPTURE_MODE_CAMERA1;
        }
        return CAPTURE_MODE_CAMERA2;
    }

    /** The camera's camera2 hardware level (CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_*), -1 when unknown. */
    public static int getCaptureParam(Context context, String cameraId) {
        CameraManager cameraManager = context == null ? null : (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager == null || cameraId == null) {
            return -1;
        }
        try {
            Integer level = cameraManager.getCameraCharacteristics(cameraId)
                    .get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
            return level == null ? -1 : level;
        } catch (CameraAccessException | RuntimeException e) {
            LogHelper.warn(TAG, "getCaptureParam: " + e);
            return -1;
        }
    }

    /** The camera API version a capture mode stands for: 2 for camera2, 1 for the old API. */
    public static int getCaptureModeValue(int mode) {
        return mode == CAPTURE_MODE_CAMERA2 ? 2 : 1;
    }
}
