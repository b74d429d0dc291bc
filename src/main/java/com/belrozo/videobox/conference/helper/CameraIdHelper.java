package com.belrozo.videobox.conference.helper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.nydus.camera.ZMCameraMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;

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

    /** The name of the camera as the meeting's video session lists it; "" when it lists no such camera. */
    @NonNull
    public static String getDeviceName(@Nullable String id) {
        VideoSessionMgr videoSessionMgr = ZmVideoMultiInstHelper.getVideoSessionMgr();
        if (videoSessionMgr != null && id != null) {
            for (com.belrozo.videobox.confapp.MediaDevice device : videoSessionMgr.getAllCamList()) {
                if (id.equals(device.getDeviceId())) {
                    return device.getDeviceName();
                }
            }
        }
        return "";
    }

    /**
     * A conference instance's video status changed for one user's render (userId and renderHandle;
     * 0 and 0 stand for the own video): for the own video, keeps the camera that instance's video
     * session now uses.
     */
    public static synchronized void refreshVideoStatus(int confInstType, long userId, long renderHandle) {
        if (userId != 0L || renderHandle != 0L) {
            return;
        }
        VideoSessionMgr videoMgr = ZmVideoMultiInstHelper.getVideoSessionMgr(confInstType);
        if (videoMgr == null) {
            return;
        }
        String device = videoMgr.getDefaultDevice();
        if (device != null && !device.isEmpty()) {
            cameraId = device;
        }
    }
}
