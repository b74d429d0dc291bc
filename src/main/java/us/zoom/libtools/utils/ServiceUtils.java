/*
 * Starts the service named by an intent. It picks startService or startForegroundService based on
 * the OS level and the caller's state, and it adds extras that tell the service which path was
 * taken.
 */
package us.zoom.libtools.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import us.zoom.core.helper.LogHelper;

public class ServiceUtils {
    public static final String EXTRA_IS_RECREATE = "isRecreate";
    public static final String EXTRA_IS_START_FOREGROUND_SERVICE = "isStartForegroundService";
    public static final String logTag = "ZmServiceUtils";

    public static void startServiceCompat(Context context, Intent intent, boolean isBackground, boolean startForeground) {
        startServiceCompat(context, intent, isBackground, startForeground, false);
    }

    public static void startServiceCompat(Context context, Intent intent, boolean isBackground, boolean startForeground, boolean isRecreate) {
        ComponentName componentName = intent.getComponent();
        // Intents without an explicit component are dropped silently.
        if (componentName == null) {
            return;
        }
        LogHelper.info(ServiceUtils.class.getName(), "startService service=%s isBackground=%b isRecreate=%b", componentName.getClassName(), Boolean.valueOf(isBackground), Boolean.valueOf(isRecreate));
        try {
            // The foreground start is used only on Android O and later, and only when the caller
            // is in the background or the service is being recreated. For example, isBackground
            // false with isRecreate true still takes the foreground path.
            if (!ZmOsUtils.isAtLeastO() || (!isBackground && !isRecreate)) {
                intent.putExtra(EXTRA_IS_START_FOREGROUND_SERVICE, false);
                context.startService(intent);
                LogHelper.warn(ServiceUtils.class.getName(), "startService: CURRENT_SERVICE=" + intent.toString());
                return;
            }
            intent.putExtra(EXTRA_IS_START_FOREGROUND_SERVICE, true);
            intent.putExtra(EXTRA_IS_RECREATE, isRecreate);
            // On this path the service must call startForeground within the system time limit.
            context.startForegroundService(intent);
            LogHelper.warn(logTag, "startForegroundService: CURRENT_SERVICE=" + intent.toString());
        } catch (Exception e) {
            // Start failures, such as a background start the system rejects, are logged and not
            // rethrown.
            LogHelper.warn(ServiceUtils.class.getName(), e, "startService exception");
        }
    }
}
