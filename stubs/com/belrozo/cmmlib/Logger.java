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
    private volatile boolean enabled = true;
    private volatile String processTypeName;
    private volatile boolean nativeLogStarted;

    public static Logger getInstance() {
        return instance;
    }

    /** Lines below level (an android.util.Log priority) are dropped. */
    public void setLevel(int level) {
        this.level = level;
    }

    /** The process's name in the lines it writes (for example "Meeting"). */
    public void setProcessTypeName(String name) {
        this.processTypeName = name;
    }

    /** A disabled logger drops every line. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether the engine's native log is started; there is no native log here, so it is only kept. */
    public void startNativeLog(boolean start) {
        this.nativeLogStarted = start;
    }

    public boolean isNativeLogStarted() {
        return nativeLogStarted;
    }

    @Override
    public void log(int priority, String tag, String msg, Throwable tr) {
        if (!enabled) {
            return;
        }
        if (processTypeName != null) {
            tag = processTypeName + "/" + tag;
        }
        if (priority < level) {
            return;
        }
        Log.println(priority, tag, tr == null ? msg : msg + '\n' + Log.getStackTraceString(tr));
    }
}
