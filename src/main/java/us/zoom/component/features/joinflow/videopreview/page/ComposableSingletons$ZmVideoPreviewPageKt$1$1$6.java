/*
 * Shared no-argument callback given to downloadVbPanel in the page sample as the second of its
 * four callbacks; invoke calls the empty invoke_2 and returns Unit.INSTANCE, so firing it has no
 * effect.
 */
package us.zoom.component.features.joinflow.videopreview.page;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmVideoPreviewPageKt$1$1$6 extends Lambda implements Function0 {
    public static final ComposableSingletons$ZmVideoPreviewPageKt$1$1$6 INSTANCE = new ComposableSingletons$ZmVideoPreviewPageKt$1$1$6();

    public ComposableSingletons$ZmVideoPreviewPageKt$1$1$6() {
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
