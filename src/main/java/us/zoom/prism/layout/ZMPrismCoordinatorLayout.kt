/*
 * A CoordinatorLayout whose background attributes are applied through the dynamic-theme helper at
 * construction, with later setBackgroundResource calls sent to that same helper instead of the
 * framework.
 */
package us.zoom.prism.layout

import android.content.Context
import android.util.AttributeSet
import androidx.coordinatorlayout.widget.CoordinatorLayout
import us.zoom.prism.dynamictheme.ViewBackgroundHelper

open class ZMPrismCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {
    private val dynamicThemeDelegate = ViewBackgroundHelper(this)

    init {
        dynamicThemeDelegate.applyBackgroundAttributes(attrs, defStyleAttr)
    }

    override fun setBackgroundResource(resId: Int) {
        dynamicThemeDelegate.setBackgroundResource(resId)
    }
}
