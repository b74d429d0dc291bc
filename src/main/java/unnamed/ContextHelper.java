package unnamed;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * Installs split APK support into the application context, as the SDK does for its activities.
 * Play Core is looked up by reflection, so it is not a compile-time dependency; without it the
 * app runs from its base APK alone.
 */
public final class ContextHelper {
    private ContextHelper() {
    }

    /**
     * Returns whether the splits were installed. A missing library or a failed call is logged and
     * ignored.
     */
    public static boolean installBaseContext(Context context) {
        try {
            Class<?> splitCompat = Class.forName("com.google.android.play.core.splitcompat.SplitCompat");
            Method install = splitCompat.getMethod("install", Context.class);
            return Boolean.TRUE.equals(install.invoke(null, context));
        } catch (Exception e) {
            Log.d("ContextHelper", "SplitCompat not available", e);
            return false;
        }
    }
}
