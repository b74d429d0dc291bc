package us.zoom.android.navigation

/**
 * What the tab bar's controller does with tabs: add and remove them, clear them, refresh one
 * tab's bar item, and select one.
 */
interface ZmNavigationTabsOperator {
    fun addTab(tab: NavigationTab): Boolean

    fun deleteTab(tab: NavigationTab): Boolean

    fun clearTabs()

    fun updateTab(item: CheckableTabItem)

    fun onSelected(item: CheckableTabItem)
}
