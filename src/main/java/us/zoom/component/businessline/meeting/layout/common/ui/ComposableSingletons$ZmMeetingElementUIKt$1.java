/*
 * Supplies a composable body that draws a progress indicator sized 16 with a width argument of 2.
 * Its color is the progress indicator color of the PrismColors2 instance read from the ZMPrism
 * colors composition local.
 */
package us.zoom.component.businessline.meeting.layout.common.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.ComposerImpl;
import kotlin.jvm.internal.Lambda;
import unnamed.ModifierCompanion;
import unnamed.ProgressIndicatorKt;
import unnamed.SizeModifierKt;
import kotlin.Unit;

import us.zoom.prism.compose.autogen.PrismColors2;
import us.zoom.prism.compose.theme.ZMPrismThemeKt;

final class ComposableSingletons$ZmMeetingElementUIKt$1 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZmMeetingElementUIKt$1 INSTANCE = new ComposableSingletons$ZmMeetingElementUIKt$1();

    public ComposableSingletons$ZmMeetingElementUIKt$1() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // Drawing happens unless the changed flags masked with 11 equal exactly 2 and A() also
        // returns true. Only in that combined case does it call R() and skip the indicator.
        if (((i & 11) != 2 || !((ComposerImpl) composer).A())) {
            // The color lookup runs on every draw, so a change to the local ZMPrism colors is
            // picked up the next time this body runs.
            ProgressIndicatorKt.d(SizeModifierKt.size(ModifierCompanion.INSTANCE, 16.0F), ((PrismColors2) ((ComposerImpl) composer).j(ZMPrismThemeKt.getLocalZMPrismColors())).getProgressIndicatorColor(), 2.0F, 0, 0, (ComposerImpl) composer, 390, 24);
            return;
        }
        ((ComposerImpl) composer).R();
    }

    /**
     * Generic Function2 entry point: it unboxes the changed flags to an int, runs the typed
     * invoke, and returns Unit because the body yields nothing.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
