/*
 * Shared no-argument callback given to downloadVbPanel in the page sample as the third of its four
 * callbacks; invoking it runs the empty invoke_2 and then only returns Unit.INSTANCE.
 */
package us.zoom.component.features.joinflow.videopreview.page;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmVideoPreviewPageKt$1$1$7 extends Lambda implements Function0 {
    public static final ComposableSingletons$ZmVideoPreviewPageKt$1$1$7 INSTANCE = new ComposableSingletons$ZmVideoPreviewPageKt$1$1$7();

    public ComposableSingletons$ZmVideoPreviewPageKt$1$1$7() {
        super(0);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
    }
}
