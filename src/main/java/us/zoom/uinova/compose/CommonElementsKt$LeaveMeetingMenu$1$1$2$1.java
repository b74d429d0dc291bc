/*
 * Remembered click handler for the leave-meeting menu's Cancel button, built inside
 * leaveMeetingMenu's content lambda.
 */
package us.zoom.uinova.compose;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class CommonElementsKt$LeaveMeetingMenu$1$1$2$1 extends Lambda implements Function0 {
    final Function0 onClickCancel;
    final Function0 onDismiss;

    public CommonElementsKt$LeaveMeetingMenu$1$1$2$1(Function0 onClickCancel, Function0 onDismiss) {
        super(0);
        this.onClickCancel = onClickCancel;
        this.onDismiss = onDismiss;
    }

    public final void invokeClick() {
        Function0 function = onClickCancel;
        // onClickCancel is null when the caller omitted it, so it runs only if present.
        if (function != null) {
            function.invoke();
        }
        // onDismiss runs unconditionally, so Cancel always reaches it, with or without a cancel
        // callback.
        onDismiss.invoke();
    }

    @Override
    public Object invoke() {
        invokeClick();
        return Unit.INSTANCE;
    }
}
