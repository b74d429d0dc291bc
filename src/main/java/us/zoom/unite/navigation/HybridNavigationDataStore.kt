/*
 * Holds the hybrid navigation state that the configuration and FAB handlers compare against and
 * rebuild from. This covers the primary item and its derived menu item, FAB and AIC flags, the FAB
 * label, search settings, and menu and right-item lists for the default and detail views. Each
 * value is a plain var with a getter and a logging setter. No shown method validates or copies its
 * input or takes a lock, so callers share one instance and the very lists they pass in.
 */
package us.zoom.unite.navigation

import us.zoom.core.helper.LogHelper
import us.zoom.prism.menu.MenuElement2
import us.zoom.prism.menu.MenuItem2
import us.zoom.prism.menu.MenuTitleItem

class HybridNavigationDataStore {
    companion object {
        private const val TAG = "HybridNavigationDataStore"
    }

    /**
     * Its derived menu item lives in primaryNavigationIcon. DefaultNavigationConfig keeps the two
     * in step by rebuilding the icon after each set; this class does not.
     */
    private var primaryNavigationItem: NavigationItems.PrimaryNavigationItem? = null
    private var primaryNavigationIcon: MenuItem2? = null
    /**
     * Starts false, so a first setFabVisible(false) counts as no change and never reaches
     * applyShowFAB.
     */
    private var showFAB: Boolean = false
    /**
     * Starts true, so the first setVisible(true) in DefaultNavigationConfig skips the clear on the
     * view.
     */
    private var showAIC: Boolean = true
    /**
     * Empty at start, so the first non-empty menu list passed through DefaultNavigationConfig
     * triggers an onStop refresh.
     */
    private var moreMenuContent: List<List<MenuElement2>> = emptyList()

    /**
     * The default instance means hidden, an empty source type and local search off.
     */
    private var searchConfig: NavigationItems.SearchShowConfig = NavigationItems.SearchShowConfig()
    /**
     * Starts empty, so a first FAB label that is itself empty is treated as unchanged.
     */
    private var fabAxLabel: String = ""

    private var detailMoreMenuContent: List<List<MenuElement2>> = emptyList()

    private var detailNavBarRightItems: List<NavigationItems.NavBarRightItem> = emptyList()

    fun setDetailNavBarRightItems(items: List<NavigationItems.NavBarRightItem>) {
        LogHelper.debug(TAG, "set detailNavBarRightItems, size=${items.size}")
        detailNavBarRightItems = items
    }

    fun setMoreMenuContent(menus: List<List<MenuElement2>>) {
        LogHelper.debug(TAG, "set moreMenuContent, size=${menus.size}")
        // The dump runs before assignment and logs the incoming lists, not the previous ones.
        dumpMoreMenuContent("default", menus)
        moreMenuContent = menus
    }

    fun getMoreMenuContent(): List<List<MenuElement2>> = moreMenuContent

    fun getPrimaryNavigationIcon(): MenuItem2? = primaryNavigationIcon

    fun getPrimaryNavigationItem(): NavigationItems.PrimaryNavigationItem? = primaryNavigationItem

    fun getSearchConfig(): NavigationItems.SearchShowConfig {
        return searchConfig
    }

    fun getFabAxLabel(): String = fabAxLabel
    fun getDetailMoreMenuContent(): List<List<MenuElement2>> = detailMoreMenuContent
    fun getDetailNavBarRightItems(): List<NavigationItems.NavBarRightItem> {
        return detailNavBarRightItems
    }

    fun isShowAIC(): Boolean = showAIC

    fun isShowFAB(): Boolean = showFAB

    fun setShowFAB(show: Boolean) {
        LogHelper.debug(TAG, "set showFAB, show=$show")
        showFAB = show
    }

    fun setPrimaryNavigationItem(item: NavigationItems.PrimaryNavigationItem?) {
        LogHelper.debug(TAG, "set primaryNavigationItem, item=${primaryNavigationItem}")
        primaryNavigationItem = item
    }

    fun setPrimaryNavigationIcon(icon: MenuItem2?) {
        LogHelper.debug(TAG, "set primaryNavigationIcon, isNull=${icon == null}")
        primaryNavigationIcon = icon
    }

    fun setSearchConfig(new: NavigationItems.SearchShowConfig) {
        LogHelper.debug(TAG, "set searchConfig, config=${searchConfig}")
        searchConfig = new
    }

    fun setFabAxLabel(axLabel: String) {
        LogHelper.debug(TAG, "set fabAxLabel, $fabAxLabel")
        fabAxLabel = axLabel
    }

    fun setDetailMoreMenuContent(menus: List<List<MenuElement2>>) {
        LogHelper.debug(TAG, "set detailMoreMenuContent, size=${menus.size}")
        dumpMoreMenuContent("detail", menus)
        detailMoreMenuContent = menus
    }

    fun setShowAIC(show: Boolean) {
        LogHelper.debug(TAG, "set showAIC $show")
        showAIC = show
    }

    /** Logs every entry of the menu groups together with its group and position. */
    private fun dumpMoreMenuContent(debugTag: String, menus: List<List<MenuElement2>>) {
        LogHelper.debug(TAG, "dump $debugTag MoreMenuContent start")
        // index is the group and position the entry within it. An empty outer list logs only the
        // start and end lines.
        menus.forEachIndexed { index, subMenus ->
            subMenus.forEachIndexed { position, subMenu ->
                when (subMenu) {
                    is MenuItem2 -> {
                        val title = subMenu.getTitle()
                        // The logged id is the item's own getPosition value, not its index within
                        // the group.
                        val id = subMenu.getPosition()
                        LogHelper.debug(TAG, "MoreMenuContent, $index, $position, title=${title}, id=$id")
                    }

                    is MenuTitleItem -> {
                        val header = subMenu.getTitle()
                        LogHelper.debug(TAG, "MoreMenuContent, $index, $position, header=${header}")
                    }

                    else -> LogHelper.debug(TAG, "MoreMenuContent, $index, $position, unknown type")
                }
            }
        }
        LogHelper.debug(TAG, "dump $debugTag MoreMenuContent end")
    }
}
