package us.zoom.libtools.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.core.helper.AppContextProvider;
import us.zoom.core.helper.LogHelper;

/** The application's version and processes, and checks of the calling thread. */
public final class AppVersionUtil {

    private static final String TAG = "AppVersionUtil";

    private AppVersionUtil() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Logs an error, with the call stack, when where is called off the main thread. */
    public static void assertMainThread(@Nullable String where) {
        if (!isMainThread()) {
            LogHelper.e(TAG, new IllegalStateException(where + " must be called on the main thread"), "%s: not on the main thread",
                    where);
        }
    }

    /** Logs that where was reached. */
    public static void trace(@Nullable String where) {
        LogHelper.d(TAG, "trace: %s", where);
    }

    public static void log(@Nullable String msg) {
        LogHelper.i(TAG, msg);
    }

    /** Logs msg as an error with the call stack that led to it. */
    public static void reportError(@Nullable String msg) {
        LogHelper.e(TAG, new IllegalStateException(msg), "%s", msg);
    }

    @Nullable
    private static PackageInfo packageInfo() {
        Context c = AppContextProvider.getAppContext();
        if (c == null) {
            return null;
        }
        try {
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The application's version name, "" when unknown. */
    @NonNull
    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The version name, with the build number appended after a dot when withBuild is set. */
    @NonNull
    public static String getAppVersion(boolean withName, boolean withBuild) {
        String name = withName ? getVersionName() : "";
        if (!withBuild) {
            return name;
        }
        String build = getBuildNumber();
        return name.isEmpty() ? build : name + "." + build;
    }

    /**
     * The device's Android version is one the application supports: at least the application's
     * minimum SDK. False when there is no application context.
     */
    public static boolean isSupportedVersion() {
        Context c = AppContextProvider.getAppContext();
        return c != null && Build.VERSION.SDK_INT >= c.getApplicationInfo().minSdkVersion;
    }

    /** The application's version code. */
    @NonNull
    public static String getBuildNumber() {
        PackageInfo info = packageInfo();
        if (info == null) {
            return "";
        }
        return String.valueOf(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode);
    }

    @NonNull
    public static String getPackageName(@Nullable Context context) {
        return context == null ? "" : context.getPackageName();
    }

    @Nullable
    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    /** The name of the calling process. */
    @Nullable
    public static String getProcessName(@Nullable Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return context == null ? null : processNameOf(context, Process.myPid());
    }

    /** The pid of the running process named processName, or -1. */
    public static int getPid(@Nullable Context context, @Nullable String processName) {
        if (context == null || processName == null) {
            return -1;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo p : list) {
                if (processName.equals(p.processName)) {
                    return p.pid;
                }
            }
        }
        return -1;
    }

    @Nullable
    private static String processNameOf(@NonNull Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo p : list) {
                if (p.pid == pid) {
                    return p.processName;
                }
            }
        }
        return null;
    }

    /**
     * True where starting an activity from a context that is not an activity needs FLAG_ACTIVITY_NEW_TASK: every
     * version but Android 7 to 8.1, which let it pass.
     */
    public static boolean isNewTaskRequired() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.N || Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static void moveTaskToBack(@Nullable Activity activity, boolean nonRoot) {
        if (activity != null) {
            activity.moveTaskToBack(nonRoot);
        }
    }

    /**
     * Brings the app's task taskId to the front with ActivityManager's move flags; with taskId -1 (none
     * known), the app's most recent task.
     */
    public static void bringAppToFront(@NonNull Context context, int taskId, int flags) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return;
        }
        if (taskId != -1) {
            am.moveTaskToFront(taskId, flags);
            return;
        }
        List<ActivityManager.AppTask> tasks = am.getAppTasks();
        if (tasks != null && !tasks.isEmpty()) {
            tasks.get(0).moveToFront();
        }
    }

    /** The package name of the WebView the system uses, or null. */
    @Nullable
    public static String getWebViewPackageName() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        PackageInfo info = android.webkit.WebView.getCurrentWebViewPackage();
        return info == null ? null : info.packageName;
    }

    @Nullable
    public static String getWebViewVersion() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        PackageInfo info = android.webkit.WebView.getCurrentWebViewPackage();
        return info == null ? null : info.versionName;
    }

    /**
     * The file descriptors the process holds open, one entry per entry of /proc/PID/fd: the file
     * each one points at when resolveLinks is set (the descriptor number where the link can't be
     * read), else the descriptor number. Empty when the folder can't be listed.
     */
    @NonNull
    public static List<String> getFdList(int pid, boolean resolveLinks) {
        List<String> fds = new java.util.ArrayList<>();
        java.io.File[] entries = new java.io.File("/proc/" + pid + "/fd").listFiles();
        if (entries == null) {
            return fds;
        }
        for (java.io.File entry : entries) {
            String value = entry.getName();
            if (resolveLinks) {
                try {
                    value = android.system.Os.readlink(entry.getAbsolutePath());
                } catch (Exception e) {
                    LogHelper.debug(TAG, "readlink failed: " + entry.getName());
                }
            }
            fds.add(value);
        }
        return fds;
    }
}
