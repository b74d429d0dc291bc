package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.core.app.ActivityCompat;

/**
 * Whether the system will still show its dialog for a runtime permission. Android tells this only
 * indirectly: once a permission was asked for, a missing rationale means the user chose not to be
 * asked again. So each permission asked for through here is remembered.
 */
public final class PermissionRequestHelper {

    private static final String PREFS = "permission_requests";

    private PermissionRequestHelper() {
    }

    /**
     * True when the permission may be asked for now (the caller then asks, and that is
     * remembered); false after the user refused it for good.
     */
    public static boolean canRequestPermission(Activity activity, String permission) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(permission, false)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            return false;
        }
        prefs.edit().putBoolean(permission, true).apply();
        return true;
    }
}
