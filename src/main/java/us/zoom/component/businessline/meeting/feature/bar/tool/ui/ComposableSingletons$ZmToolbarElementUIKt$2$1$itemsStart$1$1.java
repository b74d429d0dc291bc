package us.zoom.component.businessline.meeting.feature.bar.tool.ui;

import kotlin.jvm.functions.Function0;

import unnamed.lt2;
import unnamed.q86;

/**
 * Click handler for the preview mic item; its body is empty, so tapping it changes no state.
 */
final class ComposableSingletons$ZmToolbarElementUIKt$2$1$itemsStart$1$1 extends lt2 implements Function0 {

    public static final ComposableSingletons$ZmToolbarElementUIKt$2$1$itemsStart$1$1 INSTANCE = new ComposableSingletons$ZmToolbarElementUIKt$2$1$itemsStart$1$1();

    public ComposableSingletons$ZmToolbarElementUIKt$2$1$itemsStart$1$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        invokeBody();
        return q86.a;
    }

    public final void invokeBody() {
    }
}
