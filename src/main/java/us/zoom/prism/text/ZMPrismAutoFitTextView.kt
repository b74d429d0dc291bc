/*
 * Shrinks the text size in one-pixel steps, starting from maxTextSize, until the displayed text
 * fits the view width minus horizontal padding, and never goes below minTextSize. Both limits come
 * from styled attributes in init: the maximum defaults to the current text size and the minimum to
 * a dimension resource. Fitting runs during measure, when the width changes and when the text
 * changes. When measure has no width limit, the maximum size is used.
 */
package us.zoom.prism.text

import android.content.Context
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import us.zoom.videomeetings.R

/**
 * Text view that shrinks its text size, down to a minimum size, so that the text fits its width.
 */
open class ZMPrismAutoFitTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismTextViewStyle
) : ZMPrismTextView(context, attrs, defStyleAttr) {

    /**
     * A scratch copy of the view's paint; measuring with it leaves the paint used for drawing
     * unchanged.
     */
    private val measurePaint = TextPaint()

    private var maxTextSize: Float
    private var minTextSize: Float

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismAutoFitTextView,
            defStyleAttr,
            0
        )
        maxTextSize = a.getDimension(
            R.styleable.ZMPrismAutoFitTextView_prismMaxTextSize,
            textSize
        )
        minTextSize = a.getDimension(
            R.styleable.ZMPrismAutoFitTextView_prismMinTextSize,
            context.resources.getDimension(R.dimen.zm_prism_default_auto_fit_min_text_size)
        )
        a.recycle()
    }

    private fun fitTextSize(displayedText: String, viewWidth: Int) {
        if (viewWidth > 0) {
            val availableWidth = viewWidth - paddingLeft - paddingRight
            if (availableWidth > 0) {
                var fitTextSize = maxTextSize
                measurePaint.set(paint)
                measurePaint.textSize = fitTextSize

                // Example with max 40, min 12 and 250px available: text measuring 300px at size 40
                // is re-measured at 39, 38 and so on until it fits. If the size reaches 12 first,
                // it is clamped to 12 and the loop stops without measuring again, so the text can
                // still be wider than the space.
                while (measurePaint.measureText(displayedText) > availableWidth) {
                    fitTextSize -= 1f
                    if (fitTextSize <= minTextSize) {
                        fitTextSize = minTextSize
                        break
                    }
                    measurePaint.textSize = fitTextSize
                }
                // Pixel units are used because getDimension returned both limits in pixels.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, fitTextSize)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Without a width limit there is nothing to fit against, so the full max size is used.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, maxTextSize)
        } else {
            // The spec size still includes padding; fitTextSize subtracts the padding itself.
            fitTextSize(text.toString(), MeasureSpec.getSize(widthMeasureSpec))
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w != oldw) {
            // Only width matters for fitting, so height-only size changes are ignored.
            fitTextSize(text.toString(), w)
        }
    }

    override fun onTextChanged(text: CharSequence, start: Int, lengthBefore: Int, lengthAfter: Int) {
        // Before layout the width is 0, so this does nothing then; the next onMeasure does the
        // fitting.
        fitTextSize(text.toString(), width)
    }
}
