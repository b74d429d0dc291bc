/*
 * Renders a rounded saturation/value field for one hue and turns a dragged thumb into an ARGB
 * color. A left-to-right gradient from white to the fully saturated hue is drawn first. A
 * top-to-bottom gradient from transparent to black goes over it, so the thumb's x sets saturation
 * and its y sets value. onSizeChanged builds both shaders and the bounds, resets the thumb to the
 * top-right corner and reports a color. After that, touches move the thumb, setHue changes the
 * hue, and each change is reported again through onThumbColorChangeListener.
 */
package us.zoom.prism.colorpicker

import android.annotation.SuppressLint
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

class ZMPrismColorGradientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMPrismView(context, attrs, defStyleAttr) {
    var onThumbColorChangeListener: ((Int) -> Unit)? = null

    private var thumbX = 0f
    private var thumbY = 0f
    private var hue = 0f

    private val huePaint = Paint()
    private val overlayPaint = Paint()
    private val thumbPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.getDimension(R.dimen.zm_prism_color_gradient_view_circle_stroke_width)
        color = resources.getColor(R.color.fill_fill_default, null)
        setShadowLayer(26f, 0f, 14f, resources.getColor(R.color.underlay_drop_shadow, null))
    }
    private val thumbRadius =
        resources.getDimension(R.dimen.zm_prism_color_gradient_view_circle_radius)

    private var selectedColor = Color.BLUE

    private val cornerRadius =
        resources.getDimension(R.dimen.zm_prism_color_gradient_view_corner_radius)

    private val bounds = RectF()

    /**
     * The gradient spans the current width, so it is rebuilt in onSizeChanged as well as whenever
     * the hue changes.
     */
    private fun updateHueShader() {
        val fullSaturationColor = Color.HSVToColor(floatArrayOf(hue, 1f, 1f))
        huePaint.shader = LinearGradient(
            0f, 0f, width.toFloat(), 0f,
            Color.WHITE, fullSaturationColor, Shader.TileMode.CLAMP
        )
    }

    private fun notifyColorChanged() {
        // Maps the thumb linearly: with width 200 and height 100, a thumb at (50, 20) gives
        // saturation 0.25 and value 0.8.
        val saturation = thumbX / width
        val value = 1f - (thumbY / height)
        selectedColor = Color.HSVToColor(floatArrayOf(hue, saturation, value))
        onThumbColorChangeListener?.invoke(selectedColor)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        canvas.drawRoundRect(
            bounds,
            cornerRadius,
            cornerRadius,
            huePaint
        )
        canvas.drawRoundRect(
            bounds,
            cornerRadius,
            cornerRadius,
            overlayPaint
        )

        canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateHueShader()

        bounds.set(0f, 0f, w.toFloat(), h.toFloat())

        overlayPaint.shader = LinearGradient(
            0f, 0f, 0f, h.toFloat(),
            Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP
        )

        // Inset by the radius so the circle is fully visible; with width 200 and radius 10 the
        // starting saturation is 190 / 200 = 0.95.
        thumbX = w.toFloat() - thumbRadius// Start at far right
        thumbY = 0f + thumbRadius // Start at the top (move downward by radius)
        notifyColorChanged()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Consuming ACTION_DOWN keeps later ACTION_MOVE events coming to this view, and
            // clamping to the view keeps saturation and value within 0..1.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                thumbX = MathUtils.clamp(event.x, 0f, width.toFloat())
                thumbY = MathUtils.clamp(event.y, 0f, height.toFloat())
                notifyColorChanged()
                invalidate()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Keeps the thumb where it is and re-reports the color under it with the new hue.
     */
    fun setHue(hue: Float) {
        this.hue = hue
        updateHueShader()
        notifyColorChanged()
        invalidate()
    }
}
