/*
 * Draws a MaterialShapeDrawable with a fill, an optional stroke and four rounded corners whose
 * radii come from a ShapeDelegate. Styled attributes supply the fill, stroke and corner values at
 * construction, and createFromAttributes builds the drawable only when at least one of them is
 * set. Radii come in through setCornerRadius, setCornerRadii or the attributes, and the delegate
 * resolves them against the size that onBoundsChange passes it. They return through
 * doOnCornerUpdated, which rebuilds the shape model with absolute pixel corner sizes. Fill and
 * stroke can later be replaced with single colors.
 */
package us.zoom.prism.drawable

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.EdgeTreatment
import org.jetbrains.annotations.ApiStatus.Experimental
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import us.zoom.prism.dynamictheme.DynamicThemeHelper
import us.zoom.prism.shape.ShapeDelegate
import us.zoom.videomeetings.R

/**
 * Experimental drawable that fills a rounded shape with a color.
 */
@Experimental
class ZMPrismRoundDrawable : MaterialShapeDrawable {
    companion object {
        /**
         * Returns null when none of the eight fill, stroke or corner attributes resolves from
         * attrs or the default style, so a caller can tell that no rounded background was
         * requested. On a match, the constructor reads the typed array again.
         */
        fun createFromAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : ZMPrismRoundDrawable? {
            val a = context.obtainStyledAttributes(
                attrs,
                R.styleable.ZMPrismRoundedDrawable,
                defStyleAttr,
                defStyleRes)
            val hasCornerRadius = a.hasValue(R.styleable.ZMPrismRoundedDrawable_prismCornerRadius)
            val hasCornerRadiusTopLeft = a.hasValue(R.styleable.ZMPrismRoundedDrawable_prismCornerRadiusTopLeft)
            val hasCornerRadiusTopRight = a.hasValue(R.styleable.ZMPrismRoundedDrawable_prismCornerRadiusTopRight)
            val hasCornerRadiusBottomLeft = a.hasValue(R.styleable.ZMPrismRoundedDrawable_prismCornerRadiusBottomLeft)
            val hasCornerRadiusBottomRight = a.hasValue(R.styleable.ZMPrismRoundedDrawable_prismCornerRadiusBottomRight)
            val hasFillColor = a.hasValue(R.styleable.ZMPrismRoundedDrawable_prismFillColor)
            val hasStrokeWidth = a.hasValue(R.styleable.ZMPrismRoundedDrawable_prismStrokeWidth)
            val hasStrokeColor = a.hasValue(R.styleable.ZMPrismRoundedDrawable_prismStrokeColor)
            a.recycle()

            return if (hasCornerRadius || hasCornerRadiusTopLeft || hasCornerRadiusTopRight ||
                hasCornerRadiusBottomLeft || hasCornerRadiusBottomRight || hasFillColor || hasStrokeWidth || hasStrokeColor) {
                ZMPrismRoundDrawable(context, attrs, defStyleAttr, defStyleRes)
            } else {
                null
            }
        }
    }

    /**
     * Made along with the drawable and wired to doOnCornerUpdated, which is the only path by which
     * corner changes reach the shape model.
     */
    private val roundedHelper = ShapeDelegate().apply { setOnChangeListener(this@ZMPrismRoundDrawable::doOnCornerUpdated) }

    /**
     * Starts with an opaque white fill. The attribute constructor delegates here and then replaces
     * it.
     */
    constructor() : super() {
        setFillColorValue(Color.WHITE)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : this() {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismRoundedDrawable,
            defStyleAttr,
            defStyleRes)

        // A fill resolved through DynamicThemeHelper wins. If that yields null, the
        // fill_fill_default color from the current theme is used instead.
        var defFillColor = DynamicThemeHelper.getInstance()
            .resolveColorStateList(context, a, R.styleable.ZMPrismRoundedDrawable_prismFillColor)
        if (defFillColor == null) {
            val colorID = R.color.fill_fill_default
            defFillColor = ResourcesCompat.getColorStateList(context.resources, colorID, context.theme)
        }
        // Without these attributes the stroke width is 0 and the stroke color is null, as
        // getColorStateList returns for an absent value.
        val defStrokeWidth = a.getDimension(R.styleable.ZMPrismRoundedDrawable_prismStrokeWidth, 0.0f)
        val defStrokeColor = a.getColorStateList(R.styleable.ZMPrismRoundedDrawable_prismStrokeColor)
        a.recycle()

        this.fillColor = defFillColor
        this.setStroke(defStrokeWidth, defStrokeColor)

        // The delegate gets the same attrs and style references and reads the corner values from
        // them. Fill and stroke are already set by then.
        roundedHelper.loadAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * A true flag only redraws with the current shape model. False rebuilds the model from the
     * delegate's resolved radii.
     */
    private fun doOnCornerUpdated(resetTargetValue: Boolean) {
        if (resetTargetValue) {
            invalidateSelf()
            return
        }

        // Every edge gets a plain EdgeTreatment and every corner a RoundedCornerTreatment, so only
        // the four sizes vary between corners.
        val topEdge = EdgeTreatment()
        val rightEdge = EdgeTreatment()
        val bottomEdge = EdgeTreatment()
        val leftEdge = EdgeTreatment()
        val topLeft = RoundedCornerTreatment()
        // AbsoluteCornerSize keeps each radius as a fixed pixel value, not a fraction of the
        // bounds. For example, a resolved top-left of 12f rounds that corner by 12 pixels at any
        // drawable size.
        val topLeftSize = AbsoluteCornerSize(roundedHelper.getResolvedTopLeft())
        val topRight = RoundedCornerTreatment()
        val topRightSize = AbsoluteCornerSize(roundedHelper.getResolvedTopRight())
        val bottomLeft = RoundedCornerTreatment()
        val bottomLeftSize = AbsoluteCornerSize(roundedHelper.getResolvedBottomLeft())
        val bottomRight = RoundedCornerTreatment()
        val bottomRightSize = AbsoluteCornerSize(roundedHelper.getResolvedBottomRight())

        val artifact = ShapeAppearanceModel.builder()
        artifact.setTopLeftCorner(topLeft)
        artifact.setTopRightCorner(topRight)
        artifact.setBottomRightCorner(bottomRight)
        artifact.setBottomLeftCorner(bottomLeft)
        artifact.setTopLeftCornerSize(topLeftSize)
        artifact.setTopRightCornerSize(topRightSize)
        artifact.setBottomRightCornerSize(bottomRightSize)
        artifact.setBottomLeftCornerSize(bottomLeftSize)
        artifact.setTopEdge(topEdge)
        artifact.setRightEdge(rightEdge)
        artifact.setBottomEdge(bottomEdge)
        artifact.setLeftEdge(leftEdge)

        // Assigning the built model replaces the whole shape at once, and invalidateSelf then asks
        // the host to redraw.
        shapeAppearanceModel = artifact.build()
        invalidateSelf()
    }

    /**
     * Wraps one color in a ColorStateList, so the fill stays the same in every state.
     */
    fun setFillColorValue(color: Int) {
        fillColor = ColorStateList.valueOf(color)
    }

    fun setStrokeColorValue(color: Int) {
        strokeColor = ColorStateList.valueOf(color)
    }


    /**
     * Only forwards to the delegate. The visible shape changes when the delegate calls back into
     * doOnCornerUpdated.
     */
    fun setCornerRadius(cornerRadius: Float) {
        roundedHelper.setCornerRadius(cornerRadius)
    }

    /**
     * Arguments run clockwise from top-left, in the same order the delegate takes them.
     */
    fun setCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        roundedHelper.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft)
    }

    /**
     * Each bounds change hands the new width and height to the delegate. For example, 200 by 80
     * bounds call resolveCorners(200, 80), so the radii are resolved against the current size.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        roundedHelper.resolveCorners(bounds.width(), bounds.height())
    }
}
