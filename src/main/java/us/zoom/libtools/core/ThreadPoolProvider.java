package us.zoom.libtools.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * One shared pool for delayed and periodic background work; its threads start on first use.
 */
public final class ThreadPoolProvider {

    private static volatile ScheduledExecutorService scheduledExecutor;

    private ThreadPoolProvider() {
    }

    public static ScheduledExecutorService getScheduledExecutor() {
        ScheduledExecutorService executor = scheduledExecutor;
        if (executor == null) {
            synchronized (ThreadPoolProvider.class) {
                executor = scheduledExecutor;
                if (executor == null) {
                    executor = Executors.newScheduledThreadPool(2);
                    scheduledExecutor = executor;
                }
            }
        }
        return executor;
    }
}
