/*
 * Material Slider that formats its labels and applies themed colors when constructed. init reads
 * android:value and prismShowDecimals, installs the label formatter, then runs applyThemeColors.
 * Unless theming is disabled, that replaces the halo, thumb, track and tick tints with resolved
 * color state lists. When a label style is given, applyLabelStyle recolors the first value label
 * through reflection. setValueRange only accepts ranges whose start is below their end.
 */
package us.zoom.prism.slider

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.StyleRes
import com.google.android.material.internal.TextDrawableHelper
import com.google.android.material.slider.Slider
import com.google.android.material.tooltip.TooltipDrawable
import kotlin.math.roundToInt
import us.zoom.prism.dynamictheme.DynamicThemeHelper
import us.zoom.prism.log.PrismLog
import us.zoom.prism.manager.ThemeManager
import us.zoom.videomeetings.R

class ZMPrismSlider @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismSliderStyle
) : Slider(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "ZMPrismSlider"
        const val LABEL_FLOATING = 0
        const val LABEL_WITHIN_BOUNDS = 1
        const val LABEL_GONE = 2

        const val LABEL_VISIBLE = 3
    }

    inner class LabelFormatter : com.google.android.material.slider.LabelFormatter {
        override fun getFormattedValue(value: Float): String {
            // With showDecimals, 3.0 gives "3" and 2.5 gives "2.50"; without it, 2.5 rounds to "3"
            // and 2.4 to "2". String.format uses the default locale, so the decimal mark may be a
            // comma.
            if (showDecimals) {
                // Whole values without decimals, others with two
                return when (value.toInt().toFloat() == value) {
                    true -> String.format("%.0f", value)
                    false -> String.format("%.2f", value)
                }
            }
            return value.roundToInt().toString()
        }

    }

    var showDecimals = false
        set(value) {
            // Redraws only on a real change; the formatter reads this field each time it formats.
            if (field != value) {
                field = value
                invalidate()
            }
        }

    /**
     * Text color comes from the style's own android:textColor when present, else from the
     * textColor of its textAppearance; the background comes from the style's backgroundTint.
     */
    private fun applyLabelStyle(@StyleRes style: Int) {
        val labelStyleArray = context.obtainStyledAttributes(style, intArrayOf(android.R.attr.textAppearance))
        val textAppearanceTextRes: Int = labelStyleArray.getResourceId(0, 0)
        labelStyleArray.recycle()

        val textAppearanceColorArray = context.obtainStyledAttributes(textAppearanceTextRes, intArrayOf(android.R.attr.textColor))
        val textAppearanceTextColorRes: Int = textAppearanceColorArray.getResourceId(0, 0)
        textAppearanceColorArray.recycle()

        val backgroundArray = context.obtainStyledAttributes(style, intArrayOf(android.R.attr.textColor, com.pelteza.app.R.attr.backgroundTint))

        val styleTextColorRes: Int = if (backgroundArray.hasValue(0)) {
            backgroundArray.getResourceId(0, 0)
        } else {
            textAppearanceTextColorRes
        }
        val styleBackgroundColorRes: Int = backgroundArray.getResourceId(1, 0)
        backgroundArray.recycle()

        // With neither color found, the labels are left untouched.
        if (styleTextColorRes != 0 || styleBackgroundColorRes != 0) {
            try {
                // The labels are private in the base slider, so they are reached through reflection
                val labels = Slider::class.java.superclass.getDeclaredField("labels").apply {
                    isAccessible = true
                }.get(this) as List<*>

                // Only the first label is recolored, and only if the list already holds one.
                if (labels.isNotEmpty()) {
                    val firstLabel = labels[0]
                    if (styleBackgroundColorRes != 0) {
                        DynamicThemeHelper.getInstance().getColorStateList(context, styleBackgroundColorRes)?.let { tint ->
                            (firstLabel as TooltipDrawable).setFillColor(tint)
                        }
                    }

                    if (styleTextColorRes != 0) {
                        // The label's text helper is a private field, looked up by name at runtime.
                        // Any lookup or cast failure ends in the catch below.
                        val textDrawableHelp = TooltipDrawable::class.java.getDeclaredField("textDrawableHelper").apply {
                            isAccessible = true
                        }.get(firstLabel) as TextDrawableHelper
                        DynamicThemeHelper.getInstance().getColorStateList(context, styleTextColorRes)?.let { tint ->
                            textDrawableHelp.textAppearance?.setTextColor(tint)
                        }
                    }
                }
            } catch (e: Exception) {
                PrismLog.error(TAG, "apply theme failed, exception: ${e.stackTraceToString()}")
            }
        }
    }

    init {
        // android:value is read on its own and applied only when the XML sets it, leaving the base
        // default otherwise.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.value)).apply {
            if (hasValue(0)) {
                value = getFloat(0, 0.0f)
            }
            recycle()
        }

        context.obtainStyledAttributes(attrs, R.styleable.ZMPrismSlider, defStyleAttr, 0).apply {
            showDecimals = getBoolean(R.styleable.ZMPrismSlider_prismShowDecimals, false)
            recycle()
        }
        // Installed after showDecimals is read; the inner class checks showDecimals at format
        // time, so later changes also apply.
        setLabelFormatter(LabelFormatter())
        applyThemeColors(attrs, defStyleAttr)
    }

    private fun applyThemeColors(attrs: AttributeSet?, defStyleAttr: Int) {
        // With theming disabled, the base slider's own colors and label style stay as they are.
        if (!ThemeManager.getThemeConfig().isThemeDisabled()) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismSlider, defStyleAttr, 0)
            // Each tint is replaced only when resolveColorStateList returns non-null, so unset
            // attributes keep the base slider's color.
            DynamicThemeHelper.getInstance().resolveColorStateList(context, array, R.styleable.ZMPrismSlider_haloColor)?.let { tintList ->
                haloTintList = tintList
            }
            DynamicThemeHelper.getInstance().resolveColorStateList(context, array, R.styleable.ZMPrismSlider_thumbColor)?.let { tintList ->
                thumbTintList = tintList
            }
            DynamicThemeHelper.getInstance().resolveColorStateList(context, array, R.styleable.ZMPrismSlider_thumbStrokeColor)?.let { stateList ->
                thumbStrokeColor = stateList
            }
            DynamicThemeHelper.getInstance().resolveColorStateList(context, array, R.styleable.ZMPrismSlider_trackColorActive)?.let { tintList ->
                trackActiveTintList = tintList
            }
            DynamicThemeHelper.getInstance().resolveColorStateList(context, array, R.styleable.ZMPrismSlider_trackColorInactive)?.let { tintList ->
                trackInactiveTintList = tintList
            }
            DynamicThemeHelper.getInstance().resolveColorStateList(context, array, R.styleable.ZMPrismSlider_tickColorActive)?.let { tintList ->
                tickActiveTintList = tintList
            }
            DynamicThemeHelper.getInstance().resolveColorStateList(context, array, R.styleable.ZMPrismSlider_tickColorInactive)?.let { tintList ->
                tickInactiveTintList = tintList
            }

            // The id is read before recycle and the style is applied after it, since
            // applyLabelStyle opens its own attribute arrays.
            val labelStyle = array.getResourceId(R.styleable.ZMPrismSlider_labelStyle, 0)
            array.recycle()
            if (labelStyle != 0) {
                applyLabelStyle(labelStyle)
            }
        }
    }

    fun setValueRange(from: Float, to: Float) {
        // Equal or reversed bounds such as (5, 5) or (10, 0) are logged and leave the range
        // unchanged.
        if (from >= to) {
            PrismLog.error(TAG, "to value must bigger than from value")
            return
        }
        valueFrom = from
        valueTo = to
    }
}
