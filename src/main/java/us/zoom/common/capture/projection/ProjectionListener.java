package us.zoom.common.capture.projection;

import android.app.Activity;

import java.nio.ByteBuffer;

/**
 * Told by ScreenProjectionMgr what happens to a screen capture: frames as they arrive, and the
 * recording's start, stop and size changes.
 */
public interface ProjectionListener {

    /** A captured frame: RGBA pixels in buffer, valid only during the call (background thread). */
    void onFrameAvailable(int width, int height, int rowStride, int pixelStride, ByteBuffer buffer);

    /**
     * On Android 14 and later, start the foreground service the capture needs; once it runs, it
     * calls ScreenProjectionMgr.onMediaProjectionServiceStarted with requestId.
     */
    void startProjectionService(Activity activity, int requestCode, int requestId);

    void onRecordingStarted();

    void onRecordingStopped(int reason);

    void onRecordingSizeChanged();
}
