/*
 * Holds a value that may arrive later. whenReady runs a function at once if setValue has been
 * called since the last reset, and otherwise queues it. The next setValue hands the value to each
 * queued callback in order and then empties the queue.
 */
package us.zoom.unifywebview.internal.widget;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueHolder<T> {
    public static final int BUFFER_SIZE = 8;
    private T value;
    @NonNull
    private List<ValueCallback<T>> pending = new ArrayList<>();
    private boolean ready;

    public final void setValue(@NonNull final T value) {
        // ready and value are set before dispatch, so a callback that calls whenReady runs inline
        // instead of adding to pending while the loop is still running.
        this.ready = true;
        this.value = value;
        for (ValueCallback<T> callback : pending) {
            callback.onReady(value);
        }
        pending.clear();
    }

    final T getValue() {
        return value;
    }

    public final void reset() {
        // pending is left as it is; functions queued after a reset wait for the next setValue.
        this.ready = false;
        this.value = null;
    }

    public final void whenReady(@NonNull Function1<? super T, Unit> function1) {
        if (ready) {
            function1.invoke(Objects.requireNonNull(value));
        } else {
            pending.add(new ValueCallbackAdapter<>(function1, this));
        }
    }

    public interface ValueCallback<T> {
        void onReady(@NonNull T value);
    }
}
