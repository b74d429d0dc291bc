package com.belrozo.videobox.conference.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import us.zoom.core.helper.LogHelper;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Base of the meeting screens that ask for runtime permissions (camera, microphone) while the
 * meeting runs. A request is posted after a delay, so that a dialog closing at the same time does not
 * swallow it, and a second request made before the first one was shown is dropped.
 */
public class ZmBaseConfPermissionActivity extends ZMActivity {
    private static final String TAG = "ZmBaseConfPermissionActivity";

    @NonNull
    private final Handler permissionHandler = new Handler(Looper.getMainLooper());

    /** Uptime at which the pending request is shown; 0 when no request is pending. */
    private long requestPermissionTime = 0;

    /**
     * Asks for one permission after delayMs. While an earlier request waits to be shown, this one is
     * dropped.
     */
    public void requestPermission(@NonNull final String permission, final int requestCode, long delayMs) {
        long now = SystemClock.uptimeMillis();
        if (requestPermissionTime != 0 && now < requestPermissionTime) {
            LogHelper.info(TAG, "requestPermission %s dropped, another request is pending", permission);
            return;
        }
        requestPermissionTime = now + delayMs;
        permissionHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestPermissionTime = 0;
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                zm_requestPermissions(new String[] {permission}, requestCode);
            }
        }, delayMs);
    }

    /** Lets the next request through even if an earlier one is still waiting to be shown. */
    public void resetRequestPermissionTime() {
        requestPermissionTime = 0;
    }

    @Override
    protected void onDestroy() {
        permissionHandler.removeCallbacksAndMessages(null);
        requestPermissionTime = 0;
        super.onDestroy();
    }
}
