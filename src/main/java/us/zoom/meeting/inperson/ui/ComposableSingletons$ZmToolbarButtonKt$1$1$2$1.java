package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function0;

import unnamed.lt2;
import unnamed.q86;

/**
 * Callback passed to the first preview ToolbarButton; it does nothing and always returns q86.a.
 */
final class ComposableSingletons$ZmToolbarButtonKt$1$1$2$1 extends lt2 implements Function0 {
    public static final ComposableSingletons$ZmToolbarButtonKt$1$1$2$1 INSTANCE = new ComposableSingletons$ZmToolbarButtonKt$1$1$2$1();

    public ComposableSingletons$ZmToolbarButtonKt$1$1$2$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        onInvoke();
        return q86.a;
    }

    // No-op callback.
    public final void onInvoke() {
    }
}
