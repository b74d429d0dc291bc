package com.belrozo.videobox.navigation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.belrozo.videobox.ptapp.ZmPTApp
import com.belrozo.videobox.viewmodel.ZmFeatureListItemModel
import unnamed.AppHelper
import us.zoom.bridge.ServiceBridge
import us.zoom.module.api.zcalendar.IZCalendarService
import us.zoom.videomeetings.R
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.utils.pbx.PbxHelper

/**
 * The home tabs a user can place in the navigation bar or find in the feature list, by tab key:
 * each one's title and icon, and whether the account has it (the checks the home navigation makes
 * for the same tabs). Every call hands out new items, as the state builders set their action.
 */
object ZmNavigationManager {

    private class Tab(
        val key: String,
        /** The id the home navigation bar gives the same tab's item. */
        val itemId: String,
        @StringRes val description: Int,
        @DrawableRes val icon: Int,
        val enabled: () -> Boolean,
    )

    private val tabs = listOf(
        Tab("Meetings", "meetings", R.string.zm_tab_meeting, R.drawable.zm_prism_navigation_meeting_icon) { true },
        Tab("Chats", "teamchat", R.string.zm_tab_content_team_chat_419860, R.drawable.zm_prism_navigation_team_chat_icon) {
            !MessengerModule.getInstance().isIMDisabled()
        },
        Tab("Phone", "phone", R.string.zm_tab_sip_14480, R.drawable.zm_prism_navigation_phone_icon) {
            val sip = CmmSIPCallManager.getInstance()
            PbxHelper.isPbxEnabled() || !sip.isCloudPbxAvailable() && sip.isSipPhoneEnabled()
        },
        Tab("Today", "flwtoday", R.string.zm_my_status_today_468926, R.drawable.zm_prism_navigation_today_icon) {
            ZmPTApp.getInstance().getCommonApp().isFrontLineEnabled()
        },
        Tab("Shifts", "flwshifts", R.string.zm_tab_shifts_782825, R.drawable.zm_prism_navigation_shift_icon) {
            AppHelper.isFrontLineEnabled() && ZmPTApp.getInstance().getCommonApp().isFrontLineShiftsTabEnabled()
        },
        Tab("Survivability", "survivability", R.string.zm_tab_content_survivability_753659, R.drawable.zm_prism_navigation_suvivability_icon) {
            ServiceBridge.getInstance().getService(IZCalendarService::class.java) != null
        },
    )

    private fun Tab.toItem() = ZmFeatureListItemModel(tabKey = key, action = 0, description = description, icon = icon)

    /** The items of the given tab keys, in their order; an unknown key is skipped. */
    fun getNavigationItems(tabKeys: List<String>): MutableList<ZmFeatureListItemModel> =
        tabKeys.mapNotNull { key -> tabs.firstOrNull { it.key == key }?.toItem() }.toMutableList()

    /** The tabs that fit in the navigation bar (at most ZmFeatureListItemModel.CAPACITY). */
    fun getAllNavigationItems(): List<ZmFeatureListItemModel> =
        tabs.take(ZmFeatureListItemModel.CAPACITY).map { it.toItem() }

    /** Every tab, as the feature list offers them. */
    fun getAllFeatureItems(): List<ZmFeatureListItemModel> = tabs.map { it.toItem() }

    fun isTabEnabled(tabKey: String): Boolean = tabs.firstOrNull { it.key == tabKey }?.enabled?.invoke() ?: false

    /** Each tab key with the id of its item in the home navigation bar, in catalogue order. */
    fun getItemIds(): Map<String, String> = tabs.associate { it.key to it.itemId }

    /** The keys of every tab the account has. */
    fun getEnabledTabKeys(): List<String> = tabs.filter { it.enabled() }.map { it.key }
}
