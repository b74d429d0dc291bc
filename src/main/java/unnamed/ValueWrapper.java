/*
 * Base wrapper whose equality and hash come from getValue(), which subclasses may override. equals
 * compares values with Intrinsics.areEqual, which accepts nulls. Wrappers of different subclasses
 * that hold equal values are therefore equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class ValueWrapper {
    public final Object value;

    public ValueWrapper(Object obj) {
        this.value = obj;
    }

    public Object getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof ValueWrapper) && Intrinsics.areEqual(getValue(), ((ValueWrapper) obj).getValue()));
    }

    @Override
    public final int hashCode() {
        return getValue().hashCode();
    }
}
