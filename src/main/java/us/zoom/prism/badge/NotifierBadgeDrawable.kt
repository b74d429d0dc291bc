package us.zoom.prism.badge

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.text.TextPaint
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import kotlin.math.max
import us.zoom.prism.drawable.OverlayAnchorDrawable
import us.zoom.prism.dynamictheme.DynamicThemeHelper
import us.zoom.prism.log.PrismLog
import us.zoom.prism.text.TextAppearanceApplier
import us.zoom.videomeetings.R

/**
 * Badge drawn as a dot, or as a pill with a number. When count <= 0 it draws nothing and reports
 * zero intrinsic size.
 */
class NotifierBadgeDrawable(val context: Context) : OverlayAnchorDrawable() {
    companion object {
        private const val TAG = "ZMPrismNotifierBadgeDrawable"

        // 用于测量文字高度的样本字符串
        private const val PLACEHOLDER_TEXT = "0+"
        const val DEFAULT_MAX_COUNT = 99
        /**
         * Dot sizes are negative so they can't collide with real pixel sizes, which are never
         * negative.
         */
        const val SMALL_DOT_SIZE = -1
        const val MEDIUM_DOT_SIZE = -2
    }

    sealed class ColorStyle(
        @ColorRes val normalColor: Int,
        @ColorRes val activeColor: Int,
        @ColorRes val textColor: Int,
    ) {
        object ErrorStyle : ColorStyle(
            R.color.fill_fill_global_error,
            R.color.fill_fill_global_error,
            R.color.inverse_inverse_global_default
        )

        object PrimaryStyle : ColorStyle(
            R.color.fill_fill_global_primary,
            R.color.fill_fill_global_primary,
            R.color.inverse_inverse_global_default
        )

        object InverseStyle : ColorStyle(
            R.color.inverse_inverse_global_default,
            R.color.inverse_inverse_global_default,
            R.color.text_text_global_error
        )

        class CustomStyle(
            @ColorRes normalColor: Int,
            @ColorRes activeColor: Int,
            @ColorRes textColor: Int,
        ) : ColorStyle(normalColor, activeColor, textColor)
    }

    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var normalColor = 0
    private var activeColor = 0
    private var text: CharSequence? = null
    /**
     * -1 means "not measured yet". It is reset whenever the text or the paint metrics change.
     */
    private var cachedTextWidth = -1

    private var textHeight = 0
    private var textBaseline = 0f
    private var dotSize = 0
    private var textPadding = 0

    /**
     * Sets the [ColorStyle] for the NotifierBadge Drawable.
     *
     */
    var colorStyle: ColorStyle = ColorStyle.ErrorStyle
        set(value) {
            // The built-in styles are singletons. CustomStyle is a plain class, so a new instance
            // with the same ids is still unequal and reapplies its colors.
            if (field != value) {
                field = value
                applyColors(value.normalColor, value.activeColor, value.textColor)
            }
        }

    init {
        // 初始化画笔
        dotPaint.style = Paint.Style.FILL
        textPaint.textAlign = Paint.Align.CENTER
        val resource = context.resources
        dotSize =
            resource.getDimensionPixelSize(R.dimen.zm_prism_notifier_badge_small_dot_size)
        textPadding = resource.getDimensionPixelSize(R.dimen.zm_prism_notifier_badge_text_padding)

        // 初始化颜色样式
        applyColors(colorStyle.normalColor, colorStyle.activeColor, colorStyle.textColor)

        // Runs after dotSize and textPadding are loaded, so the metrics and bounds update sees
        // them.
        setTextAppearance(R.style.Label)
    }

    /**
     * Max count before badge shows "[maxCount]+" when [.showNumber] is `true`. If a max isn't
     * explicitly set, it defaults to [.DEFAULT_MAX_COUNT].
     *
     */
    var maxCount = DEFAULT_MAX_COUNT
        set(value) {
            // No equality check, so the text is always recomputed.
            field = value
            updateText()
        }

    /**
     * The number to display. By default, this setting is set to 0. For the NotifierBadge drawable, when the number is lower than 1 the drawable won't be
     * drawn and has no intrinsic size.
     */
    var count = 0
        set(value) {
            // Bounds update only when the resulting string changes. With maxCount 99, going from
            // 150 to 200 keeps "99+" and leaves the size alone.
            field = value
            updateText()
        }

    /**
     * Alpha of the badge text.
     */
    var textAlpha: Int
        get() = textPaint.alpha
        set(value) {
            textPaint.alpha = value
        }

    /**
     * Whether this drawable should include a number inside the NotifierBadge drawable. Default is
     * `false`.
     *
     */
    var showNumber = false
        set(value) {
            if (field != value) {
                field = value
                // The background uses activeColor while a number is shown and normalColor for a
                // plain dot.
                val alpha = dotPaint.alpha
                dotPaint.color = if (showNumber) activeColor else normalColor
                dotPaint.alpha = alpha
                updateBounds()
            }
        }

    /*
      Overrides this to add cached dotSize and textPadding to intrinsic height.
    */
    override fun getIntrinsicHeight(): Int {
        if (count <= 0) {
            return 0
        }
        return if (showNumber) {
            // Example: textHeight 10 and textPadding 3 give a height of 16.
            textHeight + textPadding * 2
        } else {
            dotSize
        }
    }

    /**
     * Overrides this to add give space to 2 sides, if dotSize defined, will return dotSize.
     */
    override fun getIntrinsicWidth(): Int {
        if (count <= 0) {
            return 0
        }

        return if (showNumber) {
            val textWidth = getCachedTextWidth() + textPadding * 2
            // Adjust the minimum width to be sure it's >= minimum height
            val minWidth = textHeight + textPadding * 2
            max(textWidth, minWidth)
        } else {
            dotSize
        }
    }

    /**
     * 自定义的无障碍讲解
     */
    var customBadgeDesc: CustomBadgeDescription? = null

    val description: CharSequence?
        get() = if (count <= 0) {
            null
        } else customBadgeDesc.let {
            if (!showNumber) {
                if (it != null) {
                    return@let it.describeNumberless(count)
                } else {
                    return@let context.getString(R.string.zm_prism_acc_badge_numberless_description)
                }
            } else if (count <= maxCount) {
                if (it != null) {
                    return@let it.describeCount(count)
                } else {
                    return@let context.resources.getQuantityString(
                        R.plurals.zm_prism_acc_badge_number_description,
                        count,
                        count
                    )
                }
            } else {
                if (it != null) {
                    return@let it.describeOverCount(count, maxCount)
                } else {
                    return@let context.getString(
                        R.string.zm_prism_acc_badge_over_number_description,
                        maxCount
                    )
                }
            }
        }

    override fun draw(canvas: Canvas) {
        if(count <= 0) return
        // 背景小圆球
        val radius = bounds.height().toFloat() / 2f
        canvas.drawRoundRect(
            bounds.left.toFloat(),
            bounds.top.toFloat(),
            bounds.right.toFloat(),
            bounds.bottom.toFloat(),
            radius, radius, dotPaint
        )
        if (showNumber) {
            // 文字
            val centerX = (bounds.left + bounds.right) / 2f
            val centerY = (bounds.top + bounds.bottom) / 2f
            // Offsets the baseline by half the "0+" glyph height so that digit glyphs sit centered
            // vertically.
            val textY = centerY + textHeight / 2f
            canvas.drawText(text?.toString() ?: "", centerX, textY, textPaint)
        }
    }

    /**
     * Sets the base text size for the NotifierBadge drawable.
     */
    var textSize: Float
        get() = textPaint.textSize
        set(pixels) {
            // Skips remeasuring when the size is unchanged.
            if (pixels == textPaint.textSize) {
                return
            }
            textPaint.textSize = pixels
            updateTextMetrics()
        }

    /**
     * Sets the padding bordering the dot drawable if the drawable is showing a number.
     */
    fun setTextPadding(paddingPx: Int) {
        if (textPadding != paddingPx) {
            textPadding = paddingPx
            updateBounds()
        }
    }

    /**
     * Applies the given text appearance to the badge text.
     *
     * @param textAppearanceResId The resource id of text appearance from which to retrieve
     * attributes.
     */
    fun setTextAppearance(@StyleRes textAppearanceResId: Int) {
        TextAppearanceApplier.applyToPaint(context, textPaint, textAppearanceResId)
        updateTextMetrics()
    }

    override fun getAlpha(): Int = dotPaint.alpha

    override fun setAlpha(alpha: Int) {
        dotPaint.alpha = alpha
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getColorFilter(): ColorFilter? = dotPaint.colorFilter

    override fun setColorFilter(filter: ColorFilter?) {
        dotPaint.colorFilter = filter
    }

    interface CustomBadgeDescription {
        fun describeCount(count: Int): CharSequence?
        fun describeNumberless(count: Int): CharSequence?
        fun describeOverCount(count: Int, max: Int): CharSequence?
    }

    /**
     * Adjust the size of the dot. It can be [.MEDIUM_DOT_SIZE], [.SMALL_DOT_SIZE], or
     * customized value.
     *
     * @param size Should be -1, -2 or a non-negative value.
     */
    fun setDotSize(size: Int) {
        // Values below -2 are rejected and the current size is kept. -1 and -2 resolve to
        // dimension resources; 0 and above are used as pixels.
        if (size < -2) {
            PrismLog.error(TAG, "[setDotSize] invalid size.")
            return
        }

        dotSize = if (size != SMALL_DOT_SIZE) {
            if (size == MEDIUM_DOT_SIZE) {
                val resource = context.resources
                resource.getDimensionPixelSize(
                    R.dimen.zm_prism_notifier_badge_medium_dot_size
                )
            } else {
                size
            }
        } else {
            val resource = context.resources
            resource.getDimensionPixelSize(
                R.dimen.zm_prism_notifier_badge_small_dot_size
            )
        }

        // The dot size only affects bounds while no number is shown.
        if (!showNumber) {
            updateBounds()
        }
    }

    /**
     * Apply the [ColorStyle] to NotifierBadge.
     *
     * @param normal @[androidx.annotation.ColorRes] id of the color be used to draw the normal background
     * of the badge.
     * @param active @[androidx.annotation.ColorRes] id of the color be used to draw the active
     * (when badge has number and show number) background of the badge.
     * @param text @[androidx.annotation.ColorRes] id of the color be used to draw the numerical
     * text on active badge.
     */
    private fun applyColors(
        @ColorRes normal: Int,
        @ColorRes active: Int,
        @ColorRes text: Int
    ) {
        // Colors are resolved to ints here, so a later theme change needs the style reapplied.
        normalColor = DynamicThemeHelper.getInstance().getColor(context, normal)
        activeColor = DynamicThemeHelper.getInstance().getColor(context, active)
        val alpha = dotPaint.alpha
        dotPaint.color = if (showNumber) activeColor else normalColor
        dotPaint.alpha = alpha
        textPaint.color = DynamicThemeHelper.getInstance().getColor(context, text)
        invalidateSelf()
    }

    private fun getCachedTextWidth(): Int {
        if (cachedTextWidth != -1) {
            return cachedTextWidth
        }
        // Rounds to the nearest pixel: a width of 12.4 gives 12, and 12.5 gives 13.
        cachedTextWidth = measureText(text)
        return cachedTextWidth
    }

    private fun setText(text: CharSequence?) {
        if (this.text != text) {
            this.text = text
            cachedTextWidth = -1
            updateBounds()
        }
    }

    private fun measureText(text: CharSequence?): Int {
        return if (text != null) {
            (textPaint.measureText(text, 0, text.length) + 0.5f).toInt()
        } else 0
    }

    private fun updateTextMetrics() {
        cachedTextWidth = -1
        val textBounds = Rect()
        // Measures a fixed sample instead of the current text, so the height doesn't change with
        // the digits shown. The length 2 matches the sample.
        textPaint.getTextBounds(PLACEHOLDER_TEXT, 0, 2, textBounds)
        textHeight = textBounds.height()
        textBaseline = ((textBounds.top + textBounds.bottom) / 2f)
        updateBounds()
    }

    /**
     * Updates the displayed text from [count] and [maxCount].
     */
    private fun updateText() {
        // Example: count 150 with maxCount 99 shows "99+", count 7 shows "7", and 0 or negative
        // gives null text.
        val maxCount: Int = maxCount
        setText(
            if (count > maxCount) {
                "$maxCount+"
            } else if (count > 0) {
                count.toString()
            } else {
                null
            }
        )
    }

}
