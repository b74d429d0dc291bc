/*
 * Keeps an ordered list of observers of type T and fans callbacks out to them. The callbacks are
 * either posted to the main thread through the SDK manager's Handler or run at once on the
 * caller's thread. observe and unobserve change the list and log its size before and after under
 * the given tag. Exceptions thrown while iterating go to the default uncaught-exception handler if
 * one is set, and are dropped otherwise.
 */
package us.zoom.component.sdk.annotatesdk.control;

import java.util.ArrayList;
import java.util.function.Consumer;

import unnamed.FileHelper;

import us.zoom.component.sdk.annotatesdk.AnnoSdkManager;
import us.zoom.component.sdk.annotatesdk.api.AnnoSink;
import us.zoom.component.sdk.annotatesdk.api.AnnoSinkCallback;
import us.zoom.core.helper.LogHelper;
import us.zoom.libtools.utils.AppVersionUtil;
import us.zoom.libtools.utils.ErrorReporter;

public class AnnoSinkDispatcher<T> implements AnnoSink<T> {
    private final ArrayList<T> observers = new ArrayList<>();
    private static final String TAG = "AnnoSinkDispatcher";
    private final String tag;

    @Override
    public void dispatchToObservers(AnnoSinkCallback<T> callback) {
        // A call off the main thread is reported but not stopped; dispatch still goes ahead.
        if (!AppVersionUtil.isMainThread()) {
            ErrorReporter.reportIllegalThreadState(getClass().getSimpleName().concat(": sinks must be daspatched on the main thread"));
        }
        try {
            this.observers.forEach(new Consumer<T>() {
                @Override // java.util.function.Consumer
                public void accept(final T t) {
                    // Each callback is posted rather than run, so it executes later on the main
                    // looper, outside this try block; an exception from a callback is not caught
                    // here.
                    AnnoSdkManager.getInstance().getMainHandler().post(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            callback.apply(t);
                        }
                    });
                }
            });
        } catch (Throwable th) {
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }

    public AnnoSinkDispatcher(String str) {
        this.tag = str;
    }

    @Override
    public void dispatchToObserversNotCheckThread(final AnnoSinkCallback<T> callback) {
        try {
            this.observers.forEach(new Consumer<T>() {
                @Override // java.util.function.Consumer
                public void accept(T t) {
                    // Runs synchronously in list order, and if one callback throws, later
                    // observers are skipped for this dispatch. A callback that calls observe or
                    // unobserve here makes ArrayList.forEach throw
                    // ConcurrentModificationException, which the catch below receives.
                    callback.apply(t);
                }
            });
        } catch (Throwable th) {
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }

    @Override
    public void observe(T t) {
        int size = this.observers.size();
        // Duplicates are allowed; an observer added twice is called twice per dispatch.
        this.observers.add(t);
        int size2 = this.observers.size();
        StringBuilder builder;
        builder = new StringBuilder();
        FileHelper.appendStringAndInt(builder, this.tag, ":observe called, size changes from ", size, " to ");
        builder.append(size2);
        builder.append(" , observer=");
        builder.append(t);
        LogHelper.info(TAG, builder.toString());
    }

    @Override
    public void unobserve(T t) {
        int size = this.observers.size();
        // Removes only the first element that is equal by equals. An absent observer leaves the
        // size unchanged, which the log shows as the same before and after.
        this.observers.remove(t);
        int size2 = this.observers.size();
        StringBuilder builder = new StringBuilder();
        FileHelper.appendStringAndInt(builder, this.tag, ":unobserve called, size changes from ", size, " to ");
        builder.append(size2);
        builder.append(" , observer=");
        builder.append(t);
        LogHelper.info(TAG, builder.toString());
    }
}
