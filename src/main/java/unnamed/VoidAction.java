package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

/**
 * Kind 13 is the login update dialog's closing action: the positive button, the negative button
 * and cancel all run it, and the flag lets the wrapped action run only once.
 */
public final class VoidAction implements Function0<Unit> {
    public final byte kind;
    public final Ref.BooleanRef done;
    public final Function0<Unit> action;

    public VoidAction(Ref.BooleanRef done, Function0<Unit> action, byte kind) {
        this.kind = kind;
        this.done = done;
        this.action = action;
    }

    @Override
    public Unit invoke() {
        if (!done.element) {
            done.element = true;
            action.invoke();
        }
        return Unit.INSTANCE;
    }
}
