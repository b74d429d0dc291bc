/*
 * Holds a packed long and passes the wrapped new value to the listener only when PackedValue's
 * comparison finds a change. The listener runs before the field updates, and it must be set before
 * the first change.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class TimestampValue extends StateHolder2 implements ValueObserver {
    public long currentValue;
    public Function1 valueListener;

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void updateValue(long value) {
        if (!PackedValue.sameValue(this.currentValue, value)) {
            this.valueListener.invoke(new PackedValue(value));
            this.currentValue = value;
        }
    }
}
