package us.zoom.android.navigation

import us.zoom.libtools.utils.UiUtils

/** dp to pixels on the app's screen density. */
internal fun dpToPx(dp: Int): Int = UiUtils.dpToPxWithContext(getAppContext(), dp.toFloat())

@JvmName("dpToPxOf")
internal fun Int.dpToPx(): Int = dpToPx(this)
