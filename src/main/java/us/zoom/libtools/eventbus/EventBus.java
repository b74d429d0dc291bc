/*
 * Process-wide singleton wrapping a Guava EventBus whose subscriber exceptions are logged by
 * logSubscriberException instead of reaching the poster. register runs the Guava registration on
 * the main thread, queuing it through mainHandler when called from another thread.
 * addSubscriberMethods, post and unregister act at once on the caller's thread. A post made right
 * after an off-main-thread register can therefore miss the new subscriber, since its registration
 * may still be waiting in the main queue.
 */
package us.zoom.libtools.eventbus;

import android.os.Handler;
import android.os.Looper;

import com.google.common.eventbus.SubscriberExceptionContext;

import us.zoom.core.helper.LogHelper;

public class EventBus {

    private static final String TAG = "ZmEventBus";

    /**
     * Captured once at class load; runOnMainThread compares the current thread against it.
     */
    private static final Thread MAIN_THREAD = Looper.getMainLooper().getThread();
    private final com.google.common.eventbus.EventBus subscriberRegistry;
    private final Handler mainHandler;
    private static volatile EventBus instance;

    private EventBus() {
        this.subscriberRegistry = new com.google.common.eventbus.EventBus(EventBus::logSubscriberException);
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked locking; instance is volatile, so a thread that sees it non-null also sees
     * its constructed fields.
     */
    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }

        return instance;
    }

    public static void registerFromTask(EventBus eventBus, Object obj) {
        eventBus.dispatchRegister(obj);
    }

    public void register(Object registerObj) {
        runOnMainThread(() -> registerFromTask(this, registerObj));
    }

    // Merges the subscribers found on registerObj into the per-event-type sets, on the calling thread.
    public void addSubscriberMethods(Object registerObj) {
        this.subscriberRegistry.register(registerObj);
    }

    /** Hands event to each subscriber method of its type, on the calling thread. */
    public void post(Object event) {
        this.subscriberRegistry.post(event);
    }

    public void removeSubscriberMethods(Object unRegisterObj) {
        unregister(unRegisterObj);
    }

    public void unregister(Object unRegisterObj) {
        try {
            // Guava throws IllegalArgumentException for an object with no registered subscribers.
            // It is logged rather than rethrown, with a null message becoming an empty string.
            this.subscriberRegistry.unregister(unRegisterObj);
        } catch (Exception exception) {
            StringBuilder msgBuilder = new StringBuilder();
            msgBuilder.append("unregister failed,");
            String exceptionMessage;
            if (exception.getMessage() == null) {
                exceptionMessage = "";
            } else {
                exceptionMessage = exception.getMessage();
            }

            msgBuilder.append(exceptionMessage);
            LogHelper.logError(TAG, msgBuilder.toString());
        }

    }

    private void dispatchRegister(Object obj) {
        this.subscriberRegistry.register(obj);
    }

    private static void logSubscriberException(Throwable exception, SubscriberExceptionContext context) {
        LogHelper.logError(TAG, "subscriber " + context.getSubscriberMethod() + " failed: " + exception);
    }

    private void runOnMainThread(Runnable task) {
        if (Thread.currentThread() == MAIN_THREAD) {
            task.run();
        } else {
            this.mainHandler.post(task);
        }
    }
}
