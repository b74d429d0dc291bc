/*
 * Empty semantics block, shared as one INSTANCE and applied to the duration text modifier in
 * FloatWaveView. The Object overload casts the receiver, runs the empty body and returns Unit.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;

final class ZmFloatingWaveView$FloatWaveView$2$1$1$2 extends Lambda implements Function1 {
    public static final ZmFloatingWaveView$FloatWaveView$2$1$1$2 INSTANCE = new ZmFloatingWaveView$FloatWaveView$2$1$1$2();

    public ZmFloatingWaveView$FloatWaveView$2$1$1$2() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((SemanticsPropertyReceiver) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(SemanticsPropertyReceiver $this$semantics) {
    }
}
