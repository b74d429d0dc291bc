/*
 * Lets LiveData hold a Kotlin one-argument function as an Observer. Equality and hash code follow
 * the wrapped function, so two adapters around the same function compare equal.
 */
package us.zoom.zmsg.viewmodel;

import kotlin.jvm.functions.Function1;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

// Forwards observed values to a Kotlin function.
final class ObserverAdapter implements Observer, FunctionAdapter {
    private final Function1 function;

    public ObserverAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Only another object that is both an Observer and a FunctionAdapter can match; anything
        // else, including null, is unequal.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
