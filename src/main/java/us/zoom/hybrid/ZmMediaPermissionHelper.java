/*
 * Checks and requests camera and microphone permissions for the top activity and reports changes
 * to native code. requestMediaPermission registers an AppOps listener for the op that matches the
 * media type, replacing any earlier listener for that op, and then asks the activity for the
 * runtime permission. When the op changes, the listener posts to the main thread, re-checks the
 * permission, passes the media type, the result and the caller's requestId to
 * onPermissionChangedImpl, and unregisters itself. pendingListeners, keyed by op string, is shared
 * between requests and those callbacks. The static block loads the native library when the class
 * initializes, before any native call can happen.
 */
package us.zoom.hybrid;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.helper.ActivityLifecycleMgr;

/**
 * Checks and requests camera and microphone permissions, watching AppOps for changes.
 */
public class ZmMediaPermissionHelper {
    private static final String TAG = "ZmMediaPermissionHelper";
    /**
     * AppOps callbacks can arrive off the main thread. Posting through this handler runs the
     * permission re-check and the pendingListeners change on the main thread.
     */
    private Handler mainHandler;
    /**
     * Holds at most one listener per op string, so a second request for the same op never leaves
     * two watchers reporting.
     */
    private final HashMap<String, AppOpsManager.OnOpChangedListener> pendingListeners = new HashMap<>();

    static {
        // Runs on class initialization, so the native method is bound before any instance exists.
        System.loadLibrary("ZoomMeetingBridge");
    }

    /**
     * Creates a helper whose permission change callbacks run on the main looper.
     */
    public ZmMediaPermissionHelper() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Checks current runtime permission grant state for camera (1) or mic (2).
     */
    public int checkMediaPermission(int mediaType) {
        // Returns the PackageManager result: 0 when granted, -1 when denied. It also returns -1
        // when there is no top activity or the media type is not 1 or 2, so mediaType 3 looks the
        // same as a denial.
        LogHelper.info(TAG, "checkMediaPermission %d", Integer.valueOf(mediaType));
        Context context = ActivityLifecycleMgr.getInstance().getTopActivity();
        if (context == null) {
            LogHelper.error(TAG, "can't find the usable activity");
            return -1;
        }
        return switch (mediaType) {
            case 1 ->
                    context.checkSelfPermission(Manifest.permission.CAMERA);
            case 2 ->
                    context.checkSelfPermission(Manifest.permission.RECORD_AUDIO);
            default -> -1;
        };
    }

    /**
     * Requests runtime permission and reports changes through JNI.
     */
    public void requestMediaPermission(final int mediaType, final long requestId) {
        LogHelper.info(TAG, "requestMediaPermission %d", Integer.valueOf(mediaType));
        // With no top activity, the method returns with no watcher, no request and no native
        // callback.
        final Activity currentActivity = ActivityLifecycleMgr.getInstance().getTopActivity();
        if (currentActivity == null) {
            LogHelper.error(TAG, "can't find the usable activity");
            return;
        }
        final String opStr;
        final String[] permissions;
        final AppOpsManager appOpsManager = HybridApplication.getInstance().getSystemService(AppOpsManager.class);
        // Built before the media type is known. For an unknown type it is never registered and is
        // simply discarded.
        final AppOpsManager.OnOpChangedListener listener = new AppOpsManager.OnOpChangedListener() {
            @Override
            public void onOpChanged(String op, String pkg) {
                LogHelper.info(TAG, "OPSTR %s changed", op);
                AppOpsManager.OnOpChangedListener changedListener = this;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A change to any other op reports nothing, but the listener still
                        // unregisters below.
                        if ("android:record_audio".equals(op)) {
                            onPermissionChangedImpl(2,
                                    checkMediaPermission(2),
                                    requestId);
                        } else if ("android:camera".equals(op)) {
                            onPermissionChangedImpl(1,
                                    checkMediaPermission(1),
                                    requestId);
                        }

                        // One-shot: the first change of the watched op reports once and
                        // unregisters. If the user never changes the permission, the listener
                        // stays registered until the next request for the same op.
                        appOpsManager.stopWatchingMode(changedListener);
                        // The two-argument remove deletes the entry only while it still maps to
                        // this listener. A newer listener that replaced it for the same op stays
                        // registered.
                        pendingListeners.remove(op, changedListener);
                    }
                });
            }
        };
        // Java matches cases by value whatever their order, so placing default first only catches
        // types other than 1 and 2. Those leave both values null, so nothing is watched or
        // requested.
        switch (mediaType) {
            default:
                opStr = null;
                permissions = null;
                break;
            case 2: {
                opStr = "android:record_audio";
                // On API 34 and above the microphone request also includes
                // FOREGROUND_SERVICE_MICROPHONE.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    permissions = new String[]{Manifest.permission.RECORD_AUDIO};
                } else {
                    permissions = new String[]{Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.FOREGROUND_SERVICE_MICROPHONE};
                }
                // The toast is shown only when the permission is missing. The request below goes
                // ahead either way.
                if (ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(currentActivity, "Zoom Workplace requires microphone permission", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 1:
                opStr = "android:camera";
                permissions = new String[]{Manifest.permission.CAMERA};
                if (ContextCompat.checkSelfPermission(currentActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(currentActivity, "Zoom Workplace requires camera permission", Toast.LENGTH_SHORT).show();
                }
                break;
        }
        if (opStr != null) {
            // put returns the previous listener for this op, which is stopped so that only the new
            // one stays active.
            AppOpsManager.OnOpChangedListener oldListener = pendingListeners.put(opStr, listener);
            if (oldListener != null) {
                appOpsManager.stopWatchingMode(oldListener);
            }
            // The four-argument overload exists from API 29. Its WATCH_FOREGROUND_CHANGES flag
            // also reports changes to the op's foreground-only mode.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                appOpsManager.startWatchingMode(opStr, HybridApplication.getInstance().getPackageName(), AppOpsManager.WATCH_FOREGROUND_CHANGES, listener);
            } else {
                appOpsManager.startWatchingMode(opStr, HybridApplication.getInstance().getPackageName(), listener);
            }
        }
        if (permissions != null) {
            LogHelper.info(TAG, "requestMediaPermission with request code %d(0x999), if it doesn't work,check it at first time", Integer.valueOf(2457));
            // The result goes to the activity's onRequestPermissionsResult under code 2457, which
            // this class does not handle. Reporting to native code depends on the AppOps listener
            // instead.
            currentActivity.requestPermissions(permissions, 2457);
        }
    }

    /**
     * Receives media type 1 or 2, the checkSelfPermission result and the requestId passed to
     * requestMediaPermission.
     */
    private native void onPermissionChangedImpl(int mediaType, int permission, long requestId);
}
