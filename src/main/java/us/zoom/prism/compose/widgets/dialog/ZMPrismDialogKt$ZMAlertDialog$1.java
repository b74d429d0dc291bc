/*
 * Stateless no-op callback that ZMAlertDialog hands to AlertDialogRenderer as its dismiss request
 * when the caller gives no onDismissBtnClicked, so the renderer always gets a non-null request;
 * the single INSTANCE is reused.
 */
package us.zoom.prism.compose.widgets.dialog;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ZMPrismDialogKt$ZMAlertDialog$1 extends Lambda implements Function0 {
    public static final ZMPrismDialogKt$ZMAlertDialog$1 INSTANCE = new ZMPrismDialogKt$ZMAlertDialog$1();

    public ZMPrismDialogKt$ZMAlertDialog$1() {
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
