/*
 * Adapts a Kotlin function to ValueHolder's callback interface. On notification it ignores the
 * value passed in and calls the function with the holder's current value, which must be non-null.
 */
package us.zoom.unifywebview.internal.widget;

import androidx.annotation.NonNull;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueCallbackAdapter<T> implements ValueHolder.ValueCallback<T> {

    final Function1<? super T, Unit> function;

    final ValueHolder<T> holder;

    public ValueCallbackAdapter(Function1<? super T, Unit> function, ValueHolder<T> holder) {
        this.function = function;
        this.holder = holder;
    }

    @Override
    public void onReady(@NonNull Object value) {
        function.invoke(Objects.requireNonNull(holder.getValue()));
    }
}
