/*
 * Applies the given color to the status bar of the configure object's activity. It passes the
 * inverse of UiUtils.isDarkMode() and the activity theme's own dark mode flag along with the
 * color.
 */
package com.belrozo.videobox

import us.zoom.android.navigation.StatusBarController
import us.zoom.libtools.utils.StatusBarUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.uicommon.helper.ThemeHelper

class NavigationToastHandler(private val configure: ZmNavigationBarConfigure) : StatusBarController {
    override fun updateStatusBar(color: Int) {
        StatusBarUtils.applyStatusBarColor(
            configure.getActivity(),
            !UiUtils.isDarkMode(),
            color,
            ThemeHelper.isDarkMode(configure.getActivity())
        )
    }
}
