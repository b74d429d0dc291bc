/*
 * Draw callback that first draws the node's own content and then draws the FillBrush outline in
 * one of three ways. With clipping enabled it draws with zero colors and no brush. Otherwise, a
 * width packed into origin that is below threshold draws the same way inside a canvas clip. A
 * wider one passes origin through ShapeMath.shrink and draws with the stored colors and brush.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ClipDrawAction implements Function1 {
    public final boolean clipEnabled;
    public final FillBrush path;
    /**
     * The high 32 bits of origin are read as a float width. The whole long is passed on unchanged
     * to drawRounded.
     */
    public final long origin;
    public final float threshold;
    public final float inset;
    public final long startColor;
    public final long endColor;
    public final DrawStyleSpec brush;

    public ClipDrawAction(boolean clipEnabled, FillBrush path, long origin, float threshold,
                          float inset, long startColor, long endColor, DrawStyleSpec brush) {
        this.clipEnabled = clipEnabled;
        this.path = path;
        this.origin = origin;
        this.threshold = threshold;
        this.inset = inset;
        this.startColor = startColor;
        this.endColor = endColor;
        this.brush = brush;
    }

    @Override
    public final Object invoke(Object obj) {
        NodeDrawScope scope = (NodeDrawScope) obj;
        scope.drawContent();

        CanvasScope pathData = scope.canvasScope;

        if (clipEnabled) {
            DrawOps.drawRounded(scope, path, 0L, 0L, origin, null, 246);
        } else {
            // The high 32 bits hold raw float bits, so Float.intBitsToFloat is needed; a plain
            // numeric cast would give the integer bit pattern instead.
            float originWidth = Float.intBitsToFloat((int) (origin >> 32));
            float threshold = this.threshold;

            if (originWidth < threshold) {
                // Clip to the inset bounds, draw, then restore the canvas state
                float contentWidth = Float.intBitsToFloat((int) (pathData.getSize() >> 32));
                float insetVal = inset;
                // The right and bottom edges are size minus inset, so the clip keeps an inset
                // margin on all four sides. For example, a 100×60 canvas with inset 4 clips to
                // (4,4)–(96,56).
                float width = contentWidth - insetVal;
                float height = Float.intBitsToFloat((int) (pathData.getSize() & 0xFFFFFFFFL)) - insetVal;

                CanvasDrawContext context = pathData.drawContext;
                // The size is captured before save so that the finally block can restore the
                // canvas state and size even if drawing throws.
                long restore = context.getSize();
                context.getCanvas().save();
                try {
                    ((CanvasDrawContext) ((CanvasTransform) context.transform).context)
                            .getCanvas().clipRect(insetVal, insetVal, width, height, 0);
                    DrawOps.drawRounded(scope, path, 0L, 0L, origin, null, 246);
                } finally {
                    DrawContextState.restore(context, restore);
                }
            } else {
                // Only this branch passes startColor, endColor and brush to drawRounded; the other
                // two pass zeros and null.
                long adjustedOrigin = ShapeMath.shrink(origin, threshold);
                DrawOps.drawRounded(scope, path, startColor, endColor, adjustedOrigin, brush, 208);
            }
        }

        return Unit.INSTANCE;
    }
}
