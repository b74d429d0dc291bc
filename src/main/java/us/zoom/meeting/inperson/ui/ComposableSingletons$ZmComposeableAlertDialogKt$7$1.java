/*
 * Shared no-op Function0 that $7 passes as the first argument to o98.b. The single INSTANCE is
 * reused on every composition.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmComposeableAlertDialogKt$7$1 extends Lambda implements Function0 {
    public static final ComposableSingletons$ZmComposeableAlertDialogKt$7$1 INSTANCE = new ComposableSingletons$ZmComposeableAlertDialogKt$7$1();

    public ComposableSingletons$ZmComposeableAlertDialogKt$7$1() {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
    }

    @Override
    public Object invoke() {
        // Always returns Unit.INSTANCE; the empty onInvoke changes no state.
        onInvoke();
        return Unit.INSTANCE;
    }

    // No-op callback.
    public final void onInvoke() {
    }
}
