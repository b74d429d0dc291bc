/*
 * Semantics block that sets the content description to the string captured at construction.
 * FloatWaveView builds a new one only when its resolved description text changes, so the captured
 * string always matches the text of that pass.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;

final class ZmFloatingWaveView$FloatWaveView$1$1 extends Lambda implements Function1 {
    final String accDes;

    public ZmFloatingWaveView$FloatWaveView$1$1(String $accDes) {
        super(1);
        this.accDes = $accDes;
    }

    public final void invoke(SemanticsPropertyReceiver $this$semantics) {
        SemanticsPropertiesKt.setContentDescription($this$semantics, this.accDes);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((SemanticsPropertyReceiver) receiver);
        return Unit.INSTANCE;
    }
}
