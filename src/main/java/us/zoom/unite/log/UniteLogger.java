/*
 * Process-wide logging facade that forwards to a LogDelegate you can swap, and drops messages
 * while none is set. The single instance is created lazily through the holder-class idiom on the
 * first getInstance call. Each log method reads the field once into a local, so a
 * setDelegate(null) that runs between the null check and the call cannot turn that call into a
 * null dereference.
 */
package us.zoom.unite.log;

import androidx.annotation.Nullable;

public final class UniteLogger {
    private LogDelegate delegate;

    private static class LoggerHolder {
        private static final UniteLogger INSTANCE = new UniteLogger();

        public static UniteLogger getInstance() {
            return INSTANCE;
        }
    }

    private UniteLogger() {}

    /**
     * Replaces the delegate for all later log calls. Passing null turns logging off.
     */
    public void setDelegate(LogDelegate delegate) {
        this.delegate = delegate;
    }

    public void logVerbose(String tag, String message, Object... args) {
        LogDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.verbose(tag, message, args);
        }
    }

    public void logDebug(String tag, String message, Object... args) {
        LogDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.debug(tag, message, args);
        }
    }

    public void logInfo(String tag, String message, Object... args) {
        LogDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.info(tag, message, args);
        }
    }

    public void logError(String tag, String message, Object... args) {
        LogDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.error(tag, message, args);
        }
    }

    public void logException(Throwable throwable) {
        LogDelegate delegate = this.delegate;
        if (delegate != null) {
            delegate.logException(throwable);
        }
    }

    /**
     * Returns its argument unchanged and does not touch the stored delegate.
     */
    public LogDelegate passThrough(@Nullable LogDelegate delegate) {
        return delegate;
    }

    public static UniteLogger getInstance() {
        return LoggerHolder.getInstance();
    }
}
