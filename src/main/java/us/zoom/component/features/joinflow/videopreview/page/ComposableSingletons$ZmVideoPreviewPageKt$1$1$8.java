/*
 * Shared String callback given to downloadVbPanel in the page sample as its last callback; the
 * text it receives is ignored.
 */
package us.zoom.component.features.joinflow.videopreview.page;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmVideoPreviewPageKt$1$1$8 extends Lambda implements Function1 {
    public static final ComposableSingletons$ZmVideoPreviewPageKt$1$1$8 INSTANCE = new ComposableSingletons$ZmVideoPreviewPageKt$1$1$8();

    public ComposableSingletons$ZmVideoPreviewPageKt$1$1$8() {
        super(1);
    }

    @Override
    public Object invoke(Object value) {
        // A null passes the String cast unchanged, while any other non-String value throws
        // ClassCastException.
        invoke((String) value);
        return Unit.INSTANCE;
    }

    public final void invoke(String str) {
    }
}
