/*
 * Sets up the Docs navigation item. invoke attaches ConfigureDocsItemEnabled as the enabled check,
 * a tab with the docs icon and a numeric badge, and a tap handler that opens a pinned start page.
 * The service given to the constructor goes to that page's ServiceFragmentFactory, and
 * createFragment returns the Docs fragment of whatever service it is passed.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.module.api.zoomdocs.IPtZoomDocsService
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

internal class ConfigureDocsItem(private val docsService: IPtZoomDocsService) : Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {

    companion object {
        // Builds the Docs page; called by the page factory.
        @JvmStatic
        fun createFragment(docsService: IPtZoomDocsService): Fragment {
            return docsService.getZoomDocsFragment()
        }
    }

    override fun invoke(item: ZmNavigationItem, itemData: ZmNavigationItemData) {
        itemData.setEnabledProvider(ConfigureDocsItemEnabled)
        itemData.setIcon(NavigationTab.Builder(item).setTabId(R.drawable.zm_prism_navigation_docs_icon).setBadgeStyle(NotifierBadgeStyle.NUMBER).build())
        // Of the items shown here, only this one adds withoutVisibility to its page builder.
        itemData.setTapHandler(NavigationPage.Builder(item).asPinned().asStartPage().withoutVisibility().build(ServiceFragmentFactory(this.docsService, 4)))
    }
}
