/*
 * Supplies the current load progress to the progress bar: each call reads the panel's remembered
 * float state through getProgress and returns it as a boxed Float.
 */
package us.zoom.hybrid.compose;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ZmWebviewElementUIKt$PoolSafeWebViewPanel$1$1$2$1 extends Lambda implements Function0 {
    final MutableState $progress$delegate;

    public ZmWebviewElementUIKt$PoolSafeWebViewPanel$1$1$2$1(MutableState progressState) {
        $progress$delegate = progressState;
        super(0);
    }

    @Override
    public final Float invoke() {
        return ZmWebviewElementUIKt.getProgress($progress$delegate);
    }
}
