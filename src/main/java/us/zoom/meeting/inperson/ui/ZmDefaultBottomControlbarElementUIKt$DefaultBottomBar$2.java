/*
 * Singleton semantics block that bottomBar attaches as the outermost modifier of its column. The
 * typed invoke only null-checks its receiver through getClass and sets no semantics property. The
 * Object overload casts its argument and returns Unit.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import androidx.compose.ui.input.pointer.PointerEvent;
import kotlin.Unit;

final class ZmDefaultBottomControlbarElementUIKt$DefaultBottomBar$2 extends Lambda implements Function1 {
    public static final ZmDefaultBottomControlbarElementUIKt$DefaultBottomBar$2 INSTANCE = new ZmDefaultBottomControlbarElementUIKt$DefaultBottomBar$2();

    public ZmDefaultBottomControlbarElementUIKt$DefaultBottomBar$2() {
        super(1);
    }

    @Override
    public Object invoke(Object pointerEvent) {
        // The cast throws ClassCastException if the composer passes anything other than a
        // PointerEvent.
        invoke((PointerEvent) pointerEvent);
        return Unit.INSTANCE;
    }

    public final void invoke(PointerEvent pointerEvent) {
        pointerEvent.getClass();
    }
}
