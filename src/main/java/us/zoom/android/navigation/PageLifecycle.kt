package us.zoom.android.navigation

/**
 * The signed-in user's part of the navigation: add starts it for the user who logged in, clear
 * ends it on logout.
 */
interface PageLifecycle {
    fun add(userData: ZmNavigationUserData)

    fun clear()
}
