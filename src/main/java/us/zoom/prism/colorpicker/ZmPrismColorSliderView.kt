/*
 * A horizontal hue slider: it draws a rounded bar filled with a left-to-right rainbow gradient and
 * a stroked circle thumb, centered vertically at thumbX. onSizeChanged rebuilds the gradient for
 * the new width and places the thumb from the stored hue. Touch down and move events then move the
 * thumb, turn its x position into a hue in degrees from 0 to 360, report it to onHueChangeListener
 * and redraw. hue and thumbX are kept in step by both paths.
 */
package us.zoom.prism.colorpicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.math.MathUtils
import us.zoom.prism.baseview.ZMPrismView
import us.zoom.videomeetings.R

class ZmPrismColorSliderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ZMPrismView(context, attrs, defStyleAttr) {

    /**
     * Receives the hue in degrees from 0 to 360 on every touch down and every move, not only when
     * the finger is lifted.
     */
    var onHueChangeListener: ((Float) -> Unit)? = null

    private val gradientPaint = Paint()
    private val thumbPaint = Paint().apply {
        color = resources.getColor(R.color.fill_fill_default, null)
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.zm_prism_color_slider_view_circle_stroke_width)
        setShadowLayer(8F, 0F, 4F, resources.getColor(R.color.underlay_drop_shadow, null))
    }

    private val cornerRadius = 999F

    private val thumbRadius = resources.getDimension(R.dimen.zm_prism_color_slider_view_circle_radius)

    private val bounds = RectF()

    private var hue = 0f
    private var thumbX = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, gradientPaint)
        canvas.drawCircle(thumbX, height / 2F, thumbRadius, thumbPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val width = w.toFloat()
        bounds.set(0f, 0f, width, h.toFloat())
        // Seven evenly spaced stops at hues 0, 60, …, 360. Hue 360 wraps back to red, so the bar
        // starts and ends in red.
        val colors = IntArray(7) { index -> Color.HSVToColor(floatArrayOf(60F * index, 1F, 1F)) }
        gradientPaint.shader =
            LinearGradient(0F, 0F, width, 0F, colors, null, Shader.TileMode.CLAMP)
        // Keeps the thumb on the same hue after a resize. For example, hue 180 on a 400 px wide
        // view gives thumbX 200.
        thumbX = hue / 360F * width
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Map the clamped touch position to a hue in [0, 360].
                thumbX = MathUtils.clamp(event.x, 0F, width.toFloat())
                // Linear mapping across the full width. For example, a touch at x 100 on a 400 px
                // view gives hue 90, and a touch past the right edge clamps to 400 and gives 360.
                hue = thumbX / width * 360F
                onHueChangeListener?.invoke(hue)
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
