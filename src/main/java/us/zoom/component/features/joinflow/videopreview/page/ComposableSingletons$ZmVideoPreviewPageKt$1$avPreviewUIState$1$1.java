/*
 * Callback built for the page sample's AVPreviewUIState: each call sets the captured showToast
 * MutableState to true through setShowToast, and it never sets it back to false.
 */
package us.zoom.component.features.joinflow.videopreview.page;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmVideoPreviewPageKt$1$avPreviewUIState$1$1 extends Lambda implements Function0 {
    /**
     * The same MutableState object that the page sample created; holding this reference is what
     * lets the write reach that state.
     */
    final MutableState showToastDelegate;

    public ComposableSingletons$ZmVideoPreviewPageKt$1$avPreviewUIState$1$1(MutableState state) {
        super(0);
        showToastDelegate = state;
    }

    public final void invoke_2() {
        ComposableSingletons$ZmVideoPreviewPageKt$1.setShowToast(showToastDelegate, true);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }
}
