/*
 * Requests meeting permissions for an activity: microphone, camera, arbitrary permission lists,
 * screen capture and drawing over other apps. The microphone and camera paths each keep a static
 * flag recording that a request was sent, so a later unforced call while the permission is still
 * missing returns true instead of prompting again. Screen capture and overlay requests open system
 * screens with startActivityForResult, so their outcome comes back through the activity's result
 * callback under the given request code. The $default bridges turn an omitted force or single-app
 * flag into false.
 */
package us.zoom.component.clientbase.uicore.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionConfig;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.PermissionUtils;
import us.zoom.libtools.utils.ZmOsUtils;

public final class MeetingPermUtils {

    public static final MeetingPermUtils INSTANCE = new MeetingPermUtils();
    /**
     * A shared request code for callers; the methods here take the code as an argument instead of
     * reading this.
     */
    public static final int permissionRequestCode = 8;
    private static final String logTag = "ZmMeetingPermUtils";
    /**
     * Set once a microphone request has been sent and never reset in this class, so it lasts for
     * the life of the process.
     */
    private static boolean micPermissionRequested;
    private static boolean cameraPermissionRequested;

    /**
     * When mask & 4 is set, the flag was omitted and becomes false; for example, mask 4 with z
     * true still calls with false. The trailing Object is ignored.
     */
    public static boolean requestCameraPermission$default(MeetingPermUtils meetingPermUtils, int i, Activity activity, boolean z, int i2, Object obj) {
        if ((i2 & 4) != 0) {
            z = false;
        }
        return meetingPermUtils.requestCameraPermission(i, activity, z);
    }

    public static boolean requestMicPermission$default(MeetingPermUtils meetingPermUtils, int i, Activity activity, boolean z, int i2, Object obj) {
        if ((i2 & 4) != 0) {
            z = false;
        }
        return meetingPermUtils.requestMicPermission(i, activity, z);
    }

    public static void requestScreenCapturePermission$default(MeetingPermUtils meetingPermUtils, int i, Activity activity, boolean z, int i2, Object obj) {
        if ((i2 & 4) != 0) {
            z = false;
        }
        meetingPermUtils.requestScreenCapturePermission(i, activity, z);
    }

    private MeetingPermUtils() {
    }

    /**
     * Returns true only when the permission is missing, force is false and a request was already
     * made. Every other case returns false, including right after starting a new request, so false
     * does not mean granted.
     */
    public final boolean requestMicPermission(int requestCode, Activity activity, boolean force) {
        if (hasMicPermission(activity)) {
            return false;
        }
        if (!force && micPermissionRequested) {
            LogHelper.error(logTag, "requestMicPermission error, requested before but denied");
            return true;
        }
        // The user's answer arrives later in the activity's onRequestPermissionsResult. The flag
        // is set as soon as the request is sent, before the user replies.
        activity.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, requestCode);
        micPermissionRequested = true;
        return false;
    }

    public final boolean hasMicPermission(Context context) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return context.checkSelfPermission("android.permission.RECORD_AUDIO") == 0;
    }

    /**
     * Same flow and return rule as requestMicPermission, using the camera flag instead.
     */
    public final boolean requestCameraPermission(int requestCode, Activity activity, boolean force) {
        if (hasCameraPermission(activity)) {
            return false;
        }
        if (!force && cameraPermissionRequested) {
            LogHelper.error(logTag, "requestCameraPermission error, requested before but denied");
            return true;
        }
        activity.requestPermissions(new String[]{"android.permission.CAMERA"}, requestCode);
        cameraPermissionRequested = true;
        return false;
    }

    public final boolean hasCameraPermission(Context context) {
        return context.checkSelfPermission("android.permission.CAMERA") == 0;
    }

    public final boolean requestPermissions(int requestCode, FragmentActivity activity, String[] permissions) {
        return PermissionUtils.requestPermissions(activity, permissions, requestCode);
    }

    public final void requestScreenCapturePermission(int requestCode, Activity activity, boolean isSupportSingleAppShare) {
        LogHelper.info(logTag, "requestScreenCapturePermission() called, isSupportSingleAppShare=[" + isSupportSingleAppShare + "]", new Object[0]);
        Object systemService = activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        // A missing service, or one of an unexpected type, makes this call do nothing.
        MediaProjectionManager mediaProjectionManager = systemService instanceof MediaProjectionManager ? (MediaProjectionManager) systemService : null;
        if (mediaProjectionManager == null) {
            return;
        }
        // When ZmOsUtils.isAtLeastU() is true and single-app sharing is not supported, the intent
        // carries a default-display config, which limits capture to the whole default display. In
        // every other case the plain intent is used.
        Intent createScreenCaptureIntent = (!ZmOsUtils.isAtLeastU() || isSupportSingleAppShare) ? mediaProjectionManager.createScreenCaptureIntent() : mediaProjectionManager.createScreenCaptureIntent(MediaProjectionConfig.createConfigForDefaultDisplay());
        // Launches only when something can handle the intent; otherwise nothing opens and no
        // result arrives for requestCode.
        if (BroadcastUtils.isIntentAvailable(activity, createScreenCaptureIntent)) {
            try {
                ActivityUtils.startActivityForResult(activity, createScreenCaptureIntent, requestCode);
            } catch (Exception e) {
                // A launch failure is logged and not rethrown, so the caller gets no result for
                // this code.
                LogHelper.error(logTag, "[requestScreenCapturePermission] error:%e");
            }
        }
    }

    public final boolean isSpecialAccessGranted(Context context) {
        return PermissionUtils.hasDrawOverlaysPermission(context);
    }

    /**
     * Returns whatever PermissionUtils.startManageOverlayPermission reports;
     * requestDrawOverlaysPermission uses that result as a gate.
     */
    public final boolean isOverlayPermissionGranted(Context context) {
        return PermissionUtils.startManageOverlayPermission(context);
    }

    public final void requestDrawOverlaysPermission(int requestCode, Activity activity) {
        LogHelper.info(logTag, "requestDrawOverlaysPermission() called", new Object[0]);
        // Stops when overlay drawing is already allowed, or when the helper above returns false.
        // Only a missing permission together with a true helper result goes on to open the
        // settings screen.
        if (INSTANCE.isSpecialAccessGranted(activity) || !INSTANCE.isOverlayPermissionGranted(activity)) {
            return;
        }
        // Targets the overlay settings page for this app alone through a package: URI.
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + AppVersionUtil.getPackageName(activity)));
        if (BroadcastUtils.isIntentAvailable(activity, intent)) {
            try {
                // The settings result returns to the activity under requestCode, and any exception
                // thrown while launching is ignored.
                ActivityUtils.startActivityForResult(activity, intent, requestCode);
            } catch (Exception e) {
            }
        }
    }
}
