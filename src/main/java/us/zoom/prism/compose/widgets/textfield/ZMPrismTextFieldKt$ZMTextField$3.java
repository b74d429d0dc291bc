/*
 * Supplies a shared semantics block for the labelled text field. ZMTextField passes its INSTANCE,
 * together with a true flag, to the semantics modifier, and only when a label string is present.
 * The generic invoke casts its argument and delegates to the typed overload.
 */
package us.zoom.prism.compose.widgets.textfield;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;

final class ZMPrismTextFieldKt$ZMTextField$3 extends Lambda implements Function1 {
    public static final ZMPrismTextFieldKt$ZMTextField$3 INSTANCE = new ZMPrismTextFieldKt$ZMTextField$3();

    public ZMPrismTextFieldKt$ZMTextField$3() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object receiver) {
        invoke((SemanticsPropertyReceiver) receiver);
        return Unit.INSTANCE;
    }

    // Only merges descendants; no properties are set.
    public final void invoke(SemanticsPropertyReceiver receiver) {
    }
}
