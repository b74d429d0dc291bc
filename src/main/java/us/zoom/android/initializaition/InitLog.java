/*
 * Routes initialization log messages at debug, info and warning level to the registry's logger
 * under one shared tag, and holds one process-wide pool of ten threads that callers obtain through
 * getExecutor.
 */
package us.zoom.android.initializaition;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import us.zoom.android.spi.core.SpiRegistry;

public final class InitLog {
    private static final String TAG = "initialization";
    private static final ExecutorService executor = Executors.newFixedThreadPool(10);

    public static final void logDebug(String str) {
        SpiRegistry.getLogger().debug(TAG, str);
    }

    public static final void logInfo(String str) {
        SpiRegistry.getLogger().info(TAG, str);
    }

    public static final void logWarning(String str) {
        SpiRegistry.getLogger().warning(TAG, str);
    }

    public static final ExecutorService getExecutor() {
        return executor;
    }
}
