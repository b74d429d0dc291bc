package us.zoom.android.navigation

/**
 * Told each time the navigation's "more" sheet is shown.
 */
fun interface MoreMenuListener {
    fun onMoreSheetShown()
}
