/*
 * Runs Android screen capture. It turns a screen-capture permission result into a MediaProjection
 * and mirrors the screen into a VirtualDisplay that draws into a one-image RGBA ImageReader. The
 * first plane of each frame goes to a ProjectionListener. checkStartRecording stores a
 * RequestData. When ZmOsUtils.isAtLeastU() is true, the listener must start a projection service
 * and report back through onMediaProjectionServiceStarted with the same id; otherwise that call
 * happens at once. That leads to doStartRecording and then startRecording, and stopRecording
 * undoes it all. Main-handler callbacks and background-handler frame callbacks share imageReader,
 * listener and the volatile flags, and `lock` orders reader swaps against frame delivery.
 */
package us.zoom.common.capture.projection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.Image;
import android.media.ImageReader;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionConfig;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.OrientationEventListener;

import java.nio.ByteBuffer;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.core.ThreadHelper;
import us.zoom.libtools.utils.ErrorReporter;
import us.zoom.libtools.utils.OrientationUtils;
import us.zoom.libtools.utils.UiUtils;
import us.zoom.libtools.utils.ZmOsUtils;

public class ScreenProjectionMgr {
    private static final String TAG = "ZmScreenProjectionMgr";

    /**
     * Bound to the main looper, so the no-data check, projection callbacks and display-change
     * events all run on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private MediaProjectionManager mediaProjectionManager;
    private MediaProjection mediaProjection;

    private ImageReader imageReader;
    private VirtualDisplay virtualDisplay;

    private DisplayChangeListener displayListener;

    private RequestData requestData;

    private ProjectionListener listener;

    /**
     * Held while imageReader is created, closed or swapped, and while a frame is handled, so a
     * frame callback never reads a reader that is being closed or replaced.
     */
    private Object lock = new Object();

    private ProjectionCallback projectionCallback = new ProjectionCallback();

    /**
     * Volatile because the background frame thread reads these flags while the main thread writes
     * them.
     */
    private volatile boolean isRecording = false;
    private volatile boolean isDataReceived = false;

    /**
     * -1 means no rotation has been seen yet, so the first valid sensor reading always counts as a
     * change.
     */
    private int lastOrientation = -1;

    /**
     * With 5 retries and a 500 ms delay, checks run at 500, 1000, 1500, 2000 and 2500 ms and each
     * one recreates the reader. The check at 3000 ms finds the count at 5 and ends the chain.
     */
    private static int maxRetryCount = 5;
    private static long retryDelayMs = 500L;
    private int dataRetryCount = 0;

    public static int getMaxRetryCount() {
        return maxRetryCount;
    }

    public static long getRetryDelay() {
        return retryDelayMs;
    }

    /**
     * Reposts itself while recording goes on with no frame received, recreating the reader each
     * time. It stops once a frame arrives, recording stops, or the retry limit is reached.
     */
    private Runnable dataCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (dataRetryCount < maxRetryCount && isRecording && !isDataReceived) {
                LogHelper.log(TAG, "CheckDataReadyRunnable, retry time: " + (dataRetryCount + 1), new Object[0]);
                retryCapturing();
                dataRetryCount++;
                handler.postDelayed(this, getRetryDelay());
            } else {
                LogHelper.log(TAG, "CheckDataReadyRunnable end, mDataRetryCount=" + dataRetryCount + ", mIsRecording=" + isRecording + ", mIsDataReceived=" + isDataReceived, new Object[0]);
                // Zeroed on every exit path, so a later scheduleDataCheck starts counting from 0.
                dataRetryCount = 0;
            }
        }
    };

    /**
     * Pairs a permission result with an id, so that a service start report can be matched to the
     * request that caused it. Ids come from a static counter and rise from 1 across all instances
     * in the process.
     */
    private static class RequestData {
        private static int idCounter = 1;

        private int requestId = idCounter++;
        private int resultCode;
        private Intent resultData;

        public RequestData(int resultCode, Intent resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }

        public static int requestIdOf(RequestData data) {
            return data.requestId;
        }

        public int getResultCode() {
            return resultCode;
        }

        public Intent getResultData() {
            return resultData;
        }

        public int getRequestId() {
            return requestId;
        }

        @Override
        public String toString() {
            return "MediaProjectionServiceRequestData{"
                    + "mServiceRequestId=" + requestId
                    + ", mProjectionResultCode=" + resultCode
                    + ", mProjectionResultData=" + resultData
                    + '}';
        }
    }

    /**
     * Registered on the main handler in doStartRecording; reacts to the system ending the
     * projection and to resizes of the captured content.
     */
    private class ProjectionCallback extends MediaProjection.Callback {
        @Override
        public void onStop() {
            super.onStop();
            LogHelper.log(TAG, "[MediaProjectionCallback] onStop is called", new Object[0]);
            // stopRecording returns early when not recording, so an onStop after a manual stop has
            // no effect.
            stopRecording();
        }

        @Override
        public void onCapturedContentResize(int width, int height) {
            super.onCapturedContentResize(width, height);
            LogHelper.log(TAG, "[MediaProjectionCallback] onCapturedContentResize width=%d, height=%d", width, height);
            // Content resizes are applied here only when isAtLeastU() is true; otherwise
            // DisplayChangeListener handles size changes.
            if (ZmOsUtils.isAtLeastU()) {
                refreshRecordingSizeWithDensity(width, height);
            }
        }

        @Override
        public void onCapturedContentVisibilityChanged(boolean isVisible) {
            super.onCapturedContentVisibilityChanged(isVisible);
            LogHelper.log(TAG, "[MediaProjectionCallback] onCapturedContentVisibilityChanged isVisible=%b", isVisible);
        }
    }

    /**
     * Used only for logging the virtual display's pause, resume and stop events.
     */
    private class VirtualDisplayCallback extends VirtualDisplay.Callback {

        @Override
        public void onPaused() {
            super.onPaused();
            LogHelper.log(TAG, "VirtualDisplayCallback.onPaused called", new Object[0]);
        }

        @Override
        public void onResumed() {
            super.onResumed();
            LogHelper.log(TAG, "VirtualDisplayCallback.onResumed called", new Object[0]);
        }

        @Override
        public void onStopped() {
            super.onStopped();
            LogHelper.log(TAG, "VirtualDisplayCallback.onStopped called", new Object[0]);
        }
    }

    /**
     * One instance is made per ImageReader, so frameCounter starts again whenever a reader is
     * recreated.
     */
    private class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
        /**
         * Starting at 50 logs the first frame. The counter then climbs 0 to 50 before it logs
         * again, so every 51st frame is logged: frames 1, 52, 103 and so on.
         */
        private int frameCounter = 50;

        @Override
        public void onImageAvailable(ImageReader reader) {
            // Cheap check outside the lock, repeated inside it because recording may stop while
            // the lock is awaited.
            if (!isRecording) {
                return;
            }

            synchronized (lock) {
                // A reader replaced by retryCapturing or refreshRecordingSize may still send a
                // pending callback; comparing it with the current reader drops such stale frames.
                if (!isRecording || reader != imageReader) {
                    LogHelper.log(TAG, "onImageAvailable returned, mIsRecording=" + isRecording + "mImageReader=" + imageReader + "reader=" + reader, new Object[0]);
                    return;
                }

                if (!isDataReceived) {
                    LogHelper.log(TAG, "onImageAvailable, first frame received", new Object[0]);
                }
                // Setting this makes the next no-data check end its retry chain.
                isDataReceived = true;
                // Runs under the lock, so the reader cannot be closed while the listener reads the
                // buffer.
                handleImage(reader);
            }
        }

        private void handleImage(ImageReader reader) {
            // The reader holds at most one image, so try-with-resources must close each image to
            // free the slot for the next frame. The buffer handed to the listener is only valid
            // until this block ends.
            try (Image image = reader.acquireLatestImage()) {
                if (image == null) {
                    LogHelper.log(TAG, "handleImage returned, image == null", new Object[0]);
                    return;
                }

                Image.Plane[] planes = image.getPlanes();
                if (planes == null || planes.length == 0) {
                    LogHelper.log(TAG, "handleImage returned, planes == null || planes.length == 0", new Object[0]);
                    return;
                }

                // For RGBA_8888 the single plane holds all four channels of every pixel.
                Image.Plane plane = image.getPlanes()[0];
                if (plane == null) {
                    LogHelper.log(TAG, "handleImage returned, plane == null", new Object[0]);
                    return;
                }

                ByteBuffer byteBuffer = plane.getBuffer();
                if (byteBuffer == null) {
                    LogHelper.log(TAG, "handleImage returned, byteBuffer == null", new Object[0]);
                    return;
                }

                // Sets the position back to 0, so the listener reads the frame from its start.
                byteBuffer.rewind();

                int width = image.getWidth();
                int height = image.getHeight();
                // rowStride can exceed width * pixelStride because of row padding. For example,
                // width 1080 with pixelStride 4 needs 4320 bytes, but the stride may be larger, so
                // the listener must step rows by rowStride.
                int rowStride = plane.getRowStride();
                int pixelStride = plane.getPixelStride();
                if (frameCounter >= 50) {
                    frameCounter = 0;
                    LogHelper.log(TAG, "onImageAvailable called, width=" + width + ", height=" + height + ", rowStride=" + rowStride + ", pixelStride=" + pixelStride, new Object[0]);
                } else {
                    frameCounter++;
                }

                if (listener != null) {
                    listener.onFrameAvailable(width, height, rowStride, pixelStride, byteBuffer);
                }
            } catch (IllegalStateException e) {
                LogHelper.log(TAG, "onImageAvailable called, IllegalStateException catched, isRecording=" + isRecording + ", error=" + e, new Object[0]);
            } catch (Exception e) {
                ErrorReporter.reportThrowable(e);
            }
        }
    }

    private class DisplayChangeListener implements DisplayManager.DisplayListener {

        @Override
        public void onDisplayAdded(int displayId) {
        }

        @Override
        public void onDisplayRemoved(int displayId) {
        }

        @Override
        public void onDisplayChanged(int displayId) {
            // Only changes to the default display matter, and only when isAtLeastU() is false. The
            // refresh is posted to the main handler rather than run inline.
            if (!ZmOsUtils.isAtLeastU() && displayId == Display.DEFAULT_DISPLAY) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshRecordingSizeFromDisplay();
                    }
                });
            }
        }
    }

    private class OrientationListener extends OrientationEventListener {
        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            // toRotation gives -1 for readings it cannot map; these are ignored, as are repeats of
            // the current rotation.
            int curr = OrientationUtils.toRotation(orientation);
            if (curr != -1 && curr != lastOrientation) {
                int temp = lastOrientation;
                lastOrientation = curr;

                onSensorOrientationChanged(temp, curr);
            }
        }
    }

    /**
     * Created eagerly; every caller shares this one manager and its state.
     */
    private static ScreenProjectionMgr INSTANCE = new ScreenProjectionMgr();

    public static ScreenProjectionMgr getInstance() {
        return INSTANCE;
    }

    private ScreenProjectionMgr() {

    }

    /**
     * The virtual display takes the real screen's pixel size and density and renders into the
     * reader's surface. Its callbacks arrive on the background handler.
     */
    private VirtualDisplay createVirtualDisplay(MediaProjection mediaProjection, ImageReader imageReader, DisplayMetrics realMetrics) {
        LogHelper.log(TAG, "createVirtualDisplay called", new Object[0]);
        VirtualDisplay.Callback callback = new VirtualDisplayCallback();
        return mediaProjection.createVirtualDisplay("Screen_Recording",
                realMetrics.widthPixels,
                realMetrics.heightPixels,
                realMetrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_PUBLIC | DisplayManager.VIRTUAL_DISPLAY_FLAG_OWN_CONTENT_ONLY,
                imageReader.getSurface(),
                callback,
                ThreadHelper.getBackgroundHandler());
    }

    private ImageReader createImageReader(int width, int height) {
        LogHelper.log(TAG, "createImageReader called, width=" + width + ", height=" + height, new Object[0]);
        // maxImages of 1 means a frame must be closed before the next one can be acquired (see
        // handleImage).
        ImageReader imageReader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
        ImageAvailableListener listener = new ImageAvailableListener();
        // Frame callbacks run on the background handler, off the main thread.
        imageReader.setOnImageAvailableListener(listener, ThreadHelper.getBackgroundHandler());
        return imageReader;
    }

    private ImageReader createImageReaderFor(DisplayMetrics realMetrics) {
        return createImageReader(realMetrics.widthPixels, realMetrics.heightPixels);
    }

    /**
     * Created lazily and cached. When there is no app context it returns null without caching, so
     * a later call tries again.
     */
    private MediaProjectionManager getMediaProjectionManager() {
        if (mediaProjectionManager != null) {
            return mediaProjectionManager;
        }

        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            return null;
        }

        mediaProjectionManager = (MediaProjectionManager) context
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        return mediaProjectionManager;
    }

    /**
     * Starts the capture flow from a permission result such as onActivityResult delivers.
     */
    public void checkStartRecording(Activity activity, int requestCode, int resultCode, Intent resultData) {
        LogHelper.log(TAG, "checkStartRecording called, resultCode=" + resultCode + ", isRequestingService=" + (requestData != null), new Object[0]);

        // Ignored when there is no result data, recording is already active, or a request is still
        // pending. resultCode itself is not checked here.
        if (resultData == null || isRecording || requestData != null) {
            return;
        }

        requestData = new RequestData(resultCode, resultData);
        // With a null listener in this branch, requestData stays set, so later starts are refused
        // until checkStopRecording clears it.
        if (ZmOsUtils.isAtLeastU()) {
            if (listener != null) {
                listener.startProjectionService(activity, requestCode, requestData.getRequestId());
            }
        } else {
            onMediaProjectionServiceStarted(RequestData.requestIdOf(requestData));
        }
    }

    /**
     * Stops capture if it is active and clears any pending request, so a new checkStartRecording
     * is accepted afterwards. The reason reaches the listener only when isAtLeastU() is true.
     */
    public void checkStopRecording(int reason) {
        LogHelper.log(TAG, "checkStopRecording called, isRecording=" + isRecording, new Object[0]);

        if (isRecording) {
            stopRecording();
        }
        if (ZmOsUtils.isAtLeastU() && listener != null) {
            listener.onRecordingStopped(reason);
        }
        requestData = null;
    }

    public void onMediaProjectionServiceStarted(int requestId) {
        LogHelper.log(TAG, "onMediaProjectionServiceStarted called, requestId=" + requestId + ", mRequestData=" + requestData, new Object[0]);
        // A report with an unknown or stale id is ignored. For example, a service reporting id 3
        // after request 4 was stored does nothing.
        if (requestData == null || RequestData.requestIdOf(requestData) != requestId) {
            return;
        }

        doStartRecording(requestId);

        // set to null allow start share again
        requestData = null;
    }

    /**
     * Reads requestData, so the caller must clear requestData only after this returns.
     */
    private void doStartRecording(int requestId) {
        MediaProjectionManager manager = getMediaProjectionManager();
        if (manager == null) {
            return;
        }

        mediaProjection = manager.getMediaProjection(requestData.getResultCode(),
                requestData.getResultData());

        // Projection callbacks are delivered on the main handler.
        mediaProjection.registerCallback(projectionCallback, handler);

        startRecording();

        if (listener != null) {
            listener.onRecordingStarted();
        }
    }

    public Intent getScreenCaptureIntent() {
        MediaProjectionManager manager = getMediaProjectionManager();
        if (manager == null) {
            return null;
        }

        // When isAtLeastU() is true, the intent asks for the default display specifically.
        return ZmOsUtils.isAtLeastU()
                ? manager.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay())
                : manager.createScreenCaptureIntent();
    }

    public boolean isRecordingActive() {
        return isRecording;
    }

    public MediaProjection getMediaProjection() {
        return mediaProjection;
    }

    /**
     * Set under the lock, so a frame being delivered never sees the listener change halfway
     * through.
     */
    public void setListener(ProjectionListener listener) {
        synchronized (lock) {
            this.listener = listener;
        }
    }

    /**
     * The order matters: the reader is created first because the virtual display needs its
     * surface, and isDataReceived is reset with it. isRecording is set last, so frames that arrive
     * earlier are dropped by onImageAvailable.
     */
    private void startRecording() {
        LogHelper.log(TAG, "startRecording called", new Object[0]);

        if (isRecording) {
            return;
        }

        Context context = ZmBaseApplication.getAppContext();
        if (context == null || mediaProjection == null) {
            return;
        }

        DisplayMetrics realMetrics = UiUtils.getRealDisplayMetrics(context);
        if (realMetrics == null) {
            return;
        }

        synchronized (lock) {
            imageReader = createImageReaderFor(realMetrics);
            isDataReceived = false;
        }

        virtualDisplay = createVirtualDisplay(mediaProjection, imageReader, realMetrics);
        // Registered once; the null check stops a repeated start from adding a second display
        // listener.
        if (displayListener == null) {
            DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            if (displayManager != null) {
                displayListener = new DisplayChangeListener();
                displayManager.registerDisplayListener(displayListener, handler);
            }
        }
        isRecording = true;

        // Starts the no-data check for this session.
        scheduleDataCheck();
    }

    private void stopRecording() {
        LogHelper.log(TAG, "stopRecording called", new Object[0]);

        if (!isRecording) {
            return;
        }

        // Cleared first, so frame callbacks and the no-data check stop before resources are freed.
        isRecording = false;

        // Drops every pending runnable and message on the shared main handler, including the
        // no-data check and any posted display refresh.
        handler.removeCallbacksAndMessages(null);

        if (displayListener != null) {
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
                if (displayManager != null) {
                    displayManager.unregisterDisplayListener(displayListener);
                    // Set to null only when unregistering succeeded. Otherwise it stays set and
                    // startRecording will not register another listener.
                    displayListener = null;
                }
            }
        }

        // The virtual display is released before its target reader is closed further down.
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }

        if (mediaProjection != null) {
            // Unregistering before stop() keeps onStop from running; if it did run, the
            // isRecording check would return at once.
            mediaProjection.unregisterCallback(projectionCallback);
            mediaProjection.stop();
            mediaProjection = null;
        }

        // Closed under the lock, so a handleImage already in progress finishes before the reader
        // goes away.
        synchronized (lock) {
            if (imageReader != null) {
                imageReader.close();
                imageReader = null;
            }
        }

        resetDataCheck();
        LogHelper.log(TAG, "stopShare end", new Object[0]);
    }

    /**
     * Reads the current real screen size and density. After a rotation, for example, 1080x2400
     * becomes 2400x1080 and the capture is resized.
     */
    private void refreshRecordingSizeFromDisplay() {
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            DisplayMetrics realDisplayMetrics = UiUtils.getRealDisplayMetrics(context);
            if (realDisplayMetrics != null) {
                refreshRecordingSize(realDisplayMetrics.widthPixels, realDisplayMetrics.heightPixels, realDisplayMetrics.densityDpi);
            }
        }
    }

    /**
     * Uses the captured content's new size together with the screen's current density.
     */
    private void refreshRecordingSizeWithDensity(int width, int height) {
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            DisplayMetrics realDisplayMetrics = UiUtils.getRealDisplayMetrics(context);
            if (realDisplayMetrics != null) {
                refreshRecordingSize(width, height, realDisplayMetrics.densityDpi);
            }
        }
    }

    /**
     * Does nothing unless recording is active with all three objects in place and the size really
     * changed. It then replaces the reader, resizes the display and points it at the new surface.
     * Late callbacks from the old reader fail the reader check in onImageAvailable.
     */
    private void refreshRecordingSize(int width, int height, int densityDpi) {
        LogHelper.log(TAG, "checkRefreshRecordingSize called", new Object[0]);

        if (!isRecording) {
            LogHelper.log(TAG, "checkRefreshRecordingSize returned, !mIsRecording", new Object[0]);
            return;
        }

        if (mediaProjection == null || imageReader == null || virtualDisplay == null) {
            LogHelper.log(TAG, "checkRefreshRecordingSize returned, something is null", new Object[0]);
            return;
        }

        if (imageReader.getWidth() == width && imageReader.getHeight() == height) {
            LogHelper.log(TAG, "checkRefreshRecordingSize returned, size doesn't change", new Object[0]);
            return;
        }

        synchronized (lock) {
            imageReader.close();
            imageReader = createImageReader(width, height);
        }

        // The new surface is attached after the resize, so the display renders at the new size
        // into a reader of matching size.
        virtualDisplay.resize(width, height, densityDpi);
        virtualDisplay.setSurface(imageReader.getSurface());

        if (listener != null) {
            listener.onRecordingSizeChanged();
        }
    }

    /**
     * Only logs the old and new rotation.
     */
    private void onSensorOrientationChanged(int old, int curr) {
        LogHelper.log(TAG, "onSensorOrientationChanged called, oldValue=" + old + ", newValue=" + curr, new Object[0]);
    }

    /**
     * Swaps in a fresh reader sized from the current real metrics and retargets the existing
     * virtual display at it. The display itself is not resized.
     */
    private void retryCapturing() {
        LogHelper.log(TAG, "retryCapturing called", new Object[0]);

        if (!isRecording) {
            LogHelper.log(TAG, "retryCapturing returned, !mIsRecording", new Object[0]);
            return;
        }

        Context context = ZmBaseApplication.getAppContext();
        if (context == null) {
            LogHelper.log(TAG, "retryCapturing returned, context == null", new Object[0]);
            return;
        }

        DisplayMetrics realMetrics = UiUtils.getRealDisplayMetrics(context);
        if (realMetrics == null) {
            LogHelper.log(TAG, "retryCapturing returned, metrics == null", new Object[0]);
            return;
        }

        if (mediaProjection == null) {
            LogHelper.log(TAG, "retryCapturing returned, mMediaProjection == null", new Object[0]);
            return;
        }

        if (imageReader == null) {
            LogHelper.log(TAG, "retryCapturing returned, mImageReader == null", new Object[0]);
            return;
        }

        if (virtualDisplay == null) {
            LogHelper.log(TAG, "retryCapturing returned, mVirtualDisplay == null", new Object[0]);
            return;
        }

        synchronized (lock) {
            if (imageReader != null) {
                imageReader.close();
            }
            // A new reader brings a new ImageAvailableListener, whose frame log counter starts
            // over.
            imageReader = createImageReaderFor(realMetrics);
        }

        virtualDisplay.setSurface(imageReader.getSurface());
    }

    /**
     * Resets first, so starting twice never leaves two check chains running at once.
     */
    private void scheduleDataCheck() {
        resetDataCheck();
        handler.postDelayed(dataCheckRunnable, getRetryDelay());
    }

    private void resetDataCheck() {
        handler.removeCallbacks(dataCheckRunnable);
        dataRetryCount = 0;
    }
}
