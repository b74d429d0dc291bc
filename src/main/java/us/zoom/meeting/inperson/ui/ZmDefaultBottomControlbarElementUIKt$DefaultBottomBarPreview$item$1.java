/*
 * No-op Function0 singleton used as the click action of the pause button in
 * bottomBarPreviewContent's sample item. invoke runs the empty invokeVoid and returns Unit, so
 * tapping that button in the preview changes nothing.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ZmDefaultBottomControlbarElementUIKt$DefaultBottomBarPreview$item$1 extends Lambda implements Function0 {
    public static final ZmDefaultBottomControlbarElementUIKt$DefaultBottomBarPreview$item$1 INSTANCE = new ZmDefaultBottomControlbarElementUIKt$DefaultBottomBarPreview$item$1();

    public ZmDefaultBottomControlbarElementUIKt$DefaultBottomBarPreview$item$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {}
}
