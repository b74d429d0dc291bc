/*
 * Sets up the Shifts navigation item. invoke attaches ConfigureShiftItemEnabled, a tab with the
 * shift icon and no badge, and an unpinned start page built by PageTypeFactory with the code 2.
 * createFragment obtains its fragment through ZmFrontLineShiftsFragment.getInstance().
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.frontline.fragment.shifts.ZmFrontLineShiftsFragment
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

internal class ConfigureShiftItem : Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {

    companion object {
        // Builds the Shifts page; called by the page factory.
        @JvmStatic
        fun createFragment(): Fragment {
            return ZmFrontLineShiftsFragment.getInstance()
        }
    }

    override fun invoke(item: ZmNavigationItem, itemData: ZmNavigationItemData) {
        itemData.setEnabledProvider(ConfigureShiftItemEnabled)
        itemData.setIcon(NavigationTab.Builder(item).setTabId(R.drawable.zm_prism_navigation_shift_icon).setBadgeStyle(NotifierBadgeStyle.NONE).build())
        // This matches the Today item's page setup, except that Today passes the code 3.
        itemData.setTapHandler(NavigationPage.Builder(item).asStartPage().build(PageTypeFactory(2)))
    }
}
