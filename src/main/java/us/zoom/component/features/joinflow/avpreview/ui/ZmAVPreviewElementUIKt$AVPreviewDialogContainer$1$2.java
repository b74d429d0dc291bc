/*
 * Zero-argument Function0 with an empty body that returns Unit.INSTANCE. showAVPreviewDialogs
 * passes its shared INSTANCE as the choice dialog's cancel action whenever
 * getOnChoiceDialogDismiss returns null.
 */
package us.zoom.component.features.joinflow.avpreview.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ZmAVPreviewElementUIKt$AVPreviewDialogContainer$1$2 extends Lambda implements Function0 {
    /**
     * One shared instance is enough because the lambda captures nothing.
     */
    public static final ZmAVPreviewElementUIKt$AVPreviewDialogContainer$1$2 INSTANCE = new ZmAVPreviewElementUIKt$AVPreviewDialogContainer$1$2();

    public ZmAVPreviewElementUIKt$AVPreviewDialogContainer$1$2() {
        super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        // The generic Function0 entry runs invoke2, then returns Unit.INSTANCE as the Kotlin
        // result.
        invoke2();
        return Unit.INSTANCE;
    }

    public final void invoke2() {
        // Fallback when no dismiss callback is set: does nothing.
    }
}
