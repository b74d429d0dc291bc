package us.zoom.uinova.compose;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Handler for the second titleBar sample. Invoking it does nothing and returns Unit.INSTANCE.
 */
final class ComposableSingletons$CommonElementsKt$5$1$2 extends Lambda implements Function0 {
    public static final ComposableSingletons$CommonElementsKt$5$1$2 INSTANCE = new ComposableSingletons$CommonElementsKt$5$1$2();

    public ComposableSingletons$CommonElementsKt$5$1$2() {
        super(0);
    }

    @Override
    public Object invoke() {
        onInvoke();
        return Unit.INSTANCE;
    }

    public final void onInvoke() {
    }
}
