package us.zoom.internal;

import androidx.annotation.Nullable;

import com.belrozo.nydus.camera.AbsCameraCapture;

/**
 * Keeps the camera capture the app hands the SDK for the running meeting, in place of the
 * device's camera. The meeting's teardown releases it.
 */
public final class CameraCaptureManager {

    private static final CameraCaptureManager instance = new CameraCaptureManager();

    @Nullable
    private AbsCameraCapture cameraCapture;

    private CameraCaptureManager() {
    }

    public static CameraCaptureManager getInstance() {
        return instance;
    }

    public void setCameraCapture(@Nullable AbsCameraCapture cameraCapture) {
        this.cameraCapture = cameraCapture;
    }

    public void release() {
        cameraCapture = null;
    }
}
