/*
 * Shared no-op callback with no arguments: the page sample hands INSTANCE to videoPreviewTopBar,
 * and invoke runs the empty invoke_2 and then returns Unit.INSTANCE, so calling it changes no
 * state.
 */
package us.zoom.component.features.joinflow.videopreview.page;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ComposableSingletons$ZmVideoPreviewPageKt$1$1$1 extends Lambda implements Function0 {
    public static final ComposableSingletons$ZmVideoPreviewPageKt$1$1$1 INSTANCE = new ComposableSingletons$ZmVideoPreviewPageKt$1$1$1();

    public ComposableSingletons$ZmVideoPreviewPageKt$1$1$1() {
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
