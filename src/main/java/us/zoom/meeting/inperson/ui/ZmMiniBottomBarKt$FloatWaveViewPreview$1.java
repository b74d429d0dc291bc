/*
 * Holds the singleton click action given to the button entry of the floatWaveView preview's sample
 * item. invoke calls invoke_2, whose body is empty, then returns Unit.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ZmMiniBottomBarKt$FloatWaveViewPreview$1 extends Lambda implements Function0 {
    public static final ZmMiniBottomBarKt$FloatWaveViewPreview$1 INSTANCE = new ZmMiniBottomBarKt$FloatWaveViewPreview$1();

    public ZmMiniBottomBarKt$FloatWaveViewPreview$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {}
}
