package us.zoom.android.navigation

/**
 * The signed-in user as the navigation needs it: the user id (null when nobody is signed in) and
 * the display name.
 */
interface NavigationUserInfo {
    fun getUserId(): String?

    val userName: String
}
