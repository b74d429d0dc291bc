/*
 * Modifier node holding an enabled flag, a fixed interactive flag and a callback; O and Z report
 * the two flags, and v hands its receiver to the callback.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CallbackModifierNode extends rm3 implements q35 {
    /**
     * enabled and callback can be changed on an existing node, unlike interactive.
     */
    public boolean enabled;
    public final boolean interactive;
    public Function1 callback;

    public CallbackModifierNode(boolean z, boolean z2, Function1 function1) {
        this.enabled = z;
        this.interactive = z2;
        this.callback = function1;
    }

    @Override
    public final boolean O() {
        return this.enabled;
    }

    @Override
    public final boolean Z() {
        return this.interactive;
    }

    @Override
    public final void v(c45 receiver) {
        this.callback.invoke(receiver);
    }
}
