/*
 * A Material circular progress indicator whose background comes from the dynamic-theme helper and
 * which starts determinate, animating each value passed to setProgress.
 */
package us.zoom.prism.indicators

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.progressindicator.CircularProgressIndicator
import us.zoom.prism.dynamictheme.ViewBackgroundHelper
import us.zoom.videomeetings.R

class ZMPrismLoadingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismLoadingIndicatorStyle,
) :
    CircularProgressIndicator(context, attrs, defStyleAttr) {

    private val dynamicThemeDelegate = ViewBackgroundHelper(this)

    init {
        dynamicThemeDelegate.applyBackgroundAttributes(attrs, defStyleAttr)
        // Runs after the superclass constructor, so it overrides an indeterminate setting from XML
        // or the style.
        isIndeterminate = false // default to be determinate
    }

    override fun setProgress(progress: Int) {
        this.setProgressCompat(progress, true)
    }
}
