/*
 * Stand-in for the native camera engine's video capturer (the engine's libraries and the device's
 * cameras can't be had here). It keeps whether the SDK has turned the camera feature off and the
 * surface the app gives it for the capture; it captures nothing.
 */
package com.belrozo.nydus;

public final class VideoCapturer {

    private static VideoCapturer instance;

    private boolean cameraFeatureDisabled;
    private android.view.SurfaceHolder surfaceHolder;
    private float savedZoomRatio = 1f;

    private VideoCapturer() {
    }

    public static synchronized VideoCapturer getInstance() {
        if (instance == null) {
            instance = new VideoCapturer();
        }
        return instance;
    }

    /** Drops the capturer at the end of a meeting; the next getInstance() starts afresh. */
    public static synchronized void clearInstance() {
        instance = null;
    }

    /** Asks the camera for a still picture; with no camera here no picture arrives. */
    public void takePicture() {
    }

    /** The surface the capture shows its preview on. */
    public synchronized void setSurfaceHolder(android.view.SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    public synchronized android.view.SurfaceHolder getSurfaceHolder() {
        return surfaceHolder;
    }

    /** The holder's surface is gone; the capturer stops using it if it is the one it has. */
    public synchronized void onSurfaceInvalidated(android.view.SurfaceHolder holder) {
        if (surfaceHolder == holder) {
            surfaceHolder = null;
        }
    }

    /** The zoom kept for the camera is dropped: the next camera starts unzoomed. */
    public synchronized void clearSavedZoomStatus() {
        savedZoomRatio = 1f;
    }

    /** The camera can zoom in further: it zooms from 1x to 4x, one step at a time. */
    public synchronized boolean canZoomIn() {
        return savedZoomRatio < 4f;
    }

    public synchronized boolean canZoomOut() {
        return savedZoomRatio > 1f;
    }

    /** One step (1x) closer, up to 4x. */
    public synchronized void zoomIn() {
        savedZoomRatio = Math.min(4f, savedZoomRatio + 1f);
    }

    /** One step (1x) back, down to 1x. */
    public synchronized void zoomOut() {
        savedZoomRatio = Math.max(1f, savedZoomRatio - 1f);
    }

    /** Turns the camera feature off (true) or on again (false). */
    public void disableCameraFeature(boolean disable) {
        cameraFeatureDisabled = disable;
    }

    /** The camera is capturing frames; with no camera here it never is. */
    public boolean isCapturing() {
        return false;
    }
}
