package us.zoom.android.navigation

/**
 * Makes the sort data of a navigation item that the reorder screen and the tab reordering work
 * with: its id, packed state, stored custom priority (also its starting sort priority), whether
 * it shows, and whether its sort group is on.
 */
object TabOrderer {
    fun toTabItem(item: ZmNavigationItem): NavigationItemSortData {
        val session = item.navigationContext.tabReorderer
        val customPriority = session.getCustomSegmentPriority(item.uniqueId)
        return NavigationItemSortData(
            item.uniqueId,
            item.state.getValue(),
            customPriority,
            item.shouldShow(),
            customPriority,
            session.isSortGroupEnabled(item.uniqueId),
        )
    }
}
