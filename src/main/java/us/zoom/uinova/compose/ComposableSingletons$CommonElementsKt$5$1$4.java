package us.zoom.uinova.compose;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Handler for the fourth titleBar sample. Invoking it does nothing and returns Unit.INSTANCE.
 */
final class ComposableSingletons$CommonElementsKt$5$1$4 extends Lambda implements Function0 {
    public static final ComposableSingletons$CommonElementsKt$5$1$4 INSTANCE = new ComposableSingletons$CommonElementsKt$5$1$4();

    public ComposableSingletons$CommonElementsKt$5$1$4() {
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
