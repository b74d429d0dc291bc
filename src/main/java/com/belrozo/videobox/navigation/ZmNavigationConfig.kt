package com.belrozo.videobox.navigation

import java.lang.ref.WeakReference
import us.zoom.android.navigation.ZmNavigationContext

/**
 * The user's arrangement of the home tabs, as the home navigation keeps it in its user session:
 * the tabs shown, in the bar's order (sort group first, then the custom priority), as many of them
 * in the navigation bar as the bar holds (its tab count) and the rest in the feature list. Until a
 * home screen hands its navigation over, the bar holds every tab the account has and the feature
 * list none.
 */
class ZmNavigationConfig private constructor() {

    private var navigation: WeakReference<ZmNavigationContext>? = null

    /** The home screen hands over its navigation, whose user session keeps the tab arrangement. */
    fun attachNavigation(navigationContext: ZmNavigationContext) {
        navigation = WeakReference(navigationContext)
    }

    fun getNavigationTabKeys(): List<String> {
        val context = navigation?.get() ?: return ZmNavigationManager.getEnabledTabKeys()
        return tabKeysOf(arrangedItemIds(context).take(context.tabsController.getMaxTabCount()))
    }

    fun getFeatureTabKeys(): List<String> {
        val context = navigation?.get() ?: return emptyList()
        return tabKeysOf(arrangedItemIds(context).drop(context.tabsController.getMaxTabCount()))
    }

    /**
     * The ids of the home items the user session shows, in the bar's order: sort group first, then
     * the custom priority, then the navigation's own order.
     */
    private fun arrangedItemIds(context: ZmNavigationContext): List<String> {
        val session = context.tabReorderer
        return context.supervisor.getItems().map { it.uniqueId }
            .filter { session.isItemEnabledInSession(it) }
            .sortedWith(
                compareByDescending<String> { session.isSortGroupEnabled(it) }
                    .thenByDescending { session.getCustomSegmentPriority(it) }
            )
    }

    /** The tab keys of the given items, in the items' order; an item with no tab key is skipped. */
    private fun tabKeysOf(itemIds: List<String>): List<String> {
        val tabKeys = ZmNavigationManager.getItemIds().entries.associate { (key, itemId) -> itemId to key }
        return itemIds.mapNotNull { tabKeys[it] }
    }

    companion object {
        private val INSTANCE = ZmNavigationConfig()

        @JvmStatic
        fun getInstance(): ZmNavigationConfig = INSTANCE
    }
}
