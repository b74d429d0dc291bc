/*
 * Carries a user's id, name, optional avatar path and presence, which defaults to Default.
 */
package us.zoom.android.navigation

import us.zoom.prism.presencestatus.PresenceStatus

data class ZmNavigationUserData(
    val userId: String,
    val userName: String,
    val userAvatarPicturePath: String?,
    val presence: PresenceStatus = PresenceStatus.Default
)
