/*
 * Stateless no-op passed to DialogWindows.show as the full-screen dialog's dismiss request, so
 * this code does nothing when the window raises that request; hiding the dialog is left to what
 * the caller's callbacks change.
 */
package us.zoom.prism.compose.widgets.dialog;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ZMPrismDialogKt$ZMFullScreenDialog$1 extends Lambda implements Function0 {
    public static final ZMPrismDialogKt$ZMFullScreenDialog$1 INSTANCE = new ZMPrismDialogKt$ZMFullScreenDialog$1();

    public ZMPrismDialogKt$ZMFullScreenDialog$1() {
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
