/*
 * Action for the third item of the join-audio dropdown. It runs the captured join-audio callback
 * and then the captured dismiss callback, and returns Unit through the generic invoke.
 */
package us.zoom.component.features.joinflow.avpreview.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ZmAVPreviewElementUIKt$JoinAudioMenu$2$3$1 extends Lambda implements Function0 {
    final Function0 $onClickMenuJoinAudio;
    final Function0 $onDismiss;

    public ZmAVPreviewElementUIKt$JoinAudioMenu$2$3$1(Function0 onClickMenuJoinAudio, Function0 onDismiss) {
        super(0);
        $onClickMenuJoinAudio = onClickMenuJoinAudio;
        $onDismiss = onDismiss;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        invoke2();
        return Unit.INSTANCE;
    }

    /**
     * The order is fixed: if onClickMenuJoinAudio throws, onDismiss is never reached and the menu
     * is not dismissed by this action.
     */
    public final void invoke2() {
        this.$onClickMenuJoinAudio.invoke();
        this.$onDismiss.invoke();
    }
}
