/*
 * Three-argument lambda that passes the string "Sheet Content" to nw5.b, with the composer and the
 * trailing ints 6, 0 and 131070, unless (i & 81) == 16 and A() holds. It is wrapped as
 * sheetContentText and used inside $4.
 */
package us.zoom.prism.compose.widgets.bottomsheet;

import androidx.compose.runtime.Composer;

import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import unnamed.nw5;
import kotlin.Unit;
import unnamed.vv4;
import kotlin.jvm.functions.Function3;

final class ComposableSingletons$ZMPrismBottomSheetKt$3 extends Lambda implements Function3 {
    public static final ComposableSingletons$ZMPrismBottomSheetKt$3 INSTANCE = new ComposableSingletons$ZMPrismBottomSheetKt$3();

    public ComposableSingletons$ZMPrismBottomSheetKt$3() {
        super(3);
    }

    @Override
    public Object invoke(Object modifierFactory, Object composer, Object num) {
        invoke((vv4) modifierFactory, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(vv4 Button, Composer composer, int i) {
        // For example i = 81 gives 81 & 81 = 81, not 16, so nw5.b runs whatever A() returns.
        if ((i & 81) == 16 && ((i52) composer).A()) {
            ((i52) composer).R();
        } else {
            nw5.b("Sheet Content", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        }
    }
}
