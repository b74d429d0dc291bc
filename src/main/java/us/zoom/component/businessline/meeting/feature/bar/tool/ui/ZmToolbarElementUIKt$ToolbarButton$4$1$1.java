package us.zoom.component.businessline.meeting.feature.bar.tool.ui;

import kotlin.jvm.functions.Function1;

import unnamed.LambdaBase;
import unnamed.SemanticsReceiver;
import unnamed.UnitValue;

final class ZmToolbarElementUIKt$ToolbarButton$4$1$1 extends LambdaBase implements Function1 {
    /**
     * A single shared instance, passed as the label's semantics block, so every composition reuses
     * the same object.
     */
    public static final ZmToolbarElementUIKt$ToolbarButton$4$1$1 INSTANCE = new ZmToolbarElementUIKt$ToolbarButton$4$1$1();

    public ZmToolbarElementUIKt$ToolbarButton$4$1$1() {
        super(1);
    }

    @Override
    public Object invoke(Object receiver) {
        invoke((SemanticsReceiver) receiver);
        return UnitValue.INSTANCE;
    }

    // The label adds no semantics of its own
    public final void invoke(SemanticsReceiver receiver) {
    }
}
