/*
 * Holds the singleton click handler that showMiniBottomBar attaches to its time text. invoke calls
 * invoke_2, whose body is empty, then returns Unit to the caller.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ZmMiniBottomBarKt$ShowMiniBottomBar$1$3$1 extends Lambda implements Function0 {
    public static final ZmMiniBottomBarKt$ShowMiniBottomBar$1$3$1 INSTANCE = new ZmMiniBottomBarKt$ShowMiniBottomBar$1$3$1();

    public ZmMiniBottomBarKt$ShowMiniBottomBar$1$3$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {}
}
