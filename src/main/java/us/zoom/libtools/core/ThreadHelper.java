package us.zoom.libtools.core;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One shared background thread for work that must not hold up the main thread: posted tasks run
 * there one after another, in the order posted.
 */
public final class ThreadHelper {

    private static volatile Handler backgroundHandler;

    private ThreadHelper() {
    }

    /** The handler of the shared background thread; the thread starts on first use. */
    public static Handler getBackgroundHandler() {
        Handler handler = backgroundHandler;
        if (handler == null) {
            synchronized (ThreadHelper.class) {
                handler = backgroundHandler;
                if (handler == null) {
                    HandlerThread thread = new HandlerThread("ZmBackgroundThread");
                    thread.start();
                    handler = new Handler(thread.getLooper());
                    backgroundHandler = handler;
                }
            }
        }
        return handler;
    }

    /** Runs task on the background thread. */
    public static void post(Runnable task) {
        getBackgroundHandler().post(task);
    }

    /** Runs task on the background thread after delayMillis. */
    public static void postDelayed(long delayMillis, Runnable task) {
        getBackgroundHandler().postDelayed(task, delayMillis);
    }
}
