/*
 * Holds four corner radii for a shape, plus the resolved radii a view draws with, filled from
 * styled attributes or from the setters. A corner of -1, which getLayoutDimension returns for
 * match_parent, stands for half of the shorter side. resolveCorners turns it into pixels once the
 * size is known. The setters copy raw values into the resolved fields at once and tell the
 * listener whether any corner still waits for resolveCorners, which reports false after it fills
 * them in.
 */
package us.zoom.prism.shape

import android.content.Context
import android.util.AttributeSet
import us.zoom.videomeetings.R
import kotlin.math.min

class ShapeDelegate {

    companion object {
        /**
         * Default for an absent attribute; it differs from -1 so that a missing value is not read
         * as match_parent.
         */
        private const val UNSET_RADIUS = -10
    }

    private var resolvedTopLeft: Float = 0f
    private var resolvedTopRight: Float = 0f
    private var resolvedBottomLeft: Float = 0f
    private var resolvedBottomRight: Float = 0f
    private var topLeft: Float = 0f
    private var topRight: Float = 0f
    private var bottomLeft: Float = 0f
    private var bottomRight: Float = 0f

    /**
     * Receives true from setCornerRadii only while some corner is -1, and false from
     * resolveCorners.
     */
    private var onChangeListener: ((shouldInvalidate: Boolean) -> Unit)? = null

    private fun hasUnsetCorner() = topLeft.isUnset() || topRight.isUnset() || bottomLeft.isUnset() || bottomRight.isUnset()

    fun loadAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismShapeDelegate,
            defStyleAttr,
            defStyleRes
        ).apply {
            // In applyCornerRadii a uniform radius of zero or more, or of -1, wins. The per-corner
            // values are used only when it is absent or another negative, and a corner absent
            // there is passed on as -10.
            val radius = getLayoutDimension(R.styleable.ZMPrismShapeDelegate_prismCornerRadius, UNSET_RADIUS)
            val topLeft = getLayoutDimension(R.styleable.ZMPrismShapeDelegate_prismCornerRadiusTopLeft, UNSET_RADIUS)
            val topRight = getLayoutDimension(R.styleable.ZMPrismShapeDelegate_prismCornerRadiusTopRight, UNSET_RADIUS)
            val bottomLeft = getLayoutDimension(R.styleable.ZMPrismShapeDelegate_prismCornerRadiusBottomLeft, UNSET_RADIUS)
            val bottomRight = getLayoutDimension(R.styleable.ZMPrismShapeDelegate_prismCornerRadiusBottomRight, UNSET_RADIUS)
            recycle()

            applyCornerRadii(radius.toFloat(), topLeft.toFloat(), topRight.toFloat(), bottomLeft.toFloat(), bottomRight.toFloat())
        }
    }

    // -1 (MATCH_PARENT) marks a corner that is resolved to half of the shortest edge
    private fun Float.isUnset(): Boolean {
        return this == -1.0f
    }

    fun resolveCorners(width: Int, height: Int) {
        // With no -1 corner the values copied by setCornerRadii already stand, so nothing is
        // written and the listener is not called.
        if (!hasUnsetCorner()) return

        // Example: 200 by 81 gives min 81 and then 40.5f, since dividing by 2.0f keeps the half
        // pixel instead of truncating it.
        val halfShortestEdge = min(width, height) / 2.0f

        val resolvedTopLeft = if (topLeft.isUnset()) halfShortestEdge else topLeft
        val resolvedTopRight = if (topRight.isUnset()) halfShortestEdge else topRight
        val resolvedBottomLeft = if (bottomLeft.isUnset()) halfShortestEdge else bottomLeft
        val resolvedBottomRight = if (bottomRight.isUnset()) halfShortestEdge else bottomRight

        this.resolvedTopLeft = resolvedTopLeft
        this.resolvedTopRight = resolvedTopRight
        this.resolvedBottomLeft = resolvedBottomLeft
        this.resolvedBottomRight = resolvedBottomRight

        onChangeListener?.invoke(false)
    }


    fun setCornerRadius(radius: Float) {
        setCornerRadii(radius, radius, radius, radius)
    }

    fun getResolvedTopLeft(): Float = resolvedTopLeft

    fun getResolvedTopRight(): Float = resolvedTopRight

    fun getResolvedBottomLeft(): Float = resolvedBottomLeft

    fun getResolvedBottomRight(): Float = resolvedBottomRight

    fun getOnChangeListener(): ((shouldInvalidate: Boolean) -> Unit)? = onChangeListener

    fun setOnChangeListener(listener: ((shouldInvalidate: Boolean) -> Unit)?) {
        this.onChangeListener = listener
    }

    fun setCornerRadii(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        this.topLeft = topLeft
        this.topRight = topRight
        this.bottomLeft = bottomLeft
        this.bottomRight = bottomRight
        // Resolved fields take the raw values, -1 included, until resolveCorners replaces the -1
        // entries.
        resolvedTopLeft = topLeft
        resolvedTopRight = topRight
        resolvedBottomLeft = bottomLeft
        resolvedBottomRight = bottomRight
        onChangeListener?.invoke(hasUnsetCorner())
    }

    private fun applyCornerRadii(radius: Float, topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        when {
            radius >= 0.0f || radius.isUnset() -> {
                setCornerRadius(radius)
            }
            else -> {
                setCornerRadii(topLeft, topRight, bottomLeft, bottomRight)
            }
        }
    }
}
