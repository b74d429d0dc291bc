package us.zoom.prism.prismswitch

import android.content.Context
import android.util.AttributeSet

import us.zoom.videomeetings.R

/**
 * Prism Toggle
 */
class ZMPrismToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.ZMPrismSwitchStyle
) : ZMPrismSwitch(context, attrs, defStyle)
