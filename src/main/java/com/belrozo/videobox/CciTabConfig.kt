/*
 * Configures the CCI navigation item from an injected IZCCIService. Unlike the other tab configs
 * here, it uses a number badge, sets a page cache strategy and adds a visibility wrapper that
 * carries a localized title. Its page is neither pinned nor a start page.
 */
package com.belrozo.videobox

import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.NavigationTabWrapper
import us.zoom.android.navigation.PageCacheStrategy
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.core.helper.AppContextProvider
import us.zoom.module.api.cci.IZCCIService
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

internal class CciTabConfig(private val cciService: IZCCIService) :
    Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {
    override fun invoke(
        navigationItem: ZmNavigationItem,
        navigationItemData: ZmNavigationItemData
    ) {
        navigationItemData.setEnabledProvider(CciEnabledCheck)
        navigationItemData.setIcon(NavigationTab.Builder(navigationItem)
            .setTabId(R.drawable.zm_prism_navigation_cci)
            .setBadgeStyle(NotifierBadgeStyle.NUMBER)
            .build())
        navigationItemData.setTapHandler(
            NavigationPage.Builder(navigationItem)
                .setCacheStrategy(PageCacheStrategy.KEEP_ALIVE)
                .build(ServiceFragmentFactory(cciService, 2.toByte())))
        // The title is read from resources through AppContextProvider each time invoke runs, then
        // turned into a String for the wrapper.
        navigationItemData.setVisibility(NavigationTabWrapper.Builder(navigationItem)
            .title(AppContextProvider.getString(R.string.zm_tab_content_cci_829687).toString()).build())
    }

    companion object {
        @JvmStatic
        fun createCciFragment(cciService: IZCCIService): androidx.fragment.app.Fragment {
            return cciService.getCCIFragment()
        }
    }
}
