/*
 * Handles an unpinned tab whose chip is on the bar by adding it back and moving it to its
 * remembered position. If that chip is selected, it is removed now and the re-add waits in
 * pendingUnpinTasks; during a refresh the re-add waits in pendingTasks; otherwise it runs at once.
 * A tab with no chip is only logged.
 */
package us.zoom.zimmsg.teamchat.tab

import kotlin.jvm.functions.Function1
import us.zoom.core.helper.LogHelper
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.zimmsg.teamchat.tab.model.TabItem

internal class UnpinTabHandler(
    private val controller: IMTabBarController,
    private val tabBar: ZMPrismChipTabLayout
) : Function1<TabItem, Unit> {
    override fun invoke(tabItem: TabItem) {
        if (controller.hasChip(tabItem)) {
            // True only when a chip is selected and its tag equals this tab's title; no selected
            // chip gives false.
            val needUnselectIt = (tabBar.selectedChip as ZMPrismChipTabLayout.TabChipItem?)
                ?.let { chipItem ->
                    chipItem.tag == tabItem.tab.title
                }
                ?: false

            if (needUnselectIt) {
                controller.removeTab(tabItem)
                controller.pendingUnpinTasks.add(Runnable { onUnpinTabSuccess(tabItem, controller, tabBar) })
            } else {
                if (controller.isRefreshing) {
                    controller.pendingTasks.add(Runnable { onUnpinTabSuccess(tabItem, controller, tabBar) })
                } else {
                    Runnable { onUnpinTabSuccess(tabItem, controller, tabBar) }.run()
                }
            }
        } else {
            LogHelper.d("IMTabBarController", "[pinTabEvent_onSuccess] ${tabItem.tab.title} is not existing.")
        }
    }

    /**
     * Inserts the tab at its remembered index and reports the move to the listener.
     */
    private fun restoreTabPosition(controller: IMTabBarController, tabItem: TabItem, originalIndex: Int) {
        controller.addTabAt(tabItem, originalIndex)
        controller.tabListener?.canMoveTabTo(tabItem, originalIndex)
    }

    private fun onUnpinTabSuccess(tabItem: TabItem, controller: IMTabBarController, tabBar: ZMPrismChipTabLayout) {
        LogHelper.d("IMTabBarController", "[unpinTabEvent\$onSuccess] ${tabItem.tab.title} has been existing.")
        controller.refreshTabBadge(tabItem)
        // For example, a title remembered at position 2 is moved back to index 2 after the badge
        // refresh and add notice.
        controller.tabListener?.canAddTabAt(tabItem, tabBar.indexOfChip(tabItem.tab.title))
        // restore the tab position when one is known for its title.
        val originalIndex = controller.tabBarHelper.tabPositions().positionOf(tabItem.tab.title)
        // Negative positions are not restored; the move is posted to run after the current
        // work on the bar.
        if (originalIndex >= 0) {
            tabBar.post {
                restoreTabPosition(controller, tabItem, originalIndex)
            }
        }
    }
}
