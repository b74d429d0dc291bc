/*
 * No-op Function0 singleton that bottomBarPreviewContent passes to bottomBar as onDrag, so
 * clicking the previewed panel does nothing. invoke runs the empty invokeVoid and returns Unit.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ZmDefaultBottomControlbarElementUIKt$DefaultBottomBarPreview$1 extends Lambda implements Function0 {
    public static final ZmDefaultBottomControlbarElementUIKt$DefaultBottomBarPreview$1 INSTANCE = new ZmDefaultBottomControlbarElementUIKt$DefaultBottomBarPreview$1();

    public ZmDefaultBottomControlbarElementUIKt$DefaultBottomBarPreview$1() {
        super(0);
    }

    @Override
    public Object invoke() {
        invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {}
}
