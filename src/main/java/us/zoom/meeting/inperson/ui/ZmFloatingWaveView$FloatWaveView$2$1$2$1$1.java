/*
 * Click handler for the floating card's action image. It holds the uiState State and, on each
 * call, reads the current FloatingItem and runs that item's pauseRef onClick.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.State;
import kotlin.Unit;

final class ZmFloatingWaveView$FloatWaveView$2$1$2$1$1 extends Lambda implements Function0 {
    final State $uiState$delegate;

    public ZmFloatingWaveView$FloatWaveView$2$1$2$1$1(State $uiState$delegate) {
        super(0);
        this.$uiState$delegate = $uiState$delegate;
    }

    public final void performClick() {
        ZmFloatingWaveView.uiStateOf(this.$uiState$delegate).getPauseRef().getOnClick().invoke();
    }

    @Override
    public Object invoke() {
        performClick();
        return Unit.INSTANCE;
    }
}
