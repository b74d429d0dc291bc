package us.zoom.prism.compose.widgets.dialog;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import unnamed.LambdaBase;
import unnamed.UnitResult;

/**
 * Click handler for the single-select preview's "Show Dialog" button. It sets the shown state back
 * to true.
 */
final class ZMPrismDialogKt$PreviewSingleSelectAlertDialog$1$1$1 extends LambdaBase implements Function0 {
    final MutableState $showDialog$delegate;

    public ZMPrismDialogKt$PreviewSingleSelectAlertDialog$1$1$1(MutableState mutableState) {
        super(0);
        this.$showDialog$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        invokeAction();
        return UnitResult.INSTANCE;
    }

    public final void invokeAction() {
        ZMPrismDialogKt.setSingleSelectDialogShown(this.$showDialog$delegate, true);
    }
}
