package us.zoom.prism.compose.widgets.bottomsheet;

import kotlin.jvm.functions.Function0;

import unnamed.lt2;
import unnamed.q86;

final class ComposableSingletons$ZMPrismBottomSheetKt$7$1$1 extends lt2 implements Function0 {
    public static final ComposableSingletons$ZMPrismBottomSheetKt$7$1$1 INSTANCE = new ComposableSingletons$ZMPrismBottomSheetKt$7$1$1();

    public ComposableSingletons$ZMPrismBottomSheetKt$7$1$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        onInvoke();
        return q86.a;
    }

    /**
     * Empty click handler. ComposableSingletons$ZMPrismBottomSheetKt$7 passes it to o98.a for its
     * button.
     */
    public final void onInvoke() {
    }
}
