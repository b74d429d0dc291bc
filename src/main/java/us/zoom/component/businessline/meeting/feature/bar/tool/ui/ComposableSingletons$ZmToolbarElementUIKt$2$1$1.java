package us.zoom.component.businessline.meeting.feature.bar.tool.ui;

import kotlin.jvm.functions.Function2;

import unnamed.lt2;
import unnamed.q86;

/**
 * Two-int callback handed to the preview toolbar; it ignores both values, so the preview reacts to
 * nothing.
 */
final class ComposableSingletons$ZmToolbarElementUIKt$2$1$1 extends lt2 implements Function2 {

    public static final ComposableSingletons$ZmToolbarElementUIKt$2$1$1 INSTANCE = new ComposableSingletons$ZmToolbarElementUIKt$2$1$1();

    public ComposableSingletons$ZmToolbarElementUIKt$2$1$1() {
        super(2);
    }

    @Override
    public Object invoke(Object object, Object object2) {
        invoke(((Number) object).intValue(), ((Number) object2).intValue());
        return q86.a;
    }

    public final void invoke(int first, int second) {
    }
}
