/*
 * Three-argument lambda that makes two zo7.c calls in a fixed order unless (i & 81) == 16 and the
 * composer's A() holds. The first call gets the empty $10$1 lambda and the editIcon wrapper, and
 * the second gets $10$2 and the menuIcon wrapper.
 */
package us.zoom.prism.compose.widgets.bottomsheet;

import androidx.compose.runtime.Composer;

import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.vv4;
import kotlin.jvm.functions.Function3;
import unnamed.zo7;

final class ComposableSingletons$ZMPrismBottomSheetKt$10 extends Lambda implements Function3 {
    public static final ComposableSingletons$ZMPrismBottomSheetKt$10 INSTANCE = new ComposableSingletons$ZMPrismBottomSheetKt$10();

    public ComposableSingletons$ZMPrismBottomSheetKt$10() {
        super(3);
    }

    @Override
    public Object invoke(Object modifierFactory, Object composer, Object num) {
        invoke((vv4) modifierFactory, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(vv4 Button, Composer composer, int i) {
        // 81 is bits 1, 16 and 64, and a skip needs 16 alone among them. For example i = 16 may
        // skip, but i = 17 gives 17, so both calls run.
        if ((i & 81) == 16 && ((i52) composer).A()) {
            ((i52) composer).R();
            return;
        }
        zo7.c(ComposableSingletons$ZMPrismBottomSheetKt$10$1.INSTANCE, null, false, null, ComposableSingletons$ZMPrismBottomSheetKt.INSTANCE.getEditIcon(), composer, 196614, 30);
        zo7.c(ComposableSingletons$ZMPrismBottomSheetKt$10$2.INSTANCE, null, false, null, ComposableSingletons$ZMPrismBottomSheetKt.INSTANCE.getMenuIcon(), composer, 196614, 30);
    }
}
