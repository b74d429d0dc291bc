package us.zoom.prism.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 *  Logging framework for Prism Lib.
 *  This logger will write data to LogSink.
 *  Clients need to set a LogSink instance to enable the output of log.
 */
public class PrismLog {

    /**
     * Null until setSink is called. While it is null, every log call is dropped without output.
     */
    private static LogSink sink;

    /**
     * Set the LogSink to be used.
     *
     * @param logger The new LogSink.
     */
    public static void setSink(@Nullable LogSink logger) {
        PrismLog.sink = logger;

        // This runs after the assignment, so the message reaches the new sink. Passing null turns
        // logging off and drops this message too.
        PrismLog.info(
                "Prism",
                "Logger has been set"
        );
    }

    /**
     * Writes error level log data to the sink.
     *
     * @param tag The tag attached to log.
     * @param message The content of the log.
     */
    public static void error(
            @NonNull String tag,
            @NonNull String message
    ) {
        // Every level makes the same check: with no sink set, the message is discarded.
        if (sink != null) {
            sink.error(tag, message);
        }
    }

    /**
     * Writes info level log data to the sink.
     *
     * @param tag The tag attached to log.
     * @param message The content of the log.
     */
    public static void info(
            @NonNull String tag,
            @NonNull String message
    ) {
        if (sink != null) {
            sink.info(tag, message);
        }
    }

    /**
     * Writes verbose level log data to the sink.
     *
     * @param tag The tag attached to log.
     * @param message The content of the log.
     */
    public static void verbose(
            @NonNull String tag,
            @NonNull String message
    ) {
        if (sink != null) {
            sink.verbose(tag, message);
        }
    }

    /**
     * Writes debug level log data to the sink.
     *
     * @param tag The tag attached to log.
     * @param message The content of the log.
     */
    public static void debug(
            @NonNull String tag,
            @NonNull String message
    ) {
        if (sink != null) {
            sink.debug(tag, message);
        }
    }

}
