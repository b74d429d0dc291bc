package us.zoom.android.navigation

import us.zoom.libtools.utils.UiUtils

/** dp to pixels on the app's screen density. */
fun dpToPx(dp: Int): Int = UiUtils.dpToPxWithContext(getAppContext(), dp.toFloat())

@JvmName("dpToPxOf")
fun Int.dpToPx(): Int = dpToPx(this)
