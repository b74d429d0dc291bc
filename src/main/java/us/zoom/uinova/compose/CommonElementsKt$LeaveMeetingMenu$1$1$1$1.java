/*
 * Remembered click handler for the leave-meeting menu's Leave button. It runs onClickLeave and
 * then onDismiss, the same callback the menu itself receives. Neither field is null-checked, so
 * both must be non-null.
 */
package us.zoom.uinova.compose;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class CommonElementsKt$LeaveMeetingMenu$1$1$1$1 extends Lambda implements Function0 {
    final Function0 onClickLeave;
    final Function0 onDismiss;

    public CommonElementsKt$LeaveMeetingMenu$1$1$1$1(Function0 onClickLeave, Function0 onDismiss) {
        super(0);
        this.onClickLeave = onClickLeave;
        this.onDismiss = onDismiss;
    }

    public final void invokeClick() {
        onClickLeave.invoke();
        onDismiss.invoke();
    }

    @Override
    public Object invoke() {
        invokeClick();
        return Unit.INSTANCE;
    }
}
