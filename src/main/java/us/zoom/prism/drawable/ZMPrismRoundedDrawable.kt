/*
 * Fills a MaterialShapeDrawable with a color and an optional stroke, with four corners rounded by
 * radii that a ShapeDelegate holds and resolves. Construction and createFromAttributes read the
 * ZMPrismRoundedDrawable style attributes in the same way as ZMPrismRoundDrawable. This class
 * differs in building its shape model from CornerFamily.ROUNDED with float sizes, and in exposing
 * the resolved radii as read-only properties. Radii set in code or by attributes reach the shape
 * only when the delegate calls doOnCornerUpdated. onBoundsChange supplies the size they are
 * resolved against.
 */
package us.zoom.prism.drawable

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import us.zoom.prism.dynamictheme.DynamicThemeHelper
import us.zoom.prism.shape.ShapeDelegate
import us.zoom.videomeetings.R

class ZMPrismRoundedDrawable : MaterialShapeDrawable {
    companion object {
        /**
         * Null means that no corner, fill or stroke attribute resolved, so no drawable is built.
         * Any one of the eight attributes is enough to build one.
         */
        fun createFromAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : ZMPrismRoundedDrawable? {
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
                ZMPrismRoundedDrawable(context, attrs, defStyleAttr, defStyleRes)
            } else {
                null
            }
        }
    }

    /**
     * Wired to doOnCornerUpdated at creation, so every corner change the delegate reports ends in
     * a shape rebuild or a redraw.
     */
    private val roundedHelper = ShapeDelegate().apply { setOnChangeListener(this@ZMPrismRoundedDrawable::doOnCornerUpdated) }

    /**
     * White until the attribute constructor, which delegates here, replaces it.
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

        // The theme-resolved fill is preferred. When it is null, the fill_fill_default color
        // resource from the context theme is used.
        var defFillColor = DynamicThemeHelper.getInstance()
            .resolveColorStateList(context, a, R.styleable.ZMPrismRoundedDrawable_prismFillColor)
        if (defFillColor == null) {
            val colorID = R.color.fill_fill_default
            defFillColor = ResourcesCompat.getColorStateList(context.resources, colorID, context.theme)
        }
        // Missing attributes leave a zero-width stroke and a null stroke color.
        val defStrokeWidth = a.getDimension(R.styleable.ZMPrismRoundedDrawable_prismStrokeWidth, 0.0f)
        val defStrokeColor = a.getColorStateList(R.styleable.ZMPrismRoundedDrawable_prismStrokeColor)
        a.recycle()

        this.fillColor = defFillColor
        this.setStroke(defStrokeWidth, defStrokeColor)

        // Corner values are left to the delegate, which is given the same attrs and style
        // references.
        roundedHelper.loadAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Reads the delegate's current resolved value, so it reflects the delegate's most recent
     * resolution, such as the one onBoundsChange triggers, rather than the raw attribute.
     */
    val cornerRadiusTopLeft: Float
        get() { return roundedHelper.getResolvedTopLeft() }

    val cornerRadiusTopRight: Float
        get() { return roundedHelper.getResolvedTopRight() }

    val cornerRadiusBottomLeft: Float
        get() {  return roundedHelper.getResolvedBottomLeft() }

    val cornerRadiusBottomRight: Float
        get() {  return roundedHelper.getResolvedBottomRight() }

    private fun doOnCornerUpdated(resetTargetValue: Boolean) {
        // True only redraws the current model. False builds a fresh model from the four resolved
        // radii.
        if (resetTargetValue) {
            invalidateSelf()
            return
        }

        // All edges are plain and all corners rounded. Only the corner sizes differ per corner.
        val artifact = ShapeAppearanceModel.builder()
            .setTopLeftCorner(CornerFamily.ROUNDED, roundedHelper.getResolvedTopLeft())
            .setTopRightCorner(CornerFamily.ROUNDED, roundedHelper.getResolvedTopRight())
            .setBottomRightCorner(CornerFamily.ROUNDED, roundedHelper.getResolvedBottomRight())
            .setBottomLeftCorner(CornerFamily.ROUNDED, roundedHelper.getResolvedBottomLeft())
            .build()

        // The new model replaces the old shape entirely before the redraw request.
        shapeAppearanceModel = artifact
        invalidateSelf()
    }

    /**
     * A single-color ColorStateList gives the same fill in every state.
     */
    fun setFillColorValue(color: Int) {
        fillColor = ColorStateList.valueOf(color)
    }

    fun setStrokeColorValue(color: Int) {
        strokeColor = ColorStateList.valueOf(color)
    }

    /**
     * Sets no shape directly. The delegate decides when to call doOnCornerUpdated.
     */
    fun setCornerRadius(cornerRadius: Float) {
        roundedHelper.setCornerRadius(cornerRadius)
    }

    /**
     * Order is top-left, top-right, bottom-right, bottom-left, matching the delegate's parameters.
     */
    fun setCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        roundedHelper.setCornerRadii(topLeft, topRight, bottomRight, bottomLeft)
    }

    /**
     * The new width and height go to the delegate so that the radii are resolved for the current
     * size. For example, 120 by 40 bounds call resolveCorners(120, 40).
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        roundedHelper.resolveCorners(bounds.width(), bounds.height())
    }
}
