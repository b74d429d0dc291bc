/*
 * Stand-in for the native camera engine's video capturer (the engine's libraries and the device's
 * cameras can't be had here). It keeps whether the SDK has turned the camera feature off.
 */
package com.belrozo.nydus;

public final class VideoCapturer {

    private static VideoCapturer instance;

    private boolean cameraFeatureDisabled;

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

    /** Turns the camera feature off (true) or on again (false). */
    public void disableCameraFeature(boolean disable) {
        cameraFeatureDisabled = disable;
    }
}
