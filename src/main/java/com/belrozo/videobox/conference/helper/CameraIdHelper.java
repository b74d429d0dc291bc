package com.belrozo.videobox.conference.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

    /** Chooses the camera; null or "" clears the choice, as at the end of a conference app. */
    public static synchronized void setCameraId(@Nullable String id) {
        cameraId = id == null ? "" : id;
    }
}
