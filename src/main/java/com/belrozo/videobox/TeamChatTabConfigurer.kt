/*
 * Sets up the team chat navigation item, which is enabled unless messaging is disabled. Its tab
 * shows a number badge whose text comes from a new TeamChatBadgeTextProvider. Tapping it opens a
 * page kept alive between visits, with its fragment chosen by ZimMsgConfig when the lambda runs.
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
import us.zoom.zimmsg.chatlist.MMChatsListFragment
import us.zoom.zimmsg.teamchat.IMTeamChatFragment
import us.zoom.zimmsg.teamchat.comm.TeamChatBadgeTextProvider
import us.zoom.zimmsg.utils.ZimMsgConfig

object TeamChatTabConfigurer : Function2<ZmNavigationItem, ZmNavigationItemData, Unit> {
    /**
     * Checked each time a fragment is built: IMTeamChatFragment when ZimMsgConfig is enabled,
     * MMChatsListFragment otherwise.
     */
    private fun selectTeamChatFragment(): Fragment {
        return if (ZimMsgConfig.isEnabled()) {
            IMTeamChatFragment()
        } else MMChatsListFragment()
    }

    override operator fun invoke(item: ZmNavigationItem, data: ZmNavigationItemData) {
        data.setEnabledProvider(TeamChatEnabledProvider)
        data.setIcon(
            NavigationTab.Builder(item).setBadgeType(TeamChatBadgeTextProvider())
                .setTabId(R.drawable.zm_prism_navigation_team_chat_icon)
                .setBadgeStyle(NotifierBadgeStyle.NUMBER).build()
        )
        // This page uses KEEP_ALIVE and is neither pinned nor a start page, unlike most other tabs
        // here.
        data.setTapHandler(
            NavigationPage.Builder(item).setCacheStrategy(PageCacheStrategy.KEEP_ALIVE)
                .build { selectTeamChatFragment() }
        )
    }
}
