/*
 * Confirm callback of the alert preview: it writes false into the captured MutableState through
 * setAlertDialogShown, so the preview body drops ZMAlertDialog the next time it reads the flag.
 */
package us.zoom.prism.compose.widgets.dialog;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ZMPrismDialogKt$PreviewAlertDialog$1$2$1 extends Lambda implements Function0 {
    /**
     * State shared with the Show Dialog callback and the dismiss callback; all three hold the same
     * remembered instance.
     */
    final MutableState $showDialog$delegate;

    public ZMPrismDialogKt$PreviewAlertDialog$1$2$1(MutableState mutableState) {
        super(0);
        this.$showDialog$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        // Confirm only closes the preview dialog, which gives it the same effect as the dismiss
        // callback.
        ZMPrismDialogKt.setAlertDialogShown(this.$showDialog$delegate, false);
    }
}
