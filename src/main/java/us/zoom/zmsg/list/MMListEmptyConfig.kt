package us.zoom.zmsg.list

import android.view.View

/**
 * Zero resource ids and a null listener are the defaults; equality compares the listener by
 * reference.
 */
data class MMListEmptyConfig(
    val iconRes: Int,
    val tipsRes: Int,
    val subTipsRes: Int = 0,
    val rectRes: Int = 0,
    val listener: View.OnClickListener? = null,
)
