package us.zoom.android.navigation

/**
 * Makes the sort data of a navigation item that the reorder screen and the tab reordering work
 * with: its id, label, icon, whether it shows, its stored custom priority (its starting sort
 * priority), and whether it is among the tabs the reorder places (those that show).
 */
object TabOrderer {
    fun toTabItem(item: ZmNavigationItem): NavigationItemSortData {
        val session = item.navigationContext.tabReorderer
        val customPriority = session.getCustomSegmentPriority(item.uniqueId)
        return NavigationItemSortData(
            item.uniqueId,
            item.name,
            item.tab.icon,
            item.shouldShow(),
            customPriority,
            item.shouldShow(),
        )
    }
}
