/*
 * Declares a tag-plus-format logging contract with one method per level and one that also takes a
 * Throwable. DefaultApmLogger is a singleton implementation of it.
 */
package us.zoom.apm.apis;

import java.util.Arrays;

public interface ApmLogger {
    void verbose(String tag, String format, Object... args);

    void debug(String tag, String format, Object... args);

    void info(String tag, String format, Object... args);

    void warn(String tag, String format, Object... args);

    void error(String tag, String format, Object... args);

    void logWithThrowable(String tag, Throwable throwable, String format, Object... args);

    /**
     * Each method formats the message with String.format and discards the result, so nothing is
     * written; tag and throwable are ignored. A malformed format can still throw
     * IllegalFormatException.
     */
    public static final class DefaultApmLogger implements ApmLogger {
        public static final DefaultApmLogger INSTANCE;

        public void verbose(String tag, String format, Object... args) {
            // A null args array would throw NullPointerException at args.length before formatting.
            String.format(format, Arrays.copyOf(args, args.length));
        }

        public void debug(String tag, String format, Object... args) {
            String.format(format, Arrays.copyOf(args, args.length));
        }

        public void info(String tag, String format, Object... args) {
            String.format(format, Arrays.copyOf(args, args.length));
        }

        public void warn(String tag, String format, Object... args) {
            String.format(format, Arrays.copyOf(args, args.length));
        }

        public void error(String tag, String format, Object... args) {
            String.format(format, Arrays.copyOf(args, args.length));
        }

        public void logWithThrowable(String tag, Throwable throwable, String format, Object... args) {
            String.format(format, Arrays.copyOf(args, args.length));
        }

        /**
         * The private constructor plus the static initializer leave INSTANCE as the only instance.
         */
        private DefaultApmLogger() {}

        static {
            DefaultApmLogger logger = new DefaultApmLogger();
            INSTANCE = logger;
        }
    }

}
