package us.zoom.zapp.customview.titlebar.components

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The app pages' title bar: a row holding the start unit (navigation), the center unit (title or
 * opened app) and the end unit (operation icons).
 */
class ZappTitleBarContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Which of the three units the title bar shows; a hidden unit keeps its style, so it shows as
     * it was when turned on again.
     */
    data class TitleBarVisibility(
        val isStartUnitVisible: Boolean,
        val isCenterUnitVisible: Boolean,
        val isEndUnitVisible: Boolean,
    )
}
