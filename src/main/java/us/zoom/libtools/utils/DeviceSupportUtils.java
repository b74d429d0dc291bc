package us.zoom.libtools.utils;

import android.os.Build;

/**
 * What the device's system supports for the app's own settings.
 */
public final class DeviceSupportUtils {

    private DeviceSupportUtils() {
    }

    /**
     * Whether the system can leave the app's screen out of the recent-apps overview (it shows a
     * blurred, blank snapshot instead): Android 13 and later let an activity turn its screenshot off.
     */
    public static boolean supportsBlurSnapshot() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
