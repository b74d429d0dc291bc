package us.zoom.libtools.utils;

import android.util.Log;

import androidx.annotation.Nullable;

import us.zoom.core.helper.LogHelper;

/** Writes a caught exception with its stack trace to the log, for faults the code recovers from. */
public final class ExceptionDumpHelper {

    private static final String TAG = "ExceptionDumpHelper";

    private ExceptionDumpHelper() {
    }

    public static void dump(@Nullable Throwable e) {
        if (e == null) {
            return;
        }
        LogHelper.error(TAG, "dump: " + Log.getStackTraceString(e));
    }
}
