/*
 * Creates a RecyclerView that applies background attributes through a helper. When the attributes
 * describe a rounded drawable, it installs that drawable as the background and can clip children
 * to its outline.
 */
package us.zoom.prism.recyclerview

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.ViewBackgroundHelper
import us.zoom.prism.extension.ViewUtils

/**
 * Prism Recycler View
 */
open class ZMPrismRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val backgroundHelper = ViewBackgroundHelper(this)

    init {
        backgroundHelper.applyBackgroundAttributes(attrs, defStyleAttr)
        // Zero is passed as the default style resource, and a null result leaves the background as
        // the helper set it.
        val drawable = ZMPrismRoundedDrawable.createFromAttributes(context, attrs, defStyleAttr, 0)
        if (drawable != null) {
            // The rounded drawable is installed after the helper has run.
            ViewUtils.setBackgroundKeepPadding(this, drawable)
            // Only works when radius of the four corners are the same.
            if (drawable.cornerRadiusTopLeft != 0f
                && drawable.cornerRadiusTopLeft == drawable.cornerRadiusTopRight
                && drawable.cornerRadiusTopRight == drawable.cornerRadiusBottomLeft
                && drawable.cornerRadiusBottomLeft == drawable.cornerRadiusBottomRight
            ) {
                // For example, radii of 8, 8, 8 and 8 turn clipping on, while 8, 8, 0 and 0, or
                // all zero, leave children unclipped.
                clipToOutline = true
            }
        }
    }

    override fun setBackgroundResource(resid: Int) {
        backgroundHelper.setBackgroundResource(resid)
    }
}
