/*
 * Singleton draw block that animationBar hands to Canvases.canvas inside its box; the composer
 * calls invoke with the DrawScope, and invoke draws one straight line across the full width of
 * that scope.
 */
package us.zoom.meeting.inperson.ui;

import kotlin.jvm.functions.Function1;

import unnamed.ColorValues;
import unnamed.DrawScope;
import kotlin.jvm.internal.Lambda;
import unnamed.Offsets;
import unnamed.Sizes;
import kotlin.Unit;

final class ZmDefaultBottomControlbarElementUIKt$DefaultAnimationBar$1$1$1 extends Lambda implements Function1 {
    public static final ZmDefaultBottomControlbarElementUIKt$DefaultAnimationBar$1$1$1 INSTANCE = new ZmDefaultBottomControlbarElementUIKt$DefaultAnimationBar$1$1$1();

    public ZmDefaultBottomControlbarElementUIKt$DefaultAnimationBar$1$1$1() {
        super(1);
    }

    // horizontal line through the vertical middle of the canvas
    public final void invoke(DrawScope drawScope) {
        // getClass throws NullPointerException for a null scope before any drawing starts.
        drawScope.getClass();
        // Both ends sit at half the height, at x 0 and at x width. A size of 300 by 20 gives a
        // line from (0, 10) to (300, 10), with stroke width 4 and a fixed ARGB color.
        DrawScope.drawLineWithDefaults(drawScope, ColorValues.fromArgb(4288192681L),
                Offsets.of(0.0F, Sizes.height(drawScope.getSize()) / 2.0F),
                Offsets.of(Sizes.width(drawScope.getSize()), Sizes.height(drawScope.getSize()) / 2.0F), 4.0F, 0, 496);
    }

    @Override
    public Object invoke(Object drawScope) {
        invoke((DrawScope) drawScope);
        return Unit.INSTANCE;
    }
}
