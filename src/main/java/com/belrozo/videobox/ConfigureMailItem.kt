/*
 * Sets up the Mail navigation item. invoke attaches ConfigureMailItemEnabled and a tab with the
 * email icon whose badge comes from the mail service. It also adds a pinned start page from
 * ServiceFragmentFactory, holding that service and the code 5. createFragment returns the mail
 * fragment of the service it is given.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.module.api.zmail.IZMailService
import us.zoom.module.api.zmail.MailShowType
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

internal class ConfigureMailItem(private val mainService: IZMailService) : Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {

    companion object {
        // Builds the Mail page; called by the page factory.
        @JvmStatic
        fun createFragment(mainService: IZMailService): Fragment {
            return mainService.getMailFragment()
        }
    }

    override fun invoke(item: ZmNavigationItem, itemData: ZmNavigationItemData) {
        itemData.setEnabledProvider(ConfigureMailItemEnabled)
        // The badge style is NUMBER only when the service's show type equals the ordinal of
        // MailShowType.Number, and DOT for any other value. Both the show type and the unread
        // count are read once, when invoke runs.
        itemData.setIcon(NavigationTab.Builder(item).setTabId(R.drawable.zm_prism_navigation_email_icon).setBadgeStyle(if (this.mainService.getUnreadCountShowType() == MailShowType.Number.ordinal) NotifierBadgeStyle.NUMBER else NotifierBadgeStyle.DOT).setBadgeCount(this.mainService.getUnreadCount().toInt()).build())
        itemData.setTapHandler(NavigationPage.Builder(item).asPinned().asStartPage().build(ServiceFragmentFactory(this.mainService, 5)))
    }
}
