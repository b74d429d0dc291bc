/*
 * No-op Boolean callback, shared as INSTANCE and passed to showVideoPreview in the default
 * preview, so any value it reports is ignored.
 */
package us.zoom.component.features.joinflow.videopreview.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmVideoPreviewElementUIKt$3$1$1 extends Lambda implements Function1 {
    public static final ComposableSingletons$ZmVideoPreviewElementUIKt$3$1$1 INSTANCE = new ComposableSingletons$ZmVideoPreviewElementUIKt$3$1$1();

    public ComposableSingletons$ZmVideoPreviewElementUIKt$3$1$1() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // Unboxes the argument; a null here throws before the empty body is reached.
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean z) {
    }
}
