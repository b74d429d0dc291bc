/*
 * Progress setter handed to the web view. The generic invoke unboxes any Number to a float, writes
 * it into the panel's remembered progress state through setProgress and returns Unit, so every
 * page event lands in that one shared state.
 */
package us.zoom.hybrid.compose;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ZmWebviewElementUIKt$PoolSafeWebViewPanel$1$1$3$1 extends Lambda implements Function1 {
    final MutableState $progress$delegate;

    public ZmWebviewElementUIKt$PoolSafeWebViewPanel$1$1$3$1(MutableState progressState) {
        $progress$delegate = progressState;
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        invoke(((Number) o).floatValue());
        return Unit.INSTANCE;
    }

    public final void invoke(float progress) {
        ZmWebviewElementUIKt.setProgress($progress$delegate, progress);
    }
}
