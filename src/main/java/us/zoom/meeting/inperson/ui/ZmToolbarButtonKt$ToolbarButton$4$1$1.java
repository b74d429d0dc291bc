package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function1;

import unnamed.c45;
import unnamed.lt2;
import unnamed.q86;

/**
 * Stateless singleton that ToolbarButton passes for the label text. Invoking it with any c45
 * changes nothing and returns q86.a.
 */
final class ZmToolbarButtonKt$ToolbarButton$4$1$1 extends lt2 implements Function1 {
    public static final ZmToolbarButtonKt$ToolbarButton$4$1$1 INSTANCE = new ZmToolbarButtonKt$ToolbarButton$4$1$1();

    public ZmToolbarButtonKt$ToolbarButton$4$1$1() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((c45) obj);
        return q86.a;
    }

    // Adds no semantics properties.
    public final void invoke(c45 semantics) {
    }
}
