/*
 * Wraps a call on an ActionTarget as a Kotlin Function0, so the target's primary or secondary
 * method can be passed to code that expects a no-argument lambda. The mode byte is fixed in the
 * constructor.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Mode 1 calls secondary(). Mode 0 and every other value call primary(). The result is always
 * Unit.INSTANCE.
 */
public final class DeferredAction implements Function0 {
    public final byte mode;
    public final ActionTarget target;

    public DeferredAction(ActionTarget target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        ActionTarget target = this.target;
        switch (mode) {
            case 0:
                target.primary();
                return unit;
            case 1:
                target.secondary();
                return unit;
            default:
                target.primary();
                return unit;
        }
    }
}
