/*
 * Sets up the settings navigation item. Its enabled state comes from ConfigureSettingsItemEnabled,
 * its tab shows the settings icon with a dot badge, and tapping it opens a page built with empty
 * info instead of a fragment-producing lambda.
 */
package com.belrozo.videobox

import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

object SettingsItemConfigurer : Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {
    override operator fun invoke(item: ZmNavigationItem, data: ZmNavigationItemData) {
        data.setEnabledProvider(ConfigureSettingsItemEnabled)
        data.setIcon(
            NavigationTab.Builder(item).setTabId(R.drawable.zm_prism_navigation_settings_icon)
                .setBadgeStyle(NotifierBadgeStyle.DOT).build()
        )
        data.setTapHandler(NavigationPage.Builder(item).buildWithEmptyInfo())
    }
}
