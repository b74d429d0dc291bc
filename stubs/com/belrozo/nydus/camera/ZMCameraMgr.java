/*
 * Stand-in for the native camera engine's manager (the engine's libraries and the device's
 * cameras can't be had here). It keeps the camera settings the code sets, and answers which
 * way a camera faces and how its sensor is turned from the device's camera info (a camera's id is
 * its index there); it opens no camera.
 */
package com.belrozo.nydus.camera;

public final class ZMCameraMgr {

    private static boolean logicalMultiCameraEnabled;

    private ZMCameraMgr() {
    }

    private static boolean cameraPermissionApproved;

    /** Tells the engine the user has granted the camera permission, so it may open cameras. */
    public static void onUserApproveCameraPermission() {
        cameraPermissionApproved = true;
    }

    /** Lets the engine open a logical multi-camera as one camera. */
    public static void enableLogicalMultiCamera(boolean enable) {
        logicalMultiCameraEnabled = enable;
    }

    /**
     * The frame size the engine sends a shared picture at, for a preview of that size: the preview
     * itself, or 1280x720 when the preview has no size yet.
     */
    public static android.graphics.Point getBasePoint(int previewW, int previewH) {
        if (previewW <= 0 || previewH <= 0) {
            return new android.graphics.Point(1280, 720);
        }
        return new android.graphics.Point(previewW, previewH);
    }

    /** Turns the open camera's torch on or off; no camera is open here, so it never succeeds. */
    public static boolean turnOnOrOffFlashlight(boolean on) {
        return false;
    }

    private static android.hardware.Camera.CameraInfo getCameraInfo(String cameraId) {
        int index;
        try {
            index = Integer.parseInt(cameraId);
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
        if (index < 0 || index >= android.hardware.Camera.getNumberOfCameras()) {
            return null;
        }
        android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
        android.hardware.Camera.getCameraInfo(index, info);
        return info;
    }

    public static boolean isFrontCamera(String cameraId) {
        android.hardware.Camera.CameraInfo info = getCameraInfo(cameraId);
        return info != null && info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public static boolean isBackCamera(String cameraId) {
        android.hardware.Camera.CameraInfo info = getCameraInfo(cameraId);
        return info != null && info.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    /** The first front camera's id, or null when the device has none. */
    public static String getFrontCameraId() {
        for (int i = 0; i < android.hardware.Camera.getNumberOfCameras(); i++) {
            if (isFrontCamera(String.valueOf(i))) {
                return String.valueOf(i);
            }
        }
        return null;
    }

    /** Which way the camera faces (ZMCameraCharacteristic.FACING_*); -1 for a camera the device does not list. */
    public static int getCameraFacing(String cameraId) {
        if (isFrontCamera(cameraId)) {
            return ZMCameraCharacteristic.FACING_FRONT;
        }
        if (isBackCamera(cameraId)) {
            return ZMCameraCharacteristic.FACING_BACK;
        }
        return -1;
    }

    /** How many cameras the device lists. */
    public static int getNumberOfCameras() {
        return android.hardware.Camera.getNumberOfCameras();
    }

    /** Whether the id names one of the device's own cameras (not one plugged in over USB). */
    public static boolean isInternalCameraId(String cameraId) {
        return getCameraInfo(cameraId) != null;
    }

    /** The camera to use when none is chosen: the front one, else the device's first; null when it has none. */
    public static String getDefaultCameraId() {
        String frontCameraId = getFrontCameraId();
        if (frontCameraId != null) {
            return frontCameraId;
        }
        return android.hardware.Camera.getNumberOfCameras() > 0 ? "0" : null;
    }

    /** The front camera to fall back to, the device's first; null when it has none. */
    public static String getPreferFrontCameraId() {
        return getFrontCameraId();
    }

    /** How far the camera's sensor is turned, in degrees (0, 90, 180 or 270); 0 for an unknown camera. */
    public static int getOrientation(String cameraId) {
        android.hardware.Camera.CameraInfo info = getCameraInfo(cameraId);
        return info == null ? 0 : info.orientation;
    }

    /** The id of a camera plugged in over USB; the stand-in has no device's cameras, so none (null). */
    public static String getExternalCameraId() {
        return null;
    }
}
