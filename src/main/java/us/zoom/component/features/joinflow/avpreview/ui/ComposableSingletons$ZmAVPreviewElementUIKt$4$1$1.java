/*
 * Boolean callback that does nothing, held as one shared instance. The fourth composable lambda
 * passes it as the first of two handlers to showVideoPreviewPanel.
 */
package us.zoom.component.features.joinflow.avpreview.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmAVPreviewElementUIKt$4$1$1 extends Lambda implements Function1 {
    public static final ComposableSingletons$ZmAVPreviewElementUIKt$4$1$1 INSTANCE = new ComposableSingletons$ZmAVPreviewElementUIKt$4$1$1();

    public ComposableSingletons$ZmAVPreviewElementUIKt$4$1$1() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        // Unboxes the Boolean and returns Unit; the value itself is ignored.
        invoke(((Boolean) it).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean it) {
    }
}
