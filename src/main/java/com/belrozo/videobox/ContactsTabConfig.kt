/*
 * Configures the contacts navigation item as a singleton with no state. It gates the item on
 * ContactsEnabledCheck and builds its page through PageTypeFactory with a byte argument. The
 * static helper returns a new IMContactFragment on each call, so no fragment instance is shared.
 */
package com.belrozo.videobox

import com.belrozo.videobox.fragment.IMContactFragment

import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R

internal object ContactsTabConfig : Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {
    override fun invoke(
        navigationItem: ZmNavigationItem,
        navigationItemData: ZmNavigationItemData
    ) {
        navigationItemData.setEnabledProvider(ContactsEnabledCheck)
        navigationItemData.setIcon(NavigationTab.Builder(navigationItem)
                .setTabId(R.drawable.zm_prism_navigation_contacts_icon)
                .setBadgeStyle(NotifierBadgeStyle.DOT)
                .build())
        // No pinned or start-page flag is set, so the builder's defaults apply.
        navigationItemData.setTapHandler(NavigationPage.Builder(navigationItem)
                .build(PageTypeFactory(1.toByte())))
    }

    @JvmStatic
    fun createContactsFragment(): androidx.fragment.app.Fragment {
        return IMContactFragment()
    }
}
