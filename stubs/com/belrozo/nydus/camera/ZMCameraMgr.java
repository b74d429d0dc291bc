/*
 * Stand-in for the native camera engine's manager (the engine's libraries and the device's
 * cameras can't be had here). It keeps the camera settings the code sets.
 */
package com.belrozo.nydus.camera;

public final class ZMCameraMgr {

    private static boolean logicalMultiCameraEnabled;

    private ZMCameraMgr() {
    }

    /** Lets the engine open a logical multi-camera as one camera. */
    public static void enableLogicalMultiCamera(boolean enable) {
        logicalMultiCameraEnabled = enable;
    }

    /** The id of a camera plugged in over USB; the stand-in has no device's cameras, so none (null). */
    public static String getExternalCameraId() {
        return null;
    }
}
