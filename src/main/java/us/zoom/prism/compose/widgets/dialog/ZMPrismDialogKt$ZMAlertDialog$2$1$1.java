/*
 * Stateless no-op click action that the alert dialog's dismiss button falls back to when a dismiss
 * label is given without a dismiss callback, so that button always receives a non-null action; one
 * INSTANCE is shared.
 */
package us.zoom.prism.compose.widgets.dialog;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ZMPrismDialogKt$ZMAlertDialog$2$1$1 extends Lambda implements Function0 {
    public static final ZMPrismDialogKt$ZMAlertDialog$2$1$1 INSTANCE = new ZMPrismDialogKt$ZMAlertDialog$2$1$1();

    public ZMPrismDialogKt$ZMAlertDialog$2$1$1() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
    }
}
