/*
 * Singleton helpers for the draw-over-other-apps permission. requestDrawOverlaysPermission does
 * nothing when the context is null, the permission is already held, or
 * PermissionUtils.startManageOverlayPermission returns false. Otherwise it builds the system
 * overlay-settings intent for this app's package and launches it through the host fragment for a
 * result with the given request code. It launches only when an activity resolves the intent, and
 * any exception thrown while starting it is swallowed.
 */
package us.zoom.clinical.notes.floatview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.ActivityUtils;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.BroadcastUtils;
import us.zoom.libtools.utils.PermissionUtils;

public final class CNoteFloatHelper {
    private static final String TAG = "ZmCNoteFloatHelper";
    public static final int FLAG_NONE = 0;
    public static final CNoteFloatHelper INSTANCE = new CNoteFloatHelper();

    private CNoteFloatHelper() {
    }

    /**
     * Returns false for a null context, so the request path never reaches PermissionUtils with
     * null.
     */
    private final boolean canDrawOverlays(Context context) {
        return (context == null || !PermissionUtils.startManageOverlayPermission(context)) ? false : true;
    }

    public final boolean hasDrawOverlaysPermission(Context context) {
        return context != null && PermissionUtils.hasDrawOverlaysPermission(context);
    }

    public final void requestDrawOverlaysPermission(Context context, int requestCode, Fragment host) {
        LogHelper.debug(TAG, "requestDrawOverlaysPermission() called", new Object[0]);
        if (context != null && !hasDrawOverlaysPermission(context) && canDrawOverlays(context)) {
            Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + AppVersionUtil.getPackageName(context)));
            // Skips the launch silently when no activity can handle the settings intent.
            if (BroadcastUtils.isIntentAvailable(context, intent)) {
                try {
                    ActivityUtils.startFragmentForResult(host, intent, requestCode);
                } catch (Exception unused) {
                }
            }
        }
    }
}
