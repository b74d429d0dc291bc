package us.zoom.prism.compose.widgets.bottomsheet;

import androidx.compose.runtime.Composer;

import unnamed.i52;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import unnamed.vv4;
import kotlin.jvm.functions.Function3;

/**
 * Lambda with no output. When (i & 81) == 16 and A() holds it calls R(); in every other case it
 * does nothing and still returns Unit.INSTANCE.
 */
final class ComposableSingletons$ZMPrismBottomSheetKt$1 extends Lambda implements Function3 {
    public static final ComposableSingletons$ZMPrismBottomSheetKt$1 INSTANCE = new ComposableSingletons$ZMPrismBottomSheetKt$1();

    public ComposableSingletons$ZMPrismBottomSheetKt$1() {
        super(3);
    }

    @Override
    public Object invoke(Object modifierFactory, Object composer, Object num) {
        invoke((vv4) modifierFactory, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(vv4 content, Composer composer, int i) {
        if ((i & 81) == 16 && ((i52) composer).A()) {
            ((i52) composer).R();
        }
    }
}
