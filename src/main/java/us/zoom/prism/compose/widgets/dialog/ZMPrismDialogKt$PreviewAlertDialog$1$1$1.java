/*
 * Callback that opens the alert preview: each call writes true into the captured MutableState
 * through ZMPrismDialogKt.setAlertDialogShown. The preview body reads that flag to decide whether
 * ZMAlertDialog is composed.
 */
package us.zoom.prism.compose.widgets.dialog;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ZMPrismDialogKt$PreviewAlertDialog$1$1$1 extends Lambda implements Function0 {
    /**
     * The same state instance that PreviewAlertDialog remembers and shares with its confirm and
     * dismiss callbacks.
     */
    final MutableState $showDialog$delegate;

    public ZMPrismDialogKt$PreviewAlertDialog$1$1$1(MutableState mutableState) {
        super(0);
        this.$showDialog$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }

    public final void invokeAction() {
        // Writing true again while the dialog is already shown leaves the flag unchanged.
        ZMPrismDialogKt.setAlertDialogShown(this.$showDialog$delegate, true);
    }
}
