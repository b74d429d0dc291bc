package us.zoom.core.helper;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * The shared log: each call formats its message with its arguments and writes it through android.util.Log,
 * or through the logger set with {@link #setLogger}. The method names are the callers' names for the
 * levels: verbose, debug, info, warn and error.
 */
public class LogHelper {

    /** A receiver of formatted log lines, set in place of android.util.Log. */
    public interface ILogger {
        void log(int priority, String tag, String msg, Throwable tr);
    }

    private static volatile ILogger logger;

    protected LogHelper() {
    }

    public static void setLogger(ILogger l) {
        logger = l;
    }

    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    /** Formats msg with args (String.format); a message that does not fit its arguments is written as it is. */
    static String format(String msg, Object... args) {
        if (msg == null) {
            return "";
        }
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(Locale.US, msg, args);
        } catch (IllegalFormatException e) {
            return msg;
        }
    }

    static void write(int priority, String tag, Throwable tr, String msg, Object... args) {
        String text = format(msg, args);
        if (tr == null && args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            tr = (Throwable) args[args.length - 1];
        }
        ILogger l = logger;
        if (l != null) {
            l.log(priority, tag, text, tr);
            return;
        }
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag == null ? "" : tag, text);
    }

    public static void verbose(String tag, String msg, Object... args) {
        write(Log.VERBOSE, tag, null, msg, args);
    }

    public static void verbose(String tag, Throwable tr, String msg, Object... args) {
        write(Log.VERBOSE, tag, tr, msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        write(Log.DEBUG, tag, null, msg, args);
    }

    public static void d(String tag, Throwable tr, String msg, Object... args) {
        write(Log.DEBUG, tag, tr, msg, args);
    }

    public static void debug(String tag, String msg, Object... args) {
        write(Log.DEBUG, tag, null, msg, args);
    }

    public static void debug(String tag, Throwable tr, String msg, Object... args) {
        write(Log.DEBUG, tag, tr, msg, args);
    }

    public static void logDebug(String tag, String msg, Object... args) {
        write(Log.DEBUG, tag, null, msg, args);
    }

    public static void logDebug(String tag, Throwable tr, String msg, Object... args) {
        write(Log.DEBUG, tag, tr, msg, args);
    }

    public static void log(String tag, String msg, Object... args) {
        write(Log.DEBUG, tag, null, msg, args);
    }

    public static void log(String tag, Throwable tr, String msg, Object... args) {
        write(Log.DEBUG, tag, tr, msg, args);
    }

    public static void logFormat(String tag, String msg, Object... args) {
        write(Log.DEBUG, tag, null, msg, args);
    }

    public static void logFormat(String tag, Throwable tr, String msg, Object... args) {
        write(Log.DEBUG, tag, tr, msg, args);
    }

    public static void logFormatted(String tag, String msg, Object... args) {
        write(Log.DEBUG, tag, null, msg, args);
    }

    public static void logFormatted(String tag, Throwable tr, String msg, Object... args) {
        write(Log.DEBUG, tag, tr, msg, args);
    }

    public static void logf(String tag, String msg, Object... args) {
        write(Log.DEBUG, tag, null, msg, args);
    }

    public static void logf(String tag, Throwable tr, String msg, Object... args) {
        write(Log.DEBUG, tag, tr, msg, args);
    }

    public static void print(String tag, String msg, Object... args) {
        write(Log.DEBUG, tag, null, msg, args);
    }

    public static void print(String tag, Throwable tr, String msg, Object... args) {
        write(Log.DEBUG, tag, tr, msg, args);
    }

    public static void printf(String tag, String msg, Object... args) {
        write(Log.DEBUG, tag, null, msg, args);
    }

    public static void printf(String tag, Throwable tr, String msg, Object... args) {
        write(Log.DEBUG, tag, tr, msg, args);
    }

    public static void logMessage(String tag, String msg, Object... args) {
        write(Log.DEBUG, tag, null, msg, args);
    }

    public static void logMessage(String tag, Throwable tr, String msg, Object... args) {
        write(Log.DEBUG, tag, tr, msg, args);
    }

    public static void logWithArgs(String tag, String msg, Object... args) {
        write(Log.DEBUG, tag, null, msg, args);
    }

    public static void logWithArgs(String tag, Throwable tr, String msg, Object... args) {
        write(Log.DEBUG, tag, tr, msg, args);
    }

    public static void logRaw(String tag, String msg, Object... args) {
        write(Log.DEBUG, tag, null, msg, args);
    }

    public static void logRaw(String tag, Throwable tr, String msg, Object... args) {
        write(Log.DEBUG, tag, tr, msg, args);
    }

    public static void i(String tag, String msg, Object... args) {
        write(Log.INFO, tag, null, msg, args);
    }

    public static void i(String tag, Throwable tr, String msg, Object... args) {
        write(Log.INFO, tag, tr, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        write(Log.INFO, tag, null, msg, args);
    }

    public static void info(String tag, Throwable tr, String msg, Object... args) {
        write(Log.INFO, tag, tr, msg, args);
    }

    public static void logInfo(String tag, String msg, Object... args) {
        write(Log.INFO, tag, null, msg, args);
    }

    public static void logInfo(String tag, Throwable tr, String msg, Object... args) {
        write(Log.INFO, tag, tr, msg, args);
    }

    public static void w(String tag, String msg, Object... args) {
        write(Log.WARN, tag, null, msg, args);
    }

    public static void w(String tag, Throwable tr, String msg, Object... args) {
        write(Log.WARN, tag, tr, msg, args);
    }

    public static void warn(String tag, String msg, Object... args) {
        write(Log.WARN, tag, null, msg, args);
    }

    public static void warn(String tag, Throwable tr, String msg, Object... args) {
        write(Log.WARN, tag, tr, msg, args);
    }

    public static void warning(String tag, String msg, Object... args) {
        write(Log.WARN, tag, null, msg, args);
    }

    public static void warning(String tag, Throwable tr, String msg, Object... args) {
        write(Log.WARN, tag, tr, msg, args);
    }

    public static void logWarn(String tag, String msg, Object... args) {
        write(Log.WARN, tag, null, msg, args);
    }

    public static void logWarn(String tag, Throwable tr, String msg, Object... args) {
        write(Log.WARN, tag, tr, msg, args);
    }

    public static void logWarning(String tag, String msg, Object... args) {
        write(Log.WARN, tag, null, msg, args);
    }

    public static void logWarning(String tag, Throwable tr, String msg, Object... args) {
        write(Log.WARN, tag, tr, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        write(Log.ERROR, tag, null, msg, args);
    }

    public static void e(String tag, Throwable tr, String msg, Object... args) {
        write(Log.ERROR, tag, tr, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        write(Log.ERROR, tag, null, msg, args);
    }

    public static void error(String tag, Throwable tr, String msg, Object... args) {
        write(Log.ERROR, tag, tr, msg, args);
    }

    public static void logError(String tag, String msg, Object... args) {
        write(Log.ERROR, tag, null, msg, args);
    }

    public static void logError(String tag, Throwable tr, String msg, Object... args) {
        write(Log.ERROR, tag, tr, msg, args);
    }

    public static void logException(String tag, String msg, Object... args) {
        write(Log.ERROR, tag, null, msg, args);
    }

    public static void logException(String tag, Throwable tr, String msg, Object... args) {
        write(Log.ERROR, tag, tr, msg, args);
    }

    public static void logThrowable(String tag, String msg, Object... args) {
        write(Log.ERROR, tag, null, msg, args);
    }

    public static void logThrowable(String tag, Throwable tr, String msg, Object... args) {
        write(Log.ERROR, tag, tr, msg, args);
    }

    public static void logCrash(String tag, String msg, Object... args) {
        write(Log.ERROR, tag, null, msg, args);
    }

    public static void logCrash(String tag, Throwable tr, String msg, Object... args) {
        write(Log.ERROR, tag, tr, msg, args);
    }

    public static void errorWithThrowable(String tag, String msg, Object... args) {
        write(Log.ERROR, tag, null, msg, args);
    }

    public static void errorWithThrowable(String tag, Throwable tr, String msg, Object... args) {
        write(Log.ERROR, tag, tr, msg, args);
    }
}
