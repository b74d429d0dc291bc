/*
 * Shared Boolean callback, the first of the four callbacks given to downloadVbPanel in the page
 * sample; the value it receives is dropped.
 */
package us.zoom.component.features.joinflow.videopreview.page;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmVideoPreviewPageKt$1$1$5 extends Lambda implements Function1 {
    public static final ComposableSingletons$ZmVideoPreviewPageKt$1$1$5 INSTANCE = new ComposableSingletons$ZmVideoPreviewPageKt$1$1$5();

    public ComposableSingletons$ZmVideoPreviewPageKt$1$1$5() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // The cast and the unboxing throw on null or on any value that is not a Boolean.
        invoke(((Boolean) value).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean z) {
    }
}
