/*
 * Preview content for the full-screen waiting panel. invoke skips when the changed flags and the
 * composer allow it; otherwise it calls fullScreenWaitingPanel with "Waiting..." and passes the
 * composer straight through. The Object overload unboxes its arguments and returns Unit.
 */
package us.zoom.uinova.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class WaitingPanelPreviewLambda extends Lambda implements Function2 {
    public static final WaitingPanelPreviewLambda INSTANCE = new WaitingPanelPreviewLambda();

    public WaitingPanelPreviewLambda() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // Skipping needs the masked flags to equal 2 and the composer to be skipping; for example,
        // i = 2 skips while i = 0 does not.
        if ((i & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return;
            }
        }
        CommonElementsKt.fullScreenWaitingPanel("Waiting...", composer, 6);
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // Any boxed number is accepted through intValue; a non-Composer first argument fails with
        // ClassCastException.
        invoke((Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }
}
