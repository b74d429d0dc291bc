/*
 * A Prism linear layout that turns on clipToOutline when it is built, so its children are clipped
 * to its outline, such as a rounded background.
 */
package com.belrozo.videobox.view

import android.content.Context
import android.util.AttributeSet
import us.zoom.prism.layout.ZMPrismLinearLayout

class RoundedPrismLinearLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleRes: Int = 0
) : ZMPrismLinearLayout(context, attributeSet, defStyle, defStyleRes) {

    init {
        clipToOutline = true
    }

}
