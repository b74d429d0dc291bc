/*
 * Stand-in for the native client engine's log (cmmlib, whose library can't be had): it receives
 * the shared log's lines and writes those at or above its level to android.util.Log.
 */
package com.belrozo.cmmlib;

import android.util.Log;

import us.zoom.core.helper.LogHelper;

public class Logger implements LogHelper.ILogger {

    private static final Logger instance = new Logger();

    private volatile int level = Log.VERBOSE;

    public static Logger getInstance() {
        return instance;
    }

    /** Lines below level (an android.util.Log priority) are dropped. */
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void log(int priority, String tag, String msg, Throwable tr) {
        if (priority < level) {
            return;
        }
        Log.println(priority, tag, tr == null ? msg : msg + '\n' + Log.getStackTraceString(tr));
    }
}
