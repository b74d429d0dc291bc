package us.zoom.common.capture.camera;

/**
 * Told after the local video has moved to another camera, with the id of the camera now in use.
 * Registered on CameraSwitchManager.
 */
public interface CameraSwitchListener {
    void onAfterSwitchCamera(String newCameraID);

    /** Told just before the local video leaves the camera in use, with that camera's id. */
    default void onBeforeSwitchCamera(String oldCameraID) {
    }
}
