package us.zoom.common.capture.camera;

/**
 * Told after the local video has moved to another camera, with the id of the camera now in use.
 * Registered on CameraSwitchManager.
 */
public interface CameraSwitchListener {
    void onAfterSwitchCamera(String newCameraID);
}
