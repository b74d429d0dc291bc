package com.belrozo.videobox

import com.belrozo.videobox.common.user.PTUserProfile
import unnamed.PTUserProfileHelper
import unnamed.NavigationUserInfo

class NavigationUserProvider : NavigationUserInfo {
    /**
     * Returns null when there is no current user profile.
     */
    override fun getUserId(): String? {
        val profile: PTUserProfile? = PTUserProfileHelper.getCurrentUserProfile()
        var userId: String? = null
        if (profile != null) {
            userId = profile.getUserId()
        }
        return userId
    }

    /**
     * Never null. This is an empty string when there is no profile or no name.
     */
    override val userName: String
        get() {
            val profile: PTUserProfile? = PTUserProfileHelper.getCurrentUserProfile()
            var userName: String? = null
            if (profile != null) {
                userName = profile.getUserName()
            }
            return userName ?: ""
        }
}
