/*
 * Routes xbinder's Logger2 calls to LogHelper, so binder messages land in the app's log.
 */
package us.zoom.component.support.other.ipc;

import us.zoom.core.helper.LogHelper;
import us.zoom.xbinder.Logger2;

/**
 * Log adapter for xbinder.
 */
public final class LogAdapter implements Logger2 {
    public static final LogAdapter INSTANCE = new LogAdapter();
    public static final int DEFAULT_LEVEL = 0;

    private LogAdapter() {
    }

    @Override
    public void error(String tag, String message, Throwable throwable) {
        LogHelper.error(tag, message, throwable);
    }

    /**
     * Levels move down one step here: xbinder's debug goes to LogHelper.info, the same call info
     * makes, and verbose goes to LogHelper.debug with no format arguments.
     */
    @Override
    public void debug(String tag, String message) {
        LogHelper.info(tag, message);
    }

    @Override
    public void verbose(String tag, String message) {
        LogHelper.debug(tag, message, new Object[0]);
    }

    @Override
    public void info(String tag, String message) {
        LogHelper.info(tag, message);
    }

    @Override
    public void warn(String tag, String message) {
        LogHelper.warn(tag, message);
    }
}
