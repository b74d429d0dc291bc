/*
 * Semantics block for a toolbar button's text label. Its typed invoke sets no properties, and the
 * generic invoke only casts its argument and returns Unit.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;

final class ZmToolbarElementUIKt$ToolbarButton$4$1$1 extends Lambda implements Function1 {
    /**
     * A single shared instance serves every button, because the block captures nothing.
     */
    public static final ZmToolbarElementUIKt$ToolbarButton$4$1$1 INSTANCE = new ZmToolbarElementUIKt$ToolbarButton$4$1$1();

    public ZmToolbarElementUIKt$ToolbarButton$4$1$1() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((SemanticsPropertyReceiver) receiver);
        return Unit.INSTANCE;
    }

    // The label adds no semantics of its own
    public final void invoke(SemanticsPropertyReceiver receiver) {
    }
}
