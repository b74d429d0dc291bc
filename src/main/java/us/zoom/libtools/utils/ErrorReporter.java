/*
 * Logs error reports under a fixed tag for each kind. In debug reporting mode it escalates them:
 * throwables go to ExceptionLogger, thread-state messages go to ThreadErrorReporter, and the other
 * kinds are thrown as exceptions. isDebugReporting returns false, so every method here only logs
 * and then returns.
 */
package us.zoom.libtools.utils;

import java.util.HashSet;

import unnamed.ThreadErrorReporter;
import unnamed.ExceptionLogger;
import us.zoom.core.helper.LogHelper;

public class ErrorReporter {
    public static final String GLRUN_WRONG_THREAD_KEY = "videorenderer.glrun.called.on.wrong.thread";
    private static final HashSet<String> ignoredKeys = new HashSet<>();

    public static void reportThrowable(Throwable th) {
        // th must be non-null, because toString is called on it before any check.
        LogHelper.error("throwThrowable", th.toString());
        if (isDebugReporting()) {
            ExceptionLogger.report(th);
        }
    }

    public static void reportIllegalThreadState(String msg) {
        LogHelper.error("IllegalThreadStateException", msg);
        if (isDebugReporting()) {
            ThreadErrorReporter.report(msg);
        }
    }

    public static void report(String msg) {
        LogHelper.error("ErrorReport", msg);
        if (isDebugReporting()) {
            throw new RuntimeException(msg);
        }
    }

    public static void reportError(String msg) {
        LogHelper.error("Error", msg);
        if (isDebugReporting()) {
            throw new IllegalStateException(msg);
        }
    }

    public static void reportNullPointer(String msg) {
        LogHelper.error("NullPointException", msg);
        if (isDebugReporting()) {
            throw new NullPointerException(msg);
        }
    }

    /**
     * Both the message and the dump are logged, but in debug mode the thrown exception carries
     * only the dump.
     */
    public static void reportDump(String msg, String dump) {
        LogHelper.error("dump", msg);
        LogHelper.error("dump", dump);
        if (isDebugReporting()) {
            throw new RuntimeException(dump);
        }
    }

    public static boolean isIgnoredKey(String key) {
        return ignoredKeys.contains(key);
    }

    public static void reportRuntimeException(RuntimeException e) {
        LogHelper.error("RuntimeException", e.toString());
        if (isDebugReporting()) {
            // The same instance is rethrown, so its original stack trace is kept.
            throw e;
        }
    }

    private static boolean isDebugReporting() {
        return false;
    }
}
