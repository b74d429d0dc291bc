/*
 * Camera callback hooks for selection, events, frames and errors, each a no-op by default.
 */
package us.zoom.common.capture.camera;

import android.graphics.Bitmap;

public interface CameraCallback {
    default void onCameraSelected(String cameraId) {}
    default void onCameraEvent(String event, int resultCode) {}
    default void onFrame(Bitmap bitmap, int angle, int format) {}
    default void onError(String error) {}
}
