/*
 * No-op list-item listener that the single-select preview passes to ZMSingleSelectAlertDialog. The
 * Object bridge unboxes the index from a Number and forwards it to invoke(int), which ignores it.
 * The shared INSTANCE spares a new object on each composition.
 */
package us.zoom.prism.compose.widgets.dialog;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ZMPrismDialogKt$PreviewSingleSelectAlertDialog$1$4 extends Lambda implements Function1 {
    public static final ZMPrismDialogKt$PreviewSingleSelectAlertDialog$1$4 INSTANCE = new ZMPrismDialogKt$PreviewSingleSelectAlertDialog$1$4();

    public ZMPrismDialogKt$PreviewSingleSelectAlertDialog$1$4() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object index) {
        // An argument that is not a Number fails this cast with ClassCastException.
        invoke(((Number) index).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(int i) {
    }
}
