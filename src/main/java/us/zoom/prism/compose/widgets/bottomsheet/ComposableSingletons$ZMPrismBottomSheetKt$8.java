/*
 * Two-argument lambda that hands the Material filled Edit icon vector to dg2.b, unless (i & 11) ==
 * 2 and A() holds. The call also gets an empty string, a modifier built from pm3.p by cx7.g with
 * 4.0F and then fc5.h with 24.0F, and the ints 432 and 8.
 */
package us.zoom.prism.compose.widgets.bottomsheet;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.EditKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.cx7;
import unnamed.dg2;
import unnamed.fc5;
import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import unnamed.pm3;
import kotlin.Unit;

final class ComposableSingletons$ZMPrismBottomSheetKt$8 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZMPrismBottomSheetKt$8 INSTANCE = new ComposableSingletons$ZMPrismBottomSheetKt$8();

    public ComposableSingletons$ZMPrismBottomSheetKt$8() {
        super(2);
    }

    @Override
    public Object invoke(Object composer, Object num) {
        invoke((Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The skip needs (i & 11) == 2 with A() true; for example i = 0 gives 0, so dg2.b runs.
        if ((i & 11) == 2 && ((i52) composer).A()) {
            ((i52) composer).R();
        } else {
            dg2.b(EditKt.getEdit(Icons.Filled.INSTANCE), "", fc5.h(cx7.g(pm3.p, 4.0F), 24.0F), 0L, composer, 432, 8);
        }
    }
}
