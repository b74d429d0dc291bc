/*
 * Shared no-argument callback passed to ZMAlertDialog as its seventh argument in the edit-name
 * dialog sample; invoke runs the empty invoke_2 and returns Unit.INSTANCE, so it changes nothing.
 */
package us.zoom.component.features.joinflow.videopreview.page;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmVideoPreviewPageKt$2$1 extends Lambda implements Function0 {
    public static final ComposableSingletons$ZmVideoPreviewPageKt$2$1 INSTANCE = new ComposableSingletons$ZmVideoPreviewPageKt$2$1();

    public ComposableSingletons$ZmVideoPreviewPageKt$2$1() {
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
