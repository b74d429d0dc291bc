package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function0;

import unnamed.lt2;
import unnamed.q86;

final class ComposableSingletons$ZmComposeableAlertDialogKt$7$1 extends lt2 implements Function0 {
    public static final ComposableSingletons$ZmComposeableAlertDialogKt$7$1 INSTANCE = new ComposableSingletons$ZmComposeableAlertDialogKt$7$1();

    public ComposableSingletons$ZmComposeableAlertDialogKt$7$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        // Always returns q86.a; the empty onInvoke changes no state.
        onInvoke();
        return q86.a;
    }

    // No-op callback.
    public final void onInvoke() {
    }
}
