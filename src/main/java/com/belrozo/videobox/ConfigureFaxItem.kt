/*
 * Sets up the Fax navigation item. invoke reads three SIP and PBX flags once and hands them to
 * ConfigureFaxItemEnabled. It also adds a tab with the fax icon and a numeric badge, plus a
 * KEEP_ALIVE page built by PageTypeFactory with the code 4. createFragment returns a new
 * PBXFaxHistoryFragment.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.PageCacheStrategy
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.ui.efax.PBXFaxHistoryFragment

internal class ConfigureFaxItem : Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {

    companion object {
        // Builds the Fax page; called by the page factory.
        @JvmStatic
        fun createFragment(): Fragment {
            return PBXFaxHistoryFragment()
        }
    }

    override fun invoke(item: ZmNavigationItem, itemData: ZmNavigationItemData) {
        val isCloudPbxAvailable2 = CmmSIPCallManager.getInstance().isCloudPbxAvailable2()
        val isCloudPbxAvailable = CmmSIPCallManager.getInstance().isCloudPbxAvailable()
        val isSipPhoneEnabled = CmmSIPCallManager.getInstance().isSipPhoneEnabled()
        // Argument order matters. The provider's parameters are isSipCall, isCloudPBX and
        // isPBXActive, so isCloudPbxAvailable2 becomes isCloudPBX and isCloudPbxAvailable becomes
        // isPBXActive. These flags are snapshots, and later SIP changes are not seen until invoke
        // runs again.
        itemData.setEnabledProvider(ConfigureFaxItemEnabled(isSipPhoneEnabled, isCloudPbxAvailable2, isCloudPbxAvailable))
        itemData.setIcon(NavigationTab.Builder(item).setTabId(R.drawable.zm_prism_navigation_fax_icon).setBadgeStyle(NotifierBadgeStyle.NUMBER).build())
        itemData.setTapHandler(NavigationPage.Builder(item).setCacheStrategy(PageCacheStrategy.KEEP_ALIVE).build(PageTypeFactory(4)))
    }
}
