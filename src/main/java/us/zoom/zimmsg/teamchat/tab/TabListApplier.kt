/*
 * Applies a new tab list to the chip bar, with the controller marked as refreshing for the whole
 * call so other handlers can defer their work. When the bar has no chips, no listener is set, or
 * the chip count differs from the listener's tab count, all tabs are rebuilt, each reported at its
 * new index, and the selected tag or else the first chip is selected. Otherwise the existing chips
 * are refreshed in place and the selection updated.
 */
package us.zoom.zimmsg.teamchat.tab

import kotlin.jvm.functions.Function1
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.zimmsg.teamchat.tab.model.TabItem

internal class TabListApplier(
    private val controller: IMTabBarController,
    private val tabBar: ZMPrismChipTabLayout,
) : Function1<List<TabItem>, Unit> {
    override fun invoke(tabs: List<TabItem>) {
        controller.isRefreshing = true
        tabBar.apply {
            controller.run {
                val iTabListener = controller.tabListener

                // For example, 3 chips against a listener count of 4 forces the full rebuild.
                if (chips.isEmpty() || iTabListener == null || chips.size != iTabListener.getTabCount()) {
                    controller.setTabs(tabs, ClearTabsAction(controller))
                        .forEachIndexed { index, it ->
                            controller.tabListener?.canMoveTabTo(it, index)
                        }
                    when (val tag = selectedTag) {
                        is String -> selectChip(tag)
                        else -> selectChipAt(0)
                    }
                } else {
                    // Same number of tabs: refresh the existing chips in place.
                    refreshChips(tabs)
                    isRefreshing = false
                    updateSelection()
                }
            }
        }
        controller.isRefreshing = false
    }
}
