/*
 * Gives the navigation library the current user's ID and name. Each call reads them fresh from
 * ZmPTApp's current user profile.
 */
package com.belrozo.videobox

import com.belrozo.videobox.common.user.PTUserProfile
import com.belrozo.videobox.ptapp.ZmPTApp
import us.zoom.android.navigation.NavigationUserInfo

class NavigationUserProvider : NavigationUserInfo {
    /**
     * Returns null when there is no current profile, or when the profile itself holds no ID.
     */
    override fun getUserId(): String? {
        val profile: PTUserProfile? = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile()
        var userId: String? = null
        if (profile != null) {
            userId = profile.getUserID()
        }
        return userId
    }

    override val userName: String
        get() {
            val profile: PTUserProfile? = ZmPTApp.getInstance().getUserApp().getCurrentUserProfile()
            var userName: String? = null
            if (profile != null) {
                userName = profile.getUserName()
            }
            // A missing profile and a null name both become an empty string, so this property
            // never yields null, unlike getUserId.
            return userName ?: ""
        }
}
