package us.zoom.prism.compose.widgets.bottomsheet;

import kotlin.jvm.functions.Function0;

import unnamed.lt2;
import unnamed.q86;

final class ComposableSingletons$ZMPrismBottomSheetKt$10$2 extends lt2 implements Function0 {
    public static final ComposableSingletons$ZMPrismBottomSheetKt$10$2 INSTANCE = new ComposableSingletons$ZMPrismBottomSheetKt$10$2();

    public ComposableSingletons$ZMPrismBottomSheetKt$10$2() {
        super(0);
    }

    @Override
    public Object invoke() {
        onInvoke();
        return q86.a;
    }

    /**
     * Empty click handler. ComposableSingletons$ZMPrismBottomSheetKt$10 passes it to zo7.c
     * together with the menu icon.
     */
    public final void onInvoke() {
    }
}
