package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Callback passed to the first preview ToolbarButton; it does nothing and always returns Unit.INSTANCE.
 */
final class ComposableSingletons$ZmToolbarButtonKt$1$1$2$1 extends Lambda implements Function0 {
    public static final ComposableSingletons$ZmToolbarButtonKt$1$1$2$1 INSTANCE = new ComposableSingletons$ZmToolbarButtonKt$1$1$2$1();

    public ComposableSingletons$ZmToolbarButtonKt$1$1$2$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        onInvoke();
        return Unit.INSTANCE;
    }

    // No-op callback.
    public final void onInvoke() {
    }
}
