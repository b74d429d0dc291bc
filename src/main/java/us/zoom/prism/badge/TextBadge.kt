package us.zoom.prism.badge

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.text.TextPaint
import androidx.annotation.ColorRes
import kotlin.math.max
import us.zoom.prism.drawable.OverlayAnchorDrawable
import us.zoom.prism.dynamictheme.DynamicThemeHelper
import us.zoom.prism.text.TextAppearanceApplier
import us.zoom.videomeetings.R

/**
 * Badge drawn as a pill around a short text, such as "New". With no text it draws nothing and reports
 * zero intrinsic size.
 */
class TextBadge(val context: Context) : OverlayAnchorDrawable() {

    /** The pill's colour and the colour of its text. */
    enum class TextBadgeColorStyle(@ColorRes val backgroundColor: Int, @ColorRes val textColor: Int) {
        DEFAULT(R.color.fill_fill_global_primary, R.color.inverse_inverse_global_default)
    }

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val textPadding = context.resources.getDimensionPixelSize(R.dimen.zm_prism_notifier_badge_text_padding)
    private var textHeight = 0

    var colorStyle: TextBadgeColorStyle = TextBadgeColorStyle.DEFAULT
        set(value) {
            field = value
            applyColors()
        }

    var text: CharSequence? = null
        set(value) {
            if (field != value) {
                field = value
                updateBounds()
                invalidateSelf()
            }
        }

    /** What accessibility reads for the badge: its text. */
    val description: CharSequence?
        get() = text

    init {
        TextAppearanceApplier.applyToPaint(context, textPaint, R.style.Label)
        val bounds = Rect()
        textPaint.getTextBounds("Ag", 0, 2, bounds)
        textHeight = bounds.height()
        applyColors()
    }

    private fun applyColors() {
        val alpha = backgroundPaint.alpha
        backgroundPaint.color = DynamicThemeHelper.getInstance().getColor(context, colorStyle.backgroundColor)
        textPaint.color = DynamicThemeHelper.getInstance().getColor(context, colorStyle.textColor)
        backgroundPaint.alpha = alpha
        textPaint.alpha = alpha
        invalidateSelf()
    }

    override fun getIntrinsicHeight(): Int {
        return if (text.isNullOrEmpty()) 0 else textHeight + textPadding * 2
    }

    override fun getIntrinsicWidth(): Int {
        val value = text
        if (value.isNullOrEmpty()) {
            return 0
        }
        val textWidth = (textPaint.measureText(value, 0, value.length) + 0.5f).toInt()
        return max(textWidth + textPadding * 2, intrinsicHeight)
    }

    override fun draw(canvas: Canvas) {
        val value = text
        if (value.isNullOrEmpty()) {
            return
        }
        val radius = bounds.height() / 2f
        canvas.drawRoundRect(
            bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(),
            radius, radius, backgroundPaint
        )
        canvas.drawText(value.toString(), bounds.exactCenterX(), bounds.exactCenterY() + textHeight / 2f, textPaint)
    }

    override fun getAlpha(): Int = backgroundPaint.alpha

    override fun setAlpha(alpha: Int) {
        backgroundPaint.alpha = alpha
        textPaint.alpha = alpha
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setColorFilter(filter: ColorFilter?) {
        backgroundPaint.colorFilter = filter
    }
}
