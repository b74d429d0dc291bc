package com.belrozo.videobox.utils;

import androidx.annotation.Nullable;

import us.zoom.libtools.utils.AppVersionUtil;

/**
 * The meeting screen's log and report lines: each goes to the app's log, a report with the call
 * stack that led to it.
 */
public final class ZmUtils {

    private ZmUtils() {
    }

    public static void log(@Nullable String msg) {
        AppVersionUtil.log(msg);
    }

    /** Logs that where was reached. */
    public static void traceCall(@Nullable String where) {
        AppVersionUtil.trace(where);
    }

    /** Logs msg as an error with the call stack that led to it. */
    public static void reportError(@Nullable String msg) {
        AppVersionUtil.reportError(msg);
    }

    /** Reports a state the code does not expect to reach, as an error. */
    public static void reportUnexpected(@Nullable String msg) {
        AppVersionUtil.reportError(msg);
    }
}
