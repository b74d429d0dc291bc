/*
 * Builds a drag shadow that is the source view enlarged by a scale factor, with its size and touch
 * point worked out once at construction from the view's current width and height.
 * onProvideShadowMetrics reports those sizes, and onDrawShadow paints the view into them.
 */
package us.zoom.android.navigation

import android.graphics.Canvas
import android.graphics.Point
import android.view.View

/**
 * ScaledDragShadowBuilder
 *
 * A [View.DragShadowBuilder] that draws the dragged view scaled by [scale]
 * as the drag shadow.
 */
class ScaledDragShadowBuilder(
    view: View,
    private val scale: Float = DEFAULT_SCALE
) : View.DragShadowBuilder(view) {

    /**
     * These are read only once, when the builder is constructed. For example, a 100x50 view at the
     * default scale of 1.2 gives a 120x60 shadow. A view that has not been measured yet gives 0x0.
     */
    private val scaledWidth = (view.width * scale).toInt()
    private val scaledHeight = (view.height * scale).toInt()

    /**
     * The touch point is the scaled size divided by 1.6. The 120x60 shadow gives (75, 37), because
     * 37.5 is cut down to 37.
     */
    private val shadowSize = Point(
        (scaledWidth / SHADOW_DIVISOR).toInt(),
        (scaledHeight / SHADOW_DIVISOR).toInt()
    )

    override fun onDrawShadow(canvas: Canvas) {
        // The canvas is scaled about its origin so the view fills the enlarged shadow. Restoring
        // in finally undoes the scale even if drawing throws.
        val saveCount = canvas.save()
        canvas.scale(scale, scale, 0f, 0f)
        try {
            view.draw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    override fun onProvideShadowMetrics(
        outShadowSize: Point,
        outShadowTouchPoint: Point
    ) {
        outShadowSize.set(scaledWidth, scaledHeight)
        outShadowTouchPoint.set(shadowSize.x, shadowSize.y)
    }

    companion object {
        private const val DEFAULT_SCALE = 1.2f
        private const val SHADOW_DIVISOR = 1.6f
    }
}
