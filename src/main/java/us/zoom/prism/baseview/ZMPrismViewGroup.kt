/*
 * An abstract ViewGroup base that hands its background to a ViewBackgroundHelper. XML attributes
 * are applied once in the init block, and later resource ids go to the helper instead of
 * ViewGroup's own handling.
 */
package us.zoom.prism.baseview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import us.zoom.prism.dynamictheme.ViewBackgroundHelper

/**
 * Default implementation for [android.view.ViewGroup].
 */
public abstract class ZMPrismViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ViewGroup(context, attrs, defStyleAttr, defStyleRes) {

    private val themeHelper = ViewBackgroundHelper(this)

    init {
        themeHelper.applyBackgroundAttributes(attrs, defStyleAttr)
    }

    override fun setBackgroundResource(resId: Int) {
        themeHelper.setBackgroundResource(resId)
    }
}
