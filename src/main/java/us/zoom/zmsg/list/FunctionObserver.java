/*
 * Adapts a Kotlin Function1 into an AndroidX LiveData Observer, so onChanged calls the function
 * with each new value. Equality and hash code follow the wrapped function, so two wrappers around
 * the same function instance are equal and share a hash code.
 */
package us.zoom.zmsg.list;

import kotlin.jvm.functions.Function1;

import kotlin.Function;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionAdapter;

final class FunctionObserver implements Observer, FunctionAdapter {
    private final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object other) {
        // Any Observer that is also a FunctionAdapter counts as equal when its delegate function
        // equals this one; everything else is unequal.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
        } else {
            return false;
        }
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }
}
