/*
 * Three-argument lambda that passes the string "Sheet Content" to nw5.b, with the composer and the
 * trailing ints 6, 0 and 131070, unless (i & 81) == 16 and A() holds. It is wrapped as
 * sheetContent and used inside $7.
 */
package us.zoom.prism.compose.widgets.bottomsheet;

import androidx.compose.runtime.Composer;

import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import unnamed.nw5;
import kotlin.Unit;
import unnamed.vv4;
import kotlin.jvm.functions.Function3;

final class ComposableSingletons$ZMPrismBottomSheetKt$6 extends Lambda implements Function3 {
    public static final ComposableSingletons$ZMPrismBottomSheetKt$6 INSTANCE = new ComposableSingletons$ZMPrismBottomSheetKt$6();

    public ComposableSingletons$ZMPrismBottomSheetKt$6() {
        super(3);
    }

    @Override
    public Object invoke(Object modifierFactory, Object composer, Object num) {
        invoke((vv4) modifierFactory, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(vv4 content, Composer composer, int i) {
        // Bit 32 is ignored by the mask, so i = 48 gives 48 & 81 = 16 and may still skip.
        if ((i & 81) == 16 && ((i52) composer).A()) {
            ((i52) composer).R();
        } else {
            nw5.b("Sheet Content", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070);
        }
    }
}
