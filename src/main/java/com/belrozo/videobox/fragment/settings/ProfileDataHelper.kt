package com.belrozo.videobox.fragment.settings

import com.belrozo.videobox.ptapp.ZmPTApp
import us.zoom.videomeetings.R

/** The signed-in user's data that the profile page and the settings' profile row show. */
object ProfileDataHelper {

    /** The type of the login the user is signed in with; 0 when none. */
    @JvmStatic
    fun getLoginType(): Int = ZmPTApp.getInstance().loginApp.getPTLoginType()

    /** The signed-in user's id; "" while no user is signed in. */
    @JvmStatic
    fun getUserId(): String = ZmPTApp.getInstance().userApp.currentUserProfile?.getUserID() ?: ""

    /**
     * The icon of the way the user signed in: the app's own account shows the app's mark; a
     * signed-out user none.
     */
    @JvmStatic
    fun getLoginTypeIcon(): Int = if (getLoginType() != 0) R.drawable.zm_ic_setting_zoom else 0
}
