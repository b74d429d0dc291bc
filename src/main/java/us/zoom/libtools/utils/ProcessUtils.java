/*
 * Finds the name of the running process and the importance of the app's main process, both from
 * Android process APIs. getCurrentProcessName tries up to three sources in turn and stores the
 * first non-empty name in a static field, which later calls reuse below Android P. getImportance
 * scans the running process list on each call and keeps no state.
 */
package us.zoom.libtools.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.lang.reflect.Method;
import java.util.List;

import unnamed.HashUtils;
import us.zoom.core.helper.LogHelper;

public class ProcessUtils {
    private static final String TAG = "ZmProcessUtils";
    /**
     * Shared cache for getCurrentProcessName; on Android P and later it is overwritten on every
     * call.
     */
    private static String currentProcessName;

    /**
     * Returns the name of the current process, or an empty string if it cannot be determined.
     */
    public static String getCurrentProcessName(Context c) {
        if (ZmOsUtils.isAtLeastP()) {
            currentProcessName = Application.getProcessName();
        }
        if (StringUtils.isEmptyOrNull(currentProcessName)) {
            ActivityManager activityManager = ((ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE));
            if (activityManager != null) {
                try {
                    List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
                    // Matching on Process.myPid picks this process's entry; the loop returns as
                    // soon as it is found, skipping the reflection step.
                    if (procList != null && procList.size() > 0) {
                        int pid = Process.myPid();
                        for (ActivityManager.RunningAppProcessInfo p : procList) {
                            if (p.pid == pid) {
                                currentProcessName = p.processName;
                                return StringUtils.safeString(currentProcessName);
                            }
                        }
                    }
                } catch (Exception e) {
                    LogHelper.e(TAG, HashUtils.appendException(e, new StringBuilder("getCurrentProcessName method1 exception: ")));
                }

            }
        }
        // Reflection on the hidden ActivityThread method is tried only below Android P, where
        // Application.getProcessName does not exist; a failure is only logged.
        if (StringUtils.isEmptyOrNull(currentProcessName) && !ZmOsUtils.isAtLeastP()) {
            try {
                Class<?> cls = Class.forName("android.app.ActivityThread");
                Method declaredMethod = cls.getDeclaredMethod("currentProcessName");
                currentProcessName = (String) declaredMethod.invoke(null);
            } catch (Exception e) {
                LogHelper.d(TAG, HashUtils.appendException(e, new StringBuilder("getCurrentProcessName reflection fails: ")), new Object[0]);
            }
        }

        return StringUtils.safeString(currentProcessName);
    }

    public static int getImportance(Context context) {
        if (context != null) {
            Object serviceObj = context.getSystemService(Context.ACTIVITY_SERVICE);
            if (serviceObj instanceof ActivityManager) {
                List<ActivityManager.RunningAppProcessInfo> procList = ((ActivityManager) serviceObj).getRunningAppProcesses();
                if (procList == null) {
                    return -1;
                }
                for (ActivityManager.RunningAppProcessInfo appProcess : procList) {
                    // Matches the process named exactly as the package, which is the app's default
                    // process; a process given its own name is not found, so -1 comes back.
                    if (appProcess.processName.equals(context.getPackageName())) {
                        return appProcess.importance;
                    }
                }
            }
        }
        return -1;
    }

}
