package us.zoom.business.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import us.zoom.component.blbase.blcore.IZmBusinessLine;
import us.zoom.core.helper.AppContextProvider;

/**
 * How the business code reads the account's apps (Zapp) enable state, and how many meeting
 * processes of the app run.
 */
public final class ZmBusinessHelper {

    private ZmBusinessHelper() {
    }

    /** Apps are on in the main app for any enable state but 0 (off). */
    public static boolean isZappEnabled(int zappEnableState) {
        return zappEnableState != 0;
    }

    /** Apps are on in a meeting for any enable state but 0 (off). */
    public static boolean isConfZappEnabled(int zappEnableState) {
        return zappEnableState != 0;
    }

    /** The apps entry of the meeting's chat is on for any enable state but 0 (off). */
    public static boolean isConfZappChatEnabled(int zappEnableState) {
        return zappEnableState != 0;
    }

    /** How many of the app's meeting (conf) processes run now. */
    public static int getConfProcessCount() {
        Context context = AppContextProvider.getAppContext();
        if (context == null) {
            return 0;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return 0;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return 0;
        }
        String confProcessName = context.getPackageName() + ":" + IZmBusinessLine.Meeting.getProcessExtName();
        int count = 0;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (confProcessName.equals(process.processName)) {
                count++;
            }
        }
        return count;
    }
}
