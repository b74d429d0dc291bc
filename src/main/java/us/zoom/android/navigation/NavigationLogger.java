package us.zoom.android.navigation;

/**
 * Process-wide logger that forwards every call to a replaceable static delegate. Until setLogger
 * is called, that delegate is noOpLogger.
 */
public final class NavigationLogger implements NavigationLogger2 {
    private static final int DEFAULT_LEVEL = 2;
    public static final NavigationLogger INSTANCE = new NavigationLogger();
    // Drops every message, but rethrows a throwable passed to logError.
    private static final NavigationLogger2 noOpLogger = new NavigationLogger2() {
        @Override
        public void logError(String tag, String message, Throwable throwable) {
            if (throwable != null) {
                // The unchecked generic cast lets a checked throwable escape as-is, without being
                // declared or wrapped.
                throw sneakyThrow(throwable);
            }
        }

        @Override
        public void logVerbose(String tag, String message) {
        }

        @Override
        public void logInfo(String tag, String message) {
        }

        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    };
    private static NavigationLogger2 delegate = noOpLogger;
    public static final int MAX_LOG_LEVEL = 8;
    private static final String TAG = "Navigation";

    private NavigationLogger() {
    }

    @Override
    public void logError(String tag, String message, Throwable throwable) {
        delegate.logError(tag, message, throwable);
    }

    @Override
    public void logVerbose(String tag, String message) {
        delegate.logVerbose(tag, message);
    }

    @Override
    public void logInfo(String tag, String message) {
        delegate.logInfo(tag, message);
    }

    /**
     * Shorthands for the navigation code: each message goes to the current delegate under the
     * navigation tag. Debug messages go out at the verbose level and warnings at the error level,
     * without a throwable.
     */
    public static void logInfo(String message) {
        INSTANCE.logInfo(message, TAG);
    }

    public static void logVerbose(String message) {
        INSTANCE.logVerbose(message, TAG);
    }

    public static void logDebug(String message) {
        INSTANCE.logVerbose(message, TAG);
    }

    public static void logWarn(String message) {
        INSTANCE.logError(message, TAG, null);
    }

    public static void logError(String message) {
        INSTANCE.logError(message, TAG, null);
    }

    public final void setLogger(NavigationLogger2 navigationLogger2) {
        // Replaces the delegate for every caller of INSTANCE at once.
        delegate = navigationLogger2;
    }
}
