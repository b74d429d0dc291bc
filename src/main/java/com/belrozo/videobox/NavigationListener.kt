/*
 * Sends avatar actions from the navigation bar to the activity held by the configure object,
 * logging each action first. An AIC request passes its session to showAicPageFor. A profile
 * request only logs the avatar URL, then opens the MainProfileFragment activity.
 */
package com.belrozo.videobox

import com.belrozo.videobox.fragment.profile.MainProfileFragment

import us.zoom.android.navigation.NavigationAvatarItem
import us.zoom.android.navigation.NavigationLogger

class NavigationListener(private val configure: ZmNavigationBarConfigure) : NavigationAvatarItem.NavigationActionListener {
    override fun openAic(session: String) {
        NavigationLogger.logInfo("open aic: $session")
        ZmNavigationBarConfigure.showAicPageFor(configure, configure.getActivity(), session)
    }

    override fun openProfile(avatarURL: String) {
        NavigationLogger.logInfo("open profile: $avatarURL")
        MainProfileFragment.showActivity(configure.getActivity())
    }
}
