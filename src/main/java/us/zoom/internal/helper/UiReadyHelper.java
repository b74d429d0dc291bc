package us.zoom.internal.helper;

import android.os.Handler;
import android.os.Looper;

import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper;

/**
 * Runs the SDK module service's work on the UI thread, and tells whether this user's share runs.
 */
public final class UiReadyHelper {
    private static final UiReadyHelper INSTANCE = new UiReadyHelper();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UiReadyHelper() {
    }

    public static UiReadyHelper getInstance() {
        return INSTANCE;
    }

    /** Runs the work at once on the UI thread, or posts it there from any other thread. */
    public void postRunnable(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /** Whether this user shares out in the running meeting. */
    public boolean isSharingActive() {
        return ZoomMeetingSDKShareHelper.getInstance().isSharingOut();
    }
}
