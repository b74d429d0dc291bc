/*
 * Keeps a cached answer to whether the app may draw overlays. The answer is read once from
 * Settings.canDrawOverlays when watching starts. After that, an AppOpsManager listener inverts it
 * whenever the system-alert-window op changes for this package. startWatching and stopWatching
 * register and remove that single listener, and isGranted only reads the cached flag.
 */
package us.zoom.libtools.helper;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;

import us.zoom.libtools.utils.StringUtils;
import us.zoom.libtools.utils.ZmOsUtils;

public class OverlayPermission {

    private AppOpsManager.OnOpChangedListener opListener = null;
    private boolean granted;


    private static final OverlayPermission instance = new OverlayPermission();
    private OverlayPermission() {
    }

    /**
     * Starts the detection of the overlay permission
     */
    public void startWatching(@NonNull Context context) {
        // Returning while a listener exists keeps a second call from registering a second
        // listener, which would flip the flag twice for each change.
        if (opListener != null) {
            return;
        }
        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (manager == null) {
            return;
        }

        // If the package name then turns out empty, the flag is set here but no listener is
        // registered, so it will not follow later changes.
        granted = Settings.canDrawOverlays(context);

        String packageName = context.getPackageName();
        if (StringUtils.isEmptyOrNull(packageName)) {
            return;
        }

        opListener = new AppOpsManager.OnOpChangedListener() {
            @Override
            public void onOpChanged(@NonNull String op, @NonNull String changedPackage) {
                if (packageName.equals(changedPackage) && AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW.equals(op)) {
                    // The callback reports only that the op changed, not its new mode, so the flag
                    // is inverted on each callback for this package.
                    granted = !granted;
                }
            }
        };

        // A null package watches the op for every package; the check inside onOpChanged narrows it
        // to this app.
        manager.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, null, opListener);
    }

    /**
     * Stops the detector
     */
    public void stopWatching(@NonNull Context context) {
        if (opListener == null) {
            return;
        }

        AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (manager == null) {
            return;
        }
        manager.stopWatchingMode(opListener);
        // Clearing the listener lets a later startWatching register again and re-read the current
        // permission.
        opListener = null;
    }

    /**
     * Returns the last status of the permission
     */
    public boolean isGranted() {
        // Holds the last value read or toggled, and is false before startWatching has run.
        return granted;
    }

    /**
     * Returns true on Android O and O_MR1.
     */
    public boolean needsOpsWorkaround() {
        if (ZmOsUtils.isAtLeastM()) {
            return Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1;
        }
        return false;
    }

    public static OverlayPermission getInstance() {
        return instance;
    }
}
