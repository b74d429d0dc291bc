/*
 * Shared one-argument callback given to avPreviewPanel in the page sample; it accepts a Boolean
 * and ignores it.
 */
package us.zoom.component.features.joinflow.videopreview.page;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmVideoPreviewPageKt$1$1$3 extends Lambda implements Function1 {
    public static final ComposableSingletons$ZmVideoPreviewPageKt$1$1$3 INSTANCE = new ComposableSingletons$ZmVideoPreviewPageKt$1$1$3();

    public ComposableSingletons$ZmVideoPreviewPageKt$1$1$3() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // Unboxing means a null argument throws NullPointerException and a non-Boolean argument
        // throws ClassCastException before the empty body is reached.
        invoke(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean z) {
    }
}
