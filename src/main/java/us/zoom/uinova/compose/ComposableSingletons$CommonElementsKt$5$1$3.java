package us.zoom.uinova.compose;

import kotlin.jvm.functions.Function0;

import unnamed.lt2;
import unnamed.q86;

/**
 * Handler for the third titleBar sample. Invoking it does nothing and returns q86.a.
 */
final class ComposableSingletons$CommonElementsKt$5$1$3 extends lt2 implements Function0 {
    public static final ComposableSingletons$CommonElementsKt$5$1$3 INSTANCE = new ComposableSingletons$CommonElementsKt$5$1$3();

    public ComposableSingletons$CommonElementsKt$5$1$3() {
        super(0);
    }

    @Override
    public Object invoke() {
        onInvoke();
        return q86.a;
    }

    public final void onInvoke() {
    }
}
