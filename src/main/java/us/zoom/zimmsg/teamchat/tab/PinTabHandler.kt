/*
 * Handles a pinned tab by inserting its chip at the front of the tab bar. While the controller is
 * refreshing, the tab is removed now and the insert is queued in pendingTasks to run later;
 * otherwise it runs at once. The insert puts the tab at index 0, tells the listener it can show
 * the tab, and selects the chip again if its title is the selected tag.
 */
package us.zoom.zimmsg.teamchat.tab

import kotlin.jvm.functions.Function1
import us.zoom.core.helper.LogHelper
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.zimmsg.teamchat.tab.model.TabItem

internal class PinTabHandler(
    private val controller: IMTabBarController,
    private val tabBar: ZMPrismChipTabLayout
) : Function1<TabItem, Unit> {

    override fun invoke(tabItem: TabItem) {
        val isRefreshing = controller.isRefreshing
        val registerTask = Runnable { onPinTabSuccess(controller, tabItem, tabBar) }
        if (isRefreshing) {
            controller.removeTab(tabItem)
            controller.pendingTasks.add(registerTask)
        } else {
            registerTask.run()
        }
    }

    private fun selectPinnedChip(tabBar: ZMPrismChipTabLayout, tabItem: TabItem) {
        tabBar.selectChip(tabItem.tab.title, false)
    }

    private fun onPinTabSuccess(controller: IMTabBarController, tabItem: TabItem, tabBar: ZMPrismChipTabLayout) {
        // A chip already on the bar gets its badge refreshed and its current index reported to the
        // listener; the insert at index 0 below still runs afterwards.
        if (controller.hasChip(tabItem)) {
            LogHelper.d("IMTabBarController", "[pinTabEvent_onSuccess] ${tabItem.tab.title} has been existing.")
            controller.refreshTabBadge(tabItem)
            controller.tabListener?.canAddTabAt(tabItem, tabBar.chips.indexOfFirst { it.tag == tabItem.tab.title })
        }

        controller.addTabAt(tabItem, 0)
        controller.tabListener?.canShowTab(tabItem)

        if (controller.selectedTag == tabItem.tab.title) {
            // Posted to the bar so the selection runs after the insert has been applied.
            tabBar.post {
                selectPinnedChip(tabBar, tabItem)
            }
        }
    }
}
