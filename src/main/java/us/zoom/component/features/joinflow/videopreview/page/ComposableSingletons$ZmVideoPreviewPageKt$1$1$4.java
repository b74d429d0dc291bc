/*
 * Second shared Boolean callback handed to avPreviewPanel in the page sample; the typed invoke has
 * an empty body, so the flag it receives is discarded.
 */
package us.zoom.component.features.joinflow.videopreview.page;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmVideoPreviewPageKt$1$1$4 extends Lambda implements Function1 {
    public static final ComposableSingletons$ZmVideoPreviewPageKt$1$1$4 INSTANCE = new ComposableSingletons$ZmVideoPreviewPageKt$1$1$4();

    public ComposableSingletons$ZmVideoPreviewPageKt$1$1$4() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // A null value fails on unboxing here, before the empty body runs.
        invoke(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean z) {
    }
}
