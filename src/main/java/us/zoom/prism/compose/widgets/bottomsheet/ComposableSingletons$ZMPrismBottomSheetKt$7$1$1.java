/*
 * Zero-argument lambda singleton whose invoke runs the empty onInvoke and returns Unit.INSTANCE.
 * $7 passes it as the first argument of its o98.a call.
 */
package us.zoom.prism.compose.widgets.bottomsheet;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZMPrismBottomSheetKt$7$1$1 extends Lambda implements Function0 {
    public static final ComposableSingletons$ZMPrismBottomSheetKt$7$1$1 INSTANCE = new ComposableSingletons$ZMPrismBottomSheetKt$7$1$1();

    public ComposableSingletons$ZMPrismBottomSheetKt$7$1$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        onInvoke();
        return Unit.INSTANCE;
    }

    /**
     * The body is empty, so calling this has no effect.
     */
    public final void onInvoke() {
    }
}
