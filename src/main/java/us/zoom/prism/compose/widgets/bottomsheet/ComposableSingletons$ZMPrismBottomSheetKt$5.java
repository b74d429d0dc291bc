/*
 * Three-argument lambda with no output of its own. It calls R() on the composer only when (i & 81)
 * == 16 and A() holds, and otherwise does nothing. It is wrapped as emptyContent.
 */
package us.zoom.prism.compose.widgets.bottomsheet;

import androidx.compose.runtime.Composer;

import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.vv4;
import kotlin.jvm.functions.Function3;

final class ComposableSingletons$ZMPrismBottomSheetKt$5 extends Lambda implements Function3 {
    public static final ComposableSingletons$ZMPrismBottomSheetKt$5 INSTANCE = new ComposableSingletons$ZMPrismBottomSheetKt$5();

    public ComposableSingletons$ZMPrismBottomSheetKt$5() {
        super(3);
    }

    @Override
    public Object invoke(Object modifierFactory, Object composer, Object num) {
        invoke((vv4) modifierFactory, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(vv4 content, Composer composer, int i) {
        // For example i = 80 gives 80 & 81 = 80, not 16, so R() is not called.
        if ((i & 81) == 16 && ((i52) composer).A()) {
            ((i52) composer).R();
        }
    }
}
