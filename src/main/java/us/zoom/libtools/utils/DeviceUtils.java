package us.zoom.libtools.utils;

import android.os.Build;

/** Facts about the device the app runs on. */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Whether the device is made by Samsung. */
    public static boolean isSamsung() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
