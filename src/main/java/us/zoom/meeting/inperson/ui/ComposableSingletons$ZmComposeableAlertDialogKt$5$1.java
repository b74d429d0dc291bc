/*
 * No-op callback that $5 hands to l58.a as its first argument. The generic invoke casts its
 * argument to String and always returns Unit.INSTANCE.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmComposeableAlertDialogKt$5$1 extends Lambda implements Function1 {
    public static final ComposableSingletons$ZmComposeableAlertDialogKt$5$1 INSTANCE = new ComposableSingletons$ZmComposeableAlertDialogKt$5$1();

    public ComposableSingletons$ZmComposeableAlertDialogKt$5$1() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast lets null through. Any non-String argument throws ClassCastException before the
        // empty method runs.
        invoke((String) obj);
        return Unit.INSTANCE;
    }

    // Text changes are ignored.
    public final void invoke(String str) {
    }
}
