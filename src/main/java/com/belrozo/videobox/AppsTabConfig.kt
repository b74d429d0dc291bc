/*
 * Configures the apps navigation item from an injected apps service. It gates the item on
 * AppsEnabledCheck and shows an icon with no badge. Its tap opens a pinned start page, built by
 * ServiceFragmentFactory from the service and a byte argument.
 */
package com.belrozo.videobox

import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.module.api.zapp.IZmPTZappService
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

internal class AppsTabConfig(private val appsService: IZmPTZappService) :
    Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {
    override fun invoke(
        navigationItem: ZmNavigationItem,
        navigationItemData: ZmNavigationItemData
    ) {
        navigationItemData.setEnabledProvider(AppsEnabledCheck)
        navigationItemData.setIcon(NavigationTab.Builder(navigationItem)
            .setTabId(R.drawable.zm_prism_navigation_zoom_apps_icon)
            .setBadgeStyle(NotifierBadgeStyle.NONE)
            .build())
        navigationItemData.setTapHandler(
            NavigationPage.Builder(navigationItem)
                .asPinned()
                .asStartPage()
                .build(ServiceFragmentFactory(appsService, 1.toByte())))
    }

    companion object {
        @JvmStatic
        fun createZappFragment(appsService: IZmPTZappService): androidx.fragment.app.Fragment {
            return appsService.getZappFragment(true)
        }
    }
}
