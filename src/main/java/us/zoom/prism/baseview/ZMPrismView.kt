/*
 * A plain View whose background comes from a ViewBackgroundHelper bound to it, both for XML
 * attributes at construction and for later resource ids.
 */
package us.zoom.prism.baseview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import us.zoom.prism.dynamictheme.ViewBackgroundHelper

/**
 * Default implementation for [View].
 *
 * Background attributes and background resources are applied through [ViewBackgroundHelper].
 */
public open class ZMPrismView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private val themeHelper = ViewBackgroundHelper(this)

    init {
        themeHelper.applyBackgroundAttributes(attrs, defStyleAttr)
    }

    /**
     * Does not call super, so View's own resource handling is skipped and the helper alone
     * receives the id.
     */
    override fun setBackgroundResource(resId: Int) {
        themeHelper.setBackgroundResource(resId)
    }
}
