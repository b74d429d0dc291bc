package us.zoom.hybrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.nio.ByteBuffer;

import us.zoom.common.capture.projection.ProjectionListener;
import us.zoom.common.capture.projection.ScreenProjectionMgr;
import us.zoom.core.helper.LogHelper;
import us.zoom.hybrid.jni.ZHybridSDK;
import us.zoom.libtools.ZmBaseApplication;

/**
 * Shares the screen with the hybrid engine. startShare asks the user for a screen capture from the
 * activity the render layout sits in; ScreenProjectionMgr then records the screen, with
 * MediaProjectionService running in the foreground while it does (Android 14 and later), and each
 * captured frame goes to the engine. stopShare ends the recording and the service.
 */
public class ScreenShareController implements ProjectionListener {

    private static final String TAG = "ScreenShareController";
    /** The request code the capture's result is handed on with. */
    private static final int REQUEST_CODE_SCREEN_CAPTURE = 1001;

    private static final ScreenShareController INSTANCE = new ScreenShareController();

    /** The request that waits for MediaProjectionService to start (Android 14 and later). */
    private int pendingRequestId;
    private int frameIndex;
    private ZHybridSDK hybridSDK;
    private ActivityResultLauncher<Intent> captureLauncher;

    public static ScreenShareController getInstance() {
        return INSTANCE;
    }

    private ScreenShareController() {
    }

    /**
     * Asks for a screen capture; context must be the activity that shows the result dialog. A
     * capture the user declines starts nothing.
     */
    public void startShare(Context context) {
        LogHelper.log(TAG, "startShare called", new Object[0]);
        if (!(context instanceof ComponentActivity)) {
            LogHelper.log(TAG, "startShare: not in an activity, the capture can't be asked for", new Object[0]);
            return;
        }
        ScreenProjectionMgr projectionMgr = ScreenProjectionMgr.getInstance();
        Intent captureIntent = projectionMgr.getScreenCaptureIntent();
        if (captureIntent == null || projectionMgr.isRecordingActive()) {
            return;
        }
        projectionMgr.setListener(this);
        ComponentActivity activity = (ComponentActivity) context;
        if (captureLauncher != null) {
            captureLauncher.unregister();
        }
        captureLauncher = activity.getActivityResultRegistry().register(TAG,
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    captureLauncher.unregister();
                    captureLauncher = null;
                    projectionMgr.checkStartRecording(activity, REQUEST_CODE_SCREEN_CAPTURE,
                            result.getResultCode(), result.getData());
                });
        captureLauncher.launch(captureIntent);
    }

    public void stopShare() {
        LogHelper.log(TAG, "stopShare called", new Object[0]);
        ScreenProjectionMgr.getInstance().checkStopRecording(0);
        stopService();
    }

    /** MediaProjectionService runs in the foreground now: the capture waiting for it may start. */
    public void onServiceStarted() {
        ScreenProjectionMgr.getInstance().onMediaProjectionServiceStarted(pendingRequestId);
    }

    @Override
    public void onFrameAvailable(int width, int height, int rowStride, int pixelStride, ByteBuffer buffer) {
        if (hybridSDK == null) {
            hybridSDK = new ZHybridSDK();
        }
        hybridSDK.setCaptureRawData(frameIndex++, width, height, rowStride / pixelStride, pixelStride,
                rowStride - pixelStride * width, 0, buffer);
    }

    @Override
    public void startProjectionService(Activity activity, int requestCode, int requestId) {
        pendingRequestId = requestId;
        ContextCompat.startForegroundService(activity, new Intent(activity, MediaProjectionService.class));
    }

    @Override
    public void onRecordingStarted() {
        LogHelper.log(TAG, "onRecordingStarted", new Object[0]);
    }

    @Override
    public void onRecordingStopped(int reason) {
        LogHelper.log(TAG, "onRecordingStopped reason=%d", reason);
        stopService();
    }

    @Override
    public void onRecordingSizeChanged() {
        LogHelper.log(TAG, "onRecordingSizeChanged", new Object[0]);
    }

    private void stopService() {
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) {
            context.stopService(new Intent(context, MediaProjectionService.class));
        }
    }
}
