package com.belrozo.videobox.conference.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.nydus.camera.ZMCameraMgr;

/**
 * Keeps the id of the camera that the meeting's own video uses; empty when none is chosen.
 */
public final class CameraIdHelper {

    @NonNull
    private static String cameraId = "";

    private CameraIdHelper() {
    }

    @NonNull
    public static synchronized String getCameraId() {
        return cameraId;
    }

    /** The chosen camera, else the front camera (null when the device has none). */
    @Nullable
    public static synchronized String getFallbackCameraId() {
        return cameraId.isEmpty() ? ZMCameraMgr.getFrontCameraId() : cameraId;
    }

    /** Chooses the camera; null or "" clears the choice, as at the end of a conference app. */
    public static synchronized void setCameraId(@Nullable String id) {
        cameraId = id == null ? "" : id;
    }
}
