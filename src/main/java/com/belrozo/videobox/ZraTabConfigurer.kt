/*
 * Sets up the ZRA navigation item from an injected IZRAService. ZraEnabledProvider gates it, the
 * tab shows the ZRA icon with no badge, and tapping it opens a pinned start page. The page's
 * fragment is the service's zraTabFragment, read whenever the build lambda runs, with no fallback
 * like the one the tasks tab has.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.module.api.zra.IZRAService
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

class ZraTabConfigurer(zraService: IZRAService) :
    Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {
    private val zraService: IZRAService

    init {
        this.zraService = zraService
    }

    override operator fun invoke(item: ZmNavigationItem, data: ZmNavigationItemData) {
        data.setEnabledProvider(ZraEnabledProvider)
        data.setIcon(
            NavigationTab.Builder(item).setTabId(R.drawable.zm_prism_navigation_zra_icon)
                .setBadgeStyle(NotifierBadgeStyle.NONE).build()
        )
        data.setTapHandler(
            NavigationPage.Builder(item).asPinned().asStartPage()
                .build { obtainZraFragment(zraService) }
        )
    }

    companion object {
        private fun obtainZraFragment(zraService: IZRAService): Fragment {
            return zraService.zraTabFragment
        }
    }
}
