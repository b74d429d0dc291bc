/*
 * Shared no-op callback with no arguments, passed as the fifth argument of avPreviewPanel in the
 * page sample; invoke runs the empty invoke_2 and returns Unit.INSTANCE, so nothing changes when
 * it fires.
 */
package us.zoom.component.features.joinflow.videopreview.page;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmVideoPreviewPageKt$1$1$2 extends Lambda implements Function0 {
    public static final ComposableSingletons$ZmVideoPreviewPageKt$1$1$2 INSTANCE = new ComposableSingletons$ZmVideoPreviewPageKt$1$1$2();

    public ComposableSingletons$ZmVideoPreviewPageKt$1$1$2() {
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
