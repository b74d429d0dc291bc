/*
 * Lets a NestedScrollView optionally size a child whose height is MATCH_PARENT to the viewport
 * instead of measuring it unconstrained. Construction sets up the background through a
 * ViewBackgroundHelper and an optional rounded drawable, turns on outline clipping when the
 * corners are uniformly rounded, then reads the prismAllowMatchParent flag. Both measureChild and
 * measureChildWithMargins fall back to the inherited measurement unless that flag is set and the
 * child asks for MATCH_PARENT height. setAllowMatchParent changes the flag at runtime and requests
 * a new layout.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.ViewBackgroundHelper
import us.zoom.prism.extension.ViewUtils
import us.zoom.videomeetings.R

/**
 * Prism Toolkit implementation of NestedScrollView that provides:
 *  - consistent styling with Prism attributes
 *  - background drawable customisation
 */
open class ZMPrismScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * One helper instance serves both init and setBackgroundResource.
     */
    private val dynamicThemeDelegate = ViewBackgroundHelper(this)

    /**
     * Off by default; set from prismAllowMatchParent in init and by setAllowMatchParent.
     */
    private var allowMatchParent = false

    init {
        dynamicThemeDelegate.applyBackgroundAttributes(attrs, defStyleAttr)

        // Radii 8, 8, 8, 8 turn clipping on, while 8, 8, 0, 0 or all zero leave it off.
        ZMPrismRoundedDrawable
            .createFromAttributes(context, attrs, defStyleAttr, 0)
            ?.let { roundedDrawable ->
                ViewUtils.setBackgroundKeepPadding(this, roundedDrawable)

                // Only clip when all four corners share the same non-zero radius
                if (roundedDrawable.cornerRadiusTopLeft != 0f &&
                    roundedDrawable.cornerRadiusTopLeft == roundedDrawable.cornerRadiusTopRight &&
                    roundedDrawable.cornerRadiusTopRight == roundedDrawable.cornerRadiusBottomRight &&
                    roundedDrawable.cornerRadiusBottomRight == roundedDrawable.cornerRadiusBottomLeft
                ) {
                    clipToOutline = true // clip content
                }
            }

        // Read with defStyleAttr, so a theme style can switch the flag on.
        val a = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismScrollView, defStyleAttr, 0)
        allowMatchParent = a.getBoolean(
            R.styleable.ZMPrismScrollView_prismAllowMatchParent,
            false
        )
        a.recycle()
    }

    override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        val lp = child.layoutParams
        // Any other case, including a MATCH_PARENT child while the flag is off, keeps
        // NestedScrollView's measurement, which leaves the child's height unconstrained.
        if (!allowMatchParent || lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            super.measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec)
            return
        }

        val childWidthMeasureSpec =
            getChildMeasureSpec(
                parentWidthMeasureSpec,
                paddingLeft + paddingRight,
                lp.width
            )
        // Height is derived from the parent's height spec just like width: an EXACTLY 800 parent
        // with 16 top and 16 bottom padding gives the child EXACTLY 768.
        val childHeightMeasureSpec =
            getChildMeasureSpec(
                parentHeightMeasureSpec,
                paddingTop + paddingBottom,
                lp.height
            )
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    override fun measureChildWithMargins(
        child: View, parentWidthMeasureSpec: Int, widthUsed: Int,
        parentHeightMeasureSpec: Int, heightUsed: Int
    ) {
        val lp = child.layoutParams as MarginLayoutParams
        // Same fallback rule as measureChild.
        if (!allowMatchParent || lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            super.measureChildWithMargins(
                child,
                parentWidthMeasureSpec,
                widthUsed,
                parentHeightMeasureSpec,
                heightUsed
            )
            return
        }

        // Width subtracts padding, horizontal margins and widthUsed, as the inherited path does.
        val childWidthMeasureSpec =
            getChildMeasureSpec(
                parentWidthMeasureSpec,
                paddingLeft + paddingRight + lp.leftMargin + lp.rightMargin
                        + widthUsed,
                lp.width
            )
        // Vertical margins and heightUsed are subtracted as well: an EXACTLY 600 parent, no
        // padding, margins 8 and 8 and heightUsed 0 give the child EXACTLY 584.
        val usedTotal = paddingTop + paddingBottom + lp.topMargin + lp.bottomMargin + heightUsed
        val childHeightMeasureSpec =
            getChildMeasureSpec(
                parentHeightMeasureSpec,
                usedTotal,
                lp.height
            )
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
    }

    // region Public Methods

    fun setAllowMatchParent(allowMatchParent: Boolean) {
        this.allowMatchParent = allowMatchParent
        // requestLayout makes the next measure pass use the new flag; without it the current sizes
        // would stay until something else triggered layout.
        requestLayout()
    }

    // endregion

    override fun setBackgroundResource(resid: Int) {
        // No super call: the resource goes to the helper used in init.
        dynamicThemeDelegate.setBackgroundResource(resid)
    }
}
