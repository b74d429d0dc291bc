package us.zoom.libtools.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import unnamed.NullUtils;
import unnamed.SubscriberHub;
import unnamed.SubscriberIndex;
import unnamed.TouchRunnable;

import us.zoom.core.helper.LogHelper;

/**
 * Process-wide singleton. getInstance uses double-checked locking on the volatile field so only
 * one instance is built.
 */
public class EventBus {

    private static final String TAG = "ZmEventBus";

    private static final Thread MAIN_THREAD = Looper.getMainLooper().getThread();
    private final SubscriberHub subscriberRegistry;
    private final Handler mainHandler;
    private static volatile EventBus instance;

    private EventBus() {
        this.subscriberRegistry = new SubscriberHub();
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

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

    /**
     * Runs at once when called on the main thread and otherwise later through the main-looper
     * handler. When called off the main thread, the object may not be registered yet when this
     * returns.
     */
    public void register(Object registerObj) {
        runOnMainThread(new TouchRunnable(this, registerObj, (byte) 10));
    }

    // Merges the subscribers found on registerObj into the per-event-type sets.
    public void addSubscriberMethods(Object registerObj) {
        SubscriberIndex subscriberIndex = this.subscriberRegistry.subscriberIndex;
        ConcurrentHashMap subscriberMap = subscriberIndex.subscribersByType;
        for (Map.Entry entry : (Set<Map.Entry>) subscriberIndex.collectSubscribers(registerObj).toMap().entrySet()) {
            Class<?> dataType = (Class<?>) entry.getKey();
            Collection methodCollection = (Collection) entry.getValue();

            CopyOnWriteArraySet methodSet = (CopyOnWriteArraySet) subscriberMap.get(dataType);
            if (methodSet == null) {
                CopyOnWriteArraySet s = new CopyOnWriteArraySet<>();
                // If another thread stored a set for this type first, putIfAbsent returns it and
                // that set is used. This keeps subscribers out of a set that never enters the map.
                methodSet = (CopyOnWriteArraySet) NullUtils.firstNonNull((CopyOnWriteArraySet) subscriberMap.putIfAbsent(dataType, s), s);
            }

            // This is a set, so entries equal to ones already present are not added twice.
            methodSet.addAll(methodCollection);
        }
    }

    /**
     * Runs on the calling thread, unlike register. Failures are logged, not thrown, and a null
     * message is logged as empty.
     */
    public void unregister(Object unRegisterObj) {
        try {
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

    private void runOnMainThread(Runnable task) {
        if (Thread.currentThread() == MAIN_THREAD) {
            task.run();
        } else {
            this.mainHandler.post(task);
        }
    }
}
