package us.zoom.android.navigation

/**
 * While it applies (isSignedIn: the signed-in account is of the kind it is for), only the
 * navigation items whose label id is in tabLabelIds are shown.
 */
interface ItemFilter {
    fun isSignedIn(): Boolean

    val tabLabelIds: List<Int>
}
