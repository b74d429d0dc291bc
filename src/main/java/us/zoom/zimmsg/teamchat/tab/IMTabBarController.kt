package us.zoom.zimmsg.teamchat.tab

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import kotlin.jvm.functions.Function0
import us.zoom.core.helper.LogHelper
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.teamchat.tab.def.TabGroupHelper
import us.zoom.zimmsg.teamchat.tab.model.TabItem
import us.zoom.zimmsg.teamchat.tab.repository.TabCatalog
import us.zoom.zimmsg.teamchat.tab.repository.TabOptionChecker

/**
 * The team chat tab bar: one chip per tab of the tab bar group, whose tag and text are the tab's
 * title. [tabListener] (the page body) keeps a page for each chip; [tabBarHelper] makes the tab list,
 * which [TabListApplier] puts on the bar. Tab changes that arrive while the bar is refreshing wait in
 * [pendingTasks].
 */
class IMTabBarController(private val tabBar: ZMPrismChipTabLayout) {

    var isRefreshing = false

    val pendingTasks = mutableListOf<Runnable>()

    /** Restores of the selected tab that was unpinned: they run once another tab is selected. */
    val pendingUnpinTasks = mutableListOf<Runnable>()

    var tabListener: TabBarCallback? = null

    /** The title of the chip to select when the chips are rebuilt. */
    var selectedTag: Any? = null

    val tabBarHelper = TabBarHelper()

    /** Held here: the chips keep their badge listener only weakly. */
    private val badgeListener = BadgeChangeObserverFactory.invoke()

    fun registerObservers(owner: LifecycleOwner) {
        tabBarHelper.tabList.observe(owner) { tabs ->
            TabListApplier(this, tabBar).invoke(tabs)
            runTasks(pendingTasks)
        }
    }

    /** The tab bar's chip was selected: it is remembered, and held unpin restores run. */
    fun onTabSelected(tag: Any?) {
        selectedTag = tag
        runTasks(pendingUnpinTasks)
    }

    fun getSelectedIndex(): Int = tabBar.getSelectedIndex()

    fun hasChip(tabItem: TabItem): Boolean = tabBar.indexOfChip(tabItem.tab.title) >= 0

    fun addTabAt(tabItem: TabItem, index: Int) {
        val position = index.coerceIn(0, tabBar.chips.size)
        TabChipBinder.addDynamicBadgesTab(tabBar, ZMPrismChipTabLayout.TabChipItem(tabItem.tab.title), position, badgeListener)
        val chip = tabBar.chips[position]
        chip.tag = tabItem.tab.title
        refreshTabBadge(tabItem)
        tabListener?.addTab(chip, tabItem.tab.name, position, tabBar)
    }

    fun removeTab(tabItem: TabItem) {
        val index = tabBar.indexOfChip(tabItem.tab.title)
        if (index < 0) {
            return
        }
        val chip = tabBar.chips[index]
        tabBar.removeChip(chip)
        tabListener?.removeTab(chip, tabItem.tab.name, index, tabBar)
    }

    /** The unread counts of the tabs' pages that are on screen, by tab key (see MergedUnreadViewModel). */
    var unreadCounts: Map<String, Int> = emptyMap()

    /** The tab's chip shows its page's unread count (none when the page is not on screen). */
    fun refreshTabBadge(tabItem: TabItem) {
        val chip = tabBar.chips.getOrNull(tabBar.indexOfChip(tabItem.tab.title)) ?: return
        chip.badgeCount = unreadCounts[tabItem.tab.name] ?: 0
    }

    /** Replaces every chip with the tabs the listener can show, in order; those are returned. */
    fun setTabs(tabs: List<TabItem>, clear: Function0<Unit>): List<TabItem> {
        tabBar.setChips(emptyList())
        clear.invoke()
        val shown = tabs.filter { tabListener?.canShowTab(it) ?: true }
        shown.forEachIndexed { index, tabItem -> addTabAt(tabItem, index) }
        return shown
    }

    /** Same number of tabs: each chip takes the title of the tab at its place. */
    fun refreshChips(tabs: List<TabItem>) {
        LogHelper.d(TAG, "[refreshChips] ${tabBar.chips.joinToString { RefreshChipsTag.invoke(it) }} -> " +
            tabs.joinToString { RefreshChipsTitle.invoke(it) })
        tabBar.chips.forEachIndexed { index, chip ->
            val title = tabs.getOrNull(index)?.tab?.title ?: return@forEachIndexed
            chip.text = title
            chip.tag = title
        }
    }

    /** Selects the remembered chip again, or the first one when it is gone. */
    fun updateSelection() {
        if (tabBar.indexOfChip(selectedTag) >= 0) {
            tabBar.selectChip(selectedTag)
        } else {
            tabBar.selectChipAt(0)
        }
    }

    private fun runTasks(tasks: MutableList<Runnable>) {
        val toRun = tasks.toList()
        tasks.clear()
        toRun.forEach { it.run() }
    }

    /**
     * The tabs of the tab bar group: the tabs the user's order pins to the bar (the default order
     * until one is saved), "All" first, then "More".
     */
    class TabBarHelper {
        val tabList = MutableLiveData<List<TabItem>>()

        fun refreshTabList() {
            val group = TabGroupHelper.getTabBarCategory()
            group.tabItems.clear()
            val pinned = (TabCatalog.savedTabs() ?: TabCatalog.defaultTabs()).filter { it.pinType == 1 }.sortedBy { it.index }
                .map { it.name }.filter { it != MMCLTabItemDef.ALL.tabKey() && TabOptionChecker.isTabEnabled(it) }
            val keys = listOf(MMCLTabItemDef.ALL.tabKey()) + pinned + MMCLTabItemDef.MORE.tabKey()
            keys.forEach { TabGroupHelper.addTabKeyToFirstCategory(listOf(group), it) }
            group.tabItems.forEach { it.isVisible = true }
            tabList.value = group.tabItems.toList()
        }

        /** The tabs' places on the bar, by title. */
        fun tabPositions(): TabPositions = TabPositions(tabList.value.orEmpty().map { it.tab.title })
    }

    class TabPositions(private val titles: List<String>) {
        /** The place of the tab with this title, or -1. */
        fun positionOf(title: String): Int = titles.indexOf(title)
    }

    companion object {
        private const val TAG = "IMTabBarController"
    }
}
