/*
 * Supplies a composable body that shows the meeting status tip for the connecting message string
 * resource. Its modifier fills the maximum size at fraction 1.
 */
package us.zoom.component.businessline.meeting.layout.common.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import unnamed.ComposerImpl;
import kotlin.jvm.internal.Lambda;
import unnamed.ModifierCompanion;
import unnamed.SizeModifierKt;
import kotlin.Unit;

import us.zoom.videomeetings.R;

final class ComposableSingletons$ZmMeetingElementUIKt$3 extends Lambda implements Function2 {
    public static final ComposableSingletons$ZmMeetingElementUIKt$3 INSTANCE = new ComposableSingletons$ZmMeetingElementUIKt$3();

    public ComposableSingletons$ZmMeetingElementUIKt$3() {
        super(2);
    }

    public final void invoke(Composer composer, int i) {
        // Same gate as the sibling bodies: only when the changed flags masked with 11 equal 2 and
        // A() is true does it call R() instead of drawing.
        if (((i & 11) != 2 || !((ComposerImpl) composer).A())) {
            ZmMeetingElementUIKt.meetingStatusTip(SizeModifierKt.fillMax(ModifierCompanion.INSTANCE, 1.0F), R.string.zm_msg_connecting, composer, 6, 0);
            return;
        }
        ((ComposerImpl) composer).R();
    }

    /**
     * Unboxes the changed flags, delegates to the typed invoke, and returns Unit.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
