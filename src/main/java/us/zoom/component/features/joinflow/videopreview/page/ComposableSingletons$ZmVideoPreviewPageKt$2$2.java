/*
 * Shared no-argument callback passed to ZMAlertDialog as its eighth argument in the edit-name
 * dialog sample; calling it only returns Unit.INSTANCE, because invoke_2 is empty.
 */
package us.zoom.component.features.joinflow.videopreview.page;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmVideoPreviewPageKt$2$2 extends Lambda implements Function0 {
    public static final ComposableSingletons$ZmVideoPreviewPageKt$2$2 INSTANCE = new ComposableSingletons$ZmVideoPreviewPageKt$2$2();

    public ComposableSingletons$ZmVideoPreviewPageKt$2$2() {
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
