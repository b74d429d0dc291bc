package us.zoom.zmsg.viewmodel;

import kotlin.jvm.functions.Function1;

import unnamed.a42;
import unnamed.h42;
import unnamed.xn2;
import unnamed.yy3;

// Forwards observed values to a Kotlin function.
final class ObserverAdapter implements yy3, h42 {
    private final Function1 function;

    public ObserverAdapter(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    /**
     * Two adapters are equal when their wrapped functions match under xn2.b. hashCode uses the
     * same function, which keeps the two consistent.
     */
    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof yy3) && (obj instanceof h42)) {
            return xn2.b(getFunctionDelegate(), ((h42) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final a42 getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
