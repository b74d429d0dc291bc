/*
 * Three-argument lambda that passes the string "Main Content" to nw5.b, with the composer and the
 * trailing ints 6, 0 and 131070. When (i & 81) == 16 and the composer's A() holds, it calls R()
 * instead. It is wrapped as mainContent and used by $12.
 */
package us.zoom.prism.compose.widgets.bottomsheet;

import androidx.compose.runtime.Composer;

import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import unnamed.nw5;
import kotlin.Unit;
import unnamed.vv4;
import kotlin.jvm.functions.Function3;

final class ComposableSingletons$ZMPrismBottomSheetKt$11 extends Lambda implements Function3 {
    public static final ComposableSingletons$ZMPrismBottomSheetKt$11 INSTANCE = new ComposableSingletons$ZMPrismBottomSheetKt$11();

    public ComposableSingletons$ZMPrismBottomSheetKt$11() {
        super(3);
    }

    @Override
    public Object invoke(Object modifierFactory, Object composer, Object num) {
        // The third argument must be a Number, or the cast throws ClassCastException.
        invoke((vv4) modifierFactory, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(vv4 Button, Composer composer, int i) {
        if ((i & 81) == 16 && ((i52) composer).A()) {
            ((i52) composer).R();
        } else {
            nw5.b("Main Content", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        }
    }
}
