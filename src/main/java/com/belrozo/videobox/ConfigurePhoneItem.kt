/*
 * Sets up the Phone navigation item and chooses its page from SIP state. invoke attaches
 * ConfigurePhoneItemEnabled, a tab with the phone icon and a dot badge, and a KEEP_ALIVE page
 * built by PageTypeFactory with the code 6. createFragment queries CmmSIPCallManager each time it
 * runs, so the chosen fragment follows the state at that moment.
 */
package com.belrozo.videobox

import androidx.fragment.app.Fragment
import us.zoom.android.navigation.NavigationLogger
import us.zoom.android.navigation.NavigationPage
import us.zoom.android.navigation.NavigationTab
import us.zoom.android.navigation.PageCacheStrategy
import us.zoom.android.navigation.ZmNavigationItem
import us.zoom.android.navigation.ZmNavigationItemData
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.videomeetings.R
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.ui.PhonePBXTabFragment
import us.zoom.zphone.zpsi.ui.PhoneCallFragment
import us.zoom.zphone.zpsi.ui.avaya.AvayaPhoneCallFragment
import us.zoom.zphone.zpsi.ui.mitel.MitelPhoneCallFragment

internal class ConfigurePhoneItem : Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {

    companion object {
        // Builds the Phone page: the PBX tab, or the SIP call page of the active provider.
        @JvmStatic
        fun createFragment(): Fragment {
            val phoneCallFragment: Fragment
            NavigationLogger.logInfo("configurePhone ZmNavigationPage.build")
            val isCloudPbxAvailable2 = CmmSIPCallManager.getInstance().isCloudPbxAvailable2()
            val isSipPhoneEnabled = CmmSIPCallManager.getInstance().isSipPhoneEnabled()
            // Cloud PBX comes first. If isCloudPbxAvailable2 is true, or the SIP phone is
            // disabled, the PBX tab is built whatever the Avaya and Mitel flags say.
            if (isCloudPbxAvailable2 || !isSipPhoneEnabled) {
                phoneCallFragment = PhonePBXTabFragment()
            } else {
                // Avaya is checked before Mitel, so if both report enabled the Avaya page is
                // built. If neither is enabled, the generic PhoneCallFragment is used.
                phoneCallFragment = if (CmmSIPCallManager.getInstance().isAvayaServiceEnabled()) AvayaPhoneCallFragment() else if (CmmSIPCallManager.getInstance().isMitelServiceEnabled()) MitelPhoneCallFragment() else PhoneCallFragment()
            }
            return phoneCallFragment
        }
    }

    override fun invoke(item: ZmNavigationItem, itemData: ZmNavigationItemData) {
        itemData.setEnabledProvider(ConfigurePhoneItemEnabled)
        itemData.setIcon(NavigationTab.Builder(item).setTabId(R.drawable.zm_prism_navigation_phone_icon).setBadgeStyle(NotifierBadgeStyle.DOT).build())
        itemData.setTapHandler(NavigationPage.Builder(item).setCacheStrategy(PageCacheStrategy.KEEP_ALIVE).build(PageTypeFactory(6)))
    }
}
