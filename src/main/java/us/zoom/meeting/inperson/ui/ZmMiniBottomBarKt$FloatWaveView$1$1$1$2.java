/*
 * Holds the singleton semantics block that floatWaveView attaches to its elapsed-time text. The
 * generic invoke casts to SemanticsPropertyReceiver and calls the typed overload. That overload's
 * empty body sets nothing, and the block returns Unit.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;

final class ZmMiniBottomBarKt$FloatWaveView$1$1$1$2 extends Lambda implements Function1 {
    public static final ZmMiniBottomBarKt$FloatWaveView$1$1$1$2 INSTANCE = new ZmMiniBottomBarKt$FloatWaveView$1$1$1$2();

    public ZmMiniBottomBarKt$FloatWaveView$1$1$1$2() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((SemanticsPropertyReceiver) receiver);
        return Unit.INSTANCE;
    }

    public final void invoke(SemanticsPropertyReceiver receiver) {}
}
