/*
 * Sets up the Today navigation item. invoke attaches ConfigureTodayItemEnabled, a tab with the
 * today icon and no badge, and an unpinned start page built by PageTypeFactory with the code 3.
 * createFragment obtains its fragment through ZmFrontLineTodayFragment.getInstance().
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.frontline.fragment.today.ZmFrontLineTodayFragment
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

internal class ConfigureTodayItem : Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {

    companion object {
        // Builds the Today page; called by the page factory.
        @JvmStatic
        fun createFragment(): Fragment {
            return ZmFrontLineTodayFragment.getInstance()
        }
    }

    override fun invoke(item: ZmNavigationItem, itemData: ZmNavigationItemData) {
        itemData.setEnabledProvider(ConfigureTodayItemEnabled)
        itemData.setIcon(NavigationTab.Builder(item).setTabId(R.drawable.zm_prism_navigation_today_icon).setBadgeStyle(NotifierBadgeStyle.NONE).build())
        // The enabled check reads only the common app's front-line flag, while Shifts also needs
        // AppHelper and the shifts-tab flag.
        itemData.setTapHandler(NavigationPage.Builder(item).asStartPage().build(PageTypeFactory(3)))
    }
}
