/*
 * Holds the singleton empty action passed as the second argument of the showMiniBottomBar
 * preview's MiniItem. invoke runs the empty invoke_2 and returns Unit.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ZmMiniBottomBarKt$ShowMiniBottomBarPreview$2 extends Lambda implements Function0 {
    public static final ZmMiniBottomBarKt$ShowMiniBottomBarPreview$2 INSTANCE = new ZmMiniBottomBarKt$ShowMiniBottomBarPreview$2();

    public ZmMiniBottomBarKt$ShowMiniBottomBarPreview$2() {
        super(0);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {}
}
