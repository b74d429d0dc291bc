/*
 * Sets up the whiteboard navigation item, gated by WhiteboardEnabledProvider, with the whiteboard
 * icon and no badge. Tapping it opens a pinned start page whose fragment comes from
 * ZMPtWbFragment.createInstance().
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.whiteboard.ZMPtWbFragment
import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

object WhiteboardTabConfigurer : Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {
    /**
     * Calls createInstance each time the page builder runs the lambda.
     */
    private fun obtainWhiteBoardFragment(): Fragment {
        return ZMPtWbFragment.createInstance()
    }

    override operator fun invoke(item: ZmNavigationItem, data: ZmNavigationItemData) {
        data.setEnabledProvider(WhiteboardEnabledProvider)
        data.setIcon(
            NavigationTab.Builder(item).setTabId(R.drawable.zm_prism_navigation_whiteboard_icon)
                .setBadgeStyle(NotifierBadgeStyle.NONE).build()
        )
        // Unlike the other pinned start pages in this package, this one also calls
        // withoutVisibility().
        data.setTapHandler(
            NavigationPage.Builder(item).asPinned().asStartPage().withoutVisibility()
                .build { obtainWhiteBoardFragment() }
        )
    }
}
