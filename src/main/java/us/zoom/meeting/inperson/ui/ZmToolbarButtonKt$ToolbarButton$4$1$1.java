package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function1;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Stateless singleton that ToolbarButton passes for the label text. Invoking it with any SemanticsPropertyReceiver
 * changes nothing and returns Unit.INSTANCE.
 */
final class ZmToolbarButtonKt$ToolbarButton$4$1$1 extends Lambda implements Function1 {
    public static final ZmToolbarButtonKt$ToolbarButton$4$1$1 INSTANCE = new ZmToolbarButtonKt$ToolbarButton$4$1$1();

    public ZmToolbarButtonKt$ToolbarButton$4$1$1() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((SemanticsPropertyReceiver) obj);
        return Unit.INSTANCE;
    }

    // Adds no semantics properties.
    public final void invoke(SemanticsPropertyReceiver semantics) {
    }
}
