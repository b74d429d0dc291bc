package us.zoom.libtools.utils;

import android.content.Context;

/** Device capability checks that depend on what a feature needs. */
public final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    /**
     * Whether screen sharing may draw its overlay: always when the share needs no overlay,
     * otherwise only with the draw-over-other-apps permission.
     */
    public static boolean canShareDrawOverlays(Context context, boolean needDrawOverlaysPermission) {
        return !needDrawOverlaysPermission || PermissionUtils.hasDrawOverlaysPermission(context);
    }
}
