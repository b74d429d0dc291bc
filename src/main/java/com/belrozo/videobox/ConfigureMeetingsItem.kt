/*
 * Sets up the Meetings navigation item, whose enabled check ConfigureMeetingsItemEnabled always
 * returns true. invoke adds a tab with the meeting icon and no badge, plus a KEEP_ALIVE page
 * produced by PageTypeFactory with the code 5. createFragment returns a new IMMyMeetingsFragment.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.IMMyMeetingsFragment
import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.PageCacheStrategy
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

internal class ConfigureMeetingsItem : Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {

    companion object {
        // Builds the Meetings page; called by the page factory.
        @JvmStatic
        fun createFragment(): Fragment {
            return IMMyMeetingsFragment()
        }
    }

    override fun invoke(item: ZmNavigationItem, itemData: ZmNavigationItemData) {
        itemData.setEnabledProvider(ConfigureMeetingsItemEnabled)
        itemData.setIcon(NavigationTab.Builder(item).setTabId(R.drawable.zm_prism_navigation_meeting_icon).setBadgeStyle(NotifierBadgeStyle.NONE).build())
        // Unlike Docs, Mail and Notes, this page is neither pinned nor a start page.
        itemData.setTapHandler(NavigationPage.Builder(item).setCacheStrategy(PageCacheStrategy.KEEP_ALIVE).build(PageTypeFactory(5)))
    }
}
