/*
 * Collects tab-list update signals, logging each one, and asks the tab bar helper to refresh the
 * tab list when the emitted flags are not visible. Each value is cast to TeamChatPairFlags, so any
 * other type throws.
 */
package us.zoom.zimmsg.teamchat.tab

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.core.helper.LogHelper
import us.zoom.zimmsg.teamchat.viewmodel.TeamChatPairFlags

internal class TabListUpdateCollector<T>(private val controller: IMTabBarController) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        handleTabListUpdate(value, controller)
    }

    private fun handleTabListUpdate(value: T, controller: IMTabBarController) {
        LogHelper.e("IMTabBarController", "[notifyTabListUpdate\$withResumed] refresh tab bar.")
        if (!(value as TeamChatPairFlags).isVisible) {
            controller.tabBarHelper.refreshTabList()
        }
    }
}
