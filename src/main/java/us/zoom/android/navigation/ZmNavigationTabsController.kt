package us.zoom.android.navigation

import android.os.Bundle
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.util.TreeSet
import kotlinx.coroutines.launch
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.navigationbar.ZMPrismNavigationBar

class ZmNavigationTabsController(
    private val context: ZmNavigationContext,
    private val moreSheet: ZmNavigationMoreSheetController,
    private val navigationBar: ZMPrismNavigationBar,
) : ZmNavigationTabsOperator, ZMPrismNavigationBar.OnNavigationItemSelectListener {

    companion object {
        private const val DEFAULT_MAX_TAB_COUNT = 4
        private const val DEBUG = false
    }
    private val viewModel: ZmNavigationInternalViewModel = context.viewModel
    private val sortedTabs = TreeSet<NavigationTab>(ZmNavigationTabComparator())
    private val listeners = HashSet<NavigationSelectionListener>()
    private val moreSheetTabs = HashSet<CheckableTabItem>()
    private var moreTab: NavigationTab? = null
    private val recentTabTracker = RecentTabTracker()
    private var reordering = false
    private var restorePending = false
    init {
        navigationBar.setOnNavigationItemSelectListener(this)
        navigationBar.badgeStyle = NotifierBadgeStyle.NUMBER
        // After the sheet closes, bar selection returns to the tab of the current page.
        moreSheet.setOnMoreSheetDismissListener {
            context.navigator.currentPage?.let { page ->
                tabOfPage(page)?.let { tab ->
                    getNavigationItem(tab)?.let { navigationBar.selectItem(it) }
                }
            }
        }
        moreSheet.setOnMoreTabSelectListener { tab -> onSelected(tab) }
        context.lifecycleOwner.lifecycleScope.launch {
            // The store's tab limit is refreshed before each new order set is applied.
            viewModel.tabOrders.collect { orders ->
                context.tabStore.setMaxTabCount(getMaxTabCount())
                context.tabRegistry.updateOrders(orders)
            }
        }
    }

    /**
     * Falls back to the sheet's own selection when no tab is flagged checked.
     */
    fun getCheckedTab(): CheckableTabItem? = getAllTabs().firstOrNull { it.isChecked } ?: moreSheet.selectedTab

    private fun getTab(item: ZMPrismNavigationBar.NavigationItem): NavigationTab = item.getTab() as NavigationTab

    /**
     * Works on rebuilt copies of the configs, so resetting their order leaves the live configs
     * unchanged.
     */
    fun getItemIndex(tab: NavigationTab): Int {
        // Index the tab would take if all tabs were sorted with their custom order reset
        val sortedTabs = getAllTabs().map { ZmNavigationTabConfig.Builder(builderSourceOf(it.config)).build() }
        sortedTabs.forEach { setTabOrder(it, 0) }
        val ss = ZmNavigationTabComparator()
        val tabs = TreeSet<ZmNavigationTabConfig>(ss)
        tabs.addAll(sortedTabs)
        tabs.add(tab.config)
        return tabs.indexOf(tab.config)
    }

    private fun setCurrentTab(tab: NavigationTab?) {
        moreTab = tab
        viewModel.setMoreTabKey(tab?.key)
    }


    /**
     * The move is applied by a full rebuild through attachTab.
     */
    fun indexOfTab(tab: NavigationTab, index: Int) {
        val allTabs = ZmNavigationTabOrders.move(getAllTabs(), tab, index)
        attachTab(allTabs, listOf(tab))
    }
    fun removeListener(listener: NavigationSelectionListener) {
        listeners.remove(listener)
    }

    fun addListenerDirect(listener: NavigationSelectionListener) {
        listeners.add(listener)
    }
    private fun refreshMoreSheet() {
        // The more item is shown only when at least two candidate tabs exist.
        if (moreSheet.candidateTabs.size >= 2) {
            moreTab?.let { addItem(navigationBar, it) }
            if (moreSheet.selectedTab != null) {
                getNavigationItem(moreTab)?.getViewReference()?.get()?.setChecked(true)
            }
        }
    }
    override fun onNavigationItemAction(item: ZMPrismNavigationBar.NavigationItem, bar: ZMPrismNavigationBar) {
        context.post(context.lifecycleOwner) {
            for (listener in listeners) {
                if (item.getTab() != null) {
                    listener.onReSelect(getTab(item).entry.id)
                }
            }
        }
    }

    private fun canAddPage(newTab: NavigationTab): Boolean {
        if (navigationBar.getNavigationItems().any { getTab(it) == newTab }) return false
        // The key is recorded only when the sorted set accepted the tab. A tab the comparator
        // treats as equal to an existing one is rejected.
        if (sortedTabs.add(newTab)) { viewModel.tabKeys.add(newTab.key); return true }
        return false
    }

    fun isTabInBar(tab: NavigationTab): Boolean =
        getNavigationItem(tab) != null || moreSheet.findTab(tab.tabId) != null

    private fun resetToFirstTab() {
        NavigationLogger.logDebug("resetToFirstTab")
        // Skipped during reordering, since attachTab restores the current page itself.
        if (sortedTabs.size > 0 && !reordering) {
            val tab = tabAt(sortedTabs, 0)
            tab.isChecked = true
            navigationBar.selectAt(0)
            tab.navigationContext.navigator.navigate(pageOfTab(tab))
        }
    }

    fun updateMoreBadge(tab: NavigationTab, badgeNumber: Int, badgeStyle: Int) {
        if (tab !== moreTab) {
            if (moreSheet.isInMoreSheet(tab)) hasCheckedTabs()
            val recentMoreTabBadge = context.moreSheetController
            if (recentMoreTabBadge.isInMoreSheet(tab))
                recentMoreTabBadge.updateBadge(tab, badgeNumber, badgeStyle)
        }
        context.tabStateRegistry.onTabUpdated(tab)
    }

    private fun removeTab(tab: NavigationTab): Boolean {
        if (sortedTabs.remove(tab)) { viewModel.tabKeys.remove(tab.key); return true }
        return false
    }

    fun setTabBadgeStyle(tab: NavigationTab, style: NotifierBadgeStyle) {
        getNavigationItem(tab)?.setBadgeStyle(style)
    }

    private fun isTabAttached(bar: ZMPrismNavigationBar): Boolean {
        return getNavigationItem(moreTab) != null
    }

    fun isMoreSheetVisible(): Boolean = moreSheet.isVisible()

    fun hasMoreSheetEntry(tab: NavigationTab): Boolean {
        return context.tabStateRegistry.find(tab) != null
    }

    private fun removeItem(bar: ZMPrismNavigationBar, title: CheckableTabItem) {
        getNavigationItem(title)?.let { bar.removeItem(it) }
    }
    private fun movedToTabBar(tabId: String) {
        NavigationLogger.logDebug("$tabId is moved to tab bar")
        val item = context.tabRegistry.findEntry(tabId)?.destination as NavigationPage?
        if (item == null) {
            NavigationLogger.logWarn("onMovedToTabBar: $tabId is not found!")
            return
        }
        context.pageMoveCallback.onMovedToTabBar(item)
    }

    private fun movedToMore(tabId: String) {
        NavigationLogger.logDebug("$tabId is moved to more sheet")
        val item = context.tabRegistry.findEntry(tabId)?.destination as NavigationPage?
        if (item == null) {
            NavigationLogger.logWarn("onMovedToMore: $tabId is not found!")
            return
        }
        context.pageMoveCallback.onMovedToMore(item)
    }

    private fun getAllTabs(): List<NavigationTab> =
        (sortedTabs + moreSheet.allTabs).toList()

    private fun getNavigationItem(tab: CheckableTabItem?): ZMPrismNavigationBar.NavigationItem? {
        navigationBar.getNavigationItems().forEach {
            val navigationItem = getTab(it)
            if (navigationItem === tab || navigationItem.key == tab) {
                return it
            }
        }
        return null
    }

    private fun toTab(item: ZmNavigationTabElement): CheckableTabItem {
        return item as CheckableTabItem
    }

    fun saveState(bundle: Bundle) {
        // -1 marks that no recent tab exists.
        bundle.putInt("recentTabId", recentTabTracker.savedRecentTab()?.tabId ?: -1)
    }

    fun restoreState(bundle: Bundle) {
        if (restorePending) {
            val recentTabId = bundle.getInt("recentTabId")
            val recentTab = moreSheet.findTab(recentTabId)
            if (recentTab != null) {
                context.navigator.attach(pageOfTab(recentTab))
                recentTabTracker.setRecentTab(recentTab)
            }
            (sortedTabs + recentTabTracker.recent()).firstOrNull { it?.isChecked == true }?.let {
                getNavigationItem(it)?.let { navBar ->
                    navigationBar.selectItem(navBar)
                }
            }
        }
    }

    fun createNavigationItem(title: CheckableTabItem): ZMPrismNavigationBar.NavigationItem {
        return ZMPrismNavigationBar.NavigationItem().apply {
            setTitle(getAppContext().getString(title.name))
            setIcon(getAppContext().getDrawable(title.icon))
            setBadgeVisible(title.badgeVisible)
            setBadgeCount(title.badgeCount)
            setTab(title)
        }
    }

    override fun onSelected(item: CheckableTabItem) {
        val tab = item as NavigationTab
    
        // Every checked flag and view is cleared first, so exactly one tab ends up checked.
        getAllTabs().forEach { it.isChecked = false }
    
        sortedTabs.forEach { sortedTab ->
            getNavigationItem(sortedTab)?.getViewReference()?.get()?.setChecked(false)
        }
    
        getNavigationItem(moreTab)?.getViewReference()?.get()?.setChecked(false)
    
        // A tab with its own bar item is selected there. Otherwise it is a sheet tab, handled
        // below.
        getNavigationItem(item)?.let { navigationItem ->
            if (!isTabSelected(navigationItem)) {
                navigationBar.selectItem(navigationItem)
            }
            tab.isChecked = true
    
            navigationItem.getViewReference()?.get()?.setChecked(true)
    
            return
        }
    
        // Non-navigable sheet tabs do nothing and leave the sheet open.
        if (tab.entry.isNavigable) {
            val unsupportedTab = pageOfTab(tab)
    
            if (!unsupportedTab.isExternal) {
                context.post(context.lifecycleOwner) { context.navigator.navigate(unsupportedTab) }
                context.tabStore.setLastSelectedTabId(tab.entry.id)
                tab.isChecked = true
                recentTabTracker.setRecentTab(tab)
                // The more item is checked to show that a sheet tab is current.
                getNavigationItem(moreTab)?.getViewReference()?.get()?.setChecked(true)
            } else {
                context.host.externalPageLauncher.launch(unsupportedTab.entry.id)
            }
            moreSheet.dismiss()
        }
    }


    private fun isTabSelected(item: ZMPrismNavigationBar.NavigationItem): Boolean {
        return navigationBar.getSelectedTab() == item
    }

    override fun clearTabs() {
        navigationBar.clearItems()
        context.tabRegistry.clear()
    }

    override fun updateTab(item: CheckableTabItem) {
        getNavigationItem(item)?.apply {
            setBadgeVisible(item.badgeVisible)
            setBadgeCount(item.badgeCount)
        }
    }

    /**
     * The listener is dropped automatically when the owner is destroyed.
     */
    fun addListener(owner: LifecycleOwner, listener: NavigationSelectionListener) {
        listeners.add(listener)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                listeners.remove(listener)
            }
        })
    }

    private fun hasCheckedTabs() {

        moreTab?.let {
            // The total is collapsed to 0 or 1. For example, 7 badges in the sheet show as 1.
            it.setBadgeNumber(if (moreSheet.totalBadgeCount > 0) 1 else 0)
        }
    }

    fun scrollToIndex(index: Int) {
        navigationBar.selectAt(index)
    }

    override fun onNavigationItemSelected(tab: ZMPrismNavigationBar.NavigationItem, bar: ZMPrismNavigationBar) {
        // Ignores selections fired while attachTab is rebuilding the bar.
        if (reordering) {
            return
        }

        val selectedTab = getTab(tab)
        if (pageOfTab(selectedTab).isExternal) {
            context.host.externalPageLauncher.launch(selectedTab.entry.id)
            return
        }

        // Read before checked flags are cleared, to choose between onReSelect and onSelected.
        val isAlreadySelected = selectedTab.isChecked
        sortedTabs.forEach { it.isChecked = false }
        selectedTab.isChecked = true

        // Tapping the more item toggles the sheet instead of navigating.
        if (selectedTab !== moreTab) {
            getNavigationItem(moreTab)?.getViewReference()?.get()?.setChecked(false)

            moreSheet.dismiss()
            moreSheet.resetSelection()

            // A tab that also lives in the sheet keeps the more item checked.
            if (moreSheet.isInMoreSheet(selectedTab)) {
                selectedTab.isChecked = true
                getNavigationItem(moreTab)?.getViewReference()?.get()?.setChecked(true)
            }

            context.navigator.navigate(pageOfTab(selectedTab))
            context.tabStore.setLastSelectedTabId(selectedTab.entry.id)

            // Listeners run in a deferred post, after navigation has been issued.
            context.post(context.lifecycleOwner) {
                if (isAlreadySelected) {
                    listeners.forEach { it.onReSelect(selectedTab.entry.id) }
                } else {
                    listeners.forEach { it.onSelected(selectedTab.entry.id) }
                }
            }

        } else {
            moreSheet.toggle()
        }
    }

    private fun addItem(bar: ZMPrismNavigationBar, tab: NavigationTab, index: Int = -1) {
        val navigationItem = createNavigationItem(tab)

        bar.addItem(navigationItem, index)

        navigationItem.setBadgeCount(tab.badgeCount)
        navigationItem.setBadgeVisible(tab.badgeVisible)

        tab.badgeOptions?.let {
            navigationItem.setBadgeOptions(it)
        }

        tab.badgeText?.let {
            navigationItem.setBadgeText(it)
        }

        // A double click is forwarded to the child fragment tagged with the tab's entry id,
        // through whichever double-click interface that fragment implements.
        navigationItem.getViewReference()?.let { weakReference ->
            weakReference.get()?.let { view ->
                view.setOnClickListener(ZmNavigationItemClickListener(bar, navigationItem) {
                    pageOfTab(tab).fragment?.let { pageFragment ->
                        when (val child = pageFragment.childFragmentManager.findFragmentByTag(tab.entry.id)) {
                            is ZmTabDoubleClickHost -> child.getDoubleClickListener()
                            is ZmTabDoubleClickProvider -> child.getDoubleClickListener()
                            is ZmTabDoubleClickListener -> child
                            else -> null
                        }?.onTabDoubleClicked()
                    }
                })
            }
        }
    }

    fun getMoreTab(): CheckableTabItem? {
        return moreTab
    }

    override fun addTab(tab: NavigationTab): Boolean {
        // The more item is taken off while tab items are inserted by sortedTabs index, and
        // refreshMoreSheet re-adds it below.
        removeMoreItem()
        val movedToRecent: Boolean
        val index: Int
        if (canAddPage(tab)) {
            // The new tab is added first, then the highest-ordered tab is evicted. With a maximum
            // of 4, adding a fifth tab moves the last in order to the sheet, and that may be the
            // new tab itself.
            if (sortedTabs.size > getMaxTabCount()) {
                // The tab bar is full, so the last tab goes to the more sheet
                val lastTab = sortedTabs.pollLast()!!
                removeItem(navigationBar, toTab(lastTab))
                movedToRecent = recentTabTracker.offer(lastTab)
                moreSheet.addTab(lastTab)
            } else {
                movedToRecent = false
            }
            // This is -1 when the new tab was the one evicted, so it gets no bar item.
            index = sortedTabs.indexOf(tab)
            if (index >= 0) {
                addItem(navigationBar, tab, index)
            }
        } else {
            index = -1
            movedToRecent = false
        }
        refreshMoreSheet()
        // On a fresh start with no remembered selection, the first tab added is selected through a
        // deferred post.
        if (sortedTabs.size == 1 && !viewModel.isStateRestored && !reordering) {
            if (context.tabStore.lastSelectedTabId == null) {
                context.post(context.lifecycleOwner) { navigationBar.selectAt(0) }
            }
        }
        hasCheckedTabs()
        // True when the tab got a bar item or took the recent slot.
        return index >= 0 || movedToRecent
    }

    override fun deleteTab(tab: NavigationTab): Boolean {
        var changed: Boolean
        val navigationItem = getNavigationItem(tab)
        // Taken from the bar selection first, then replaced by the checked flag when the tab was
        // in the more sheet.
        var currentPageRemoved = if (navigationItem != null) isTabSelected(navigationItem) else false
        val isRemoved = getNavigationItem(tab) != null
        if (moreSheet.removeTab(tab)) {
            currentPageRemoved = tab.isChecked
            changed = true
        } else {
            changed = false
        }

        // The tab to promote into a freed bar slot is the first sheet candidate that is not the
        // recent tab.
        val toBeRemoved = moreSheet.candidateTabs.firstOrNull { it != recentTabTracker.recent() }
        // When the deleted tab is the recent tab, the tracker swaps in the replacement itself and
        // the rest of the removal is skipped.
        if (recentTabTracker.handleRemoved(tab, toBeRemoved)) {
            if (currentPageRemoved) {
                resetToFirstTab()
            }
            return true
        }

        if (removeTab(tab)) changed = true

        if (isRemoved) {
            if (toBeRemoved != null) {
                moreSheet.removeTab(toBeRemoved)
                removeItem(navigationBar, tab)
                // The promoted tab's page is attached only if addTab actually placed it.
                if (addTab(toBeRemoved)) {
                    context.navigator.attach(pageOfTab(toBeRemoved))
                }
            } else {
                removeItem(navigationBar, tab)
            }
        }

        // The more item is dropped once at most one tab is left outside the bar. For example, with
        // 5 registered tabs and 4 in the bar, the sheet could hold only one.
        if (context.tabRegistry.tabCount <= sortedTabs.size + 1) {
            moreTab?.let {
                removeItem(navigationBar, it)
                moreSheet.dismiss()
            }
        }
        // Reset after all removals, so the first tab comes from the updated set.
        if (currentPageRemoved) { resetToFirstTab() }
        if (changed) { tab.isChecked = false }
        return changed
    }

    fun setMoreTab(item: CheckableTabItem) {
    // Only the first call takes effect. Later calls just log.
    if (moreTab == null) {
        setCurrentTab(item as NavigationTab)
        refreshMoreSheet()
       } else NavigationLogger.logWarn("more tab is already exists")
    }

    fun hasReorderedTabs(): Boolean {
        // Any nonzero order counts as customized.
        return sortedTabs.any { tabOrderOf(it.config) != 0 }
    }

    fun attachTab(orders: List<ZmNavigationTabOrder>, tabs: List<NavigationTab>) {
        // While true, bar selection callbacks and resetToFirstTab do nothing, so the teardown and
        // rebuild below do not navigate or notify listeners.
        reordering = true
        // Deleted from last to first, so sheet tabs go before bar tabs and fewer sheet tabs are
        // left to promote into bar slots freed by later deletions.
        val previousTabs = getAllTabs().toList().asReversed()
        // Snapshot of placement before teardown, compared after the rebuild to fire the move
        // callbacks.
        val wasInMoreSheet = previousTabs.associate { it.entry.id to moreSheet.isInMoreSheet(it) }
        val currentPage = context.navigator.currentPage
        val currentTab = if (currentPage != null) tabOfPage(currentPage) else null
        val removedPages = ArrayList<NavigationPage>()
        for (tab in previousTabs) {
            deleteTab(tab)
            NavigationLogger.logInfo(
                "reorderToItems after remove tab(${tab.entry.id}): -> " +
                    "${sortedTabs.map { it.entry.id }}|${moreSheet.allTabs.map { it.entry.id }}"
            )
            if (context.navigator.contains(tab.entry.destination as NavigationPage)) {
                removedPages.add(tab.entry.destination as NavigationPage)
            }
        }
        // Orders whose tab id matches no known tab are dropped, and known tabs with no order are
        // not re-added.
        val addedTabs = orders.mapNotNull { applyOrder(it, tabs + previousTabs) }
        for (tab in addedTabs) {
            addTab(tab)
            NavigationLogger.logInfo(
                "reorderToItems after add tab(${tab.entry.id}(${tab.config.label}) -> " +
                    "${sortedTabs.map { it.entry.id }}|${moreSheet.allTabs.map { it.entry.id }}"
            )
            context.tabStore.saveOrder(tab.entry.id, tabOrderOf(tab.config))
        }
        // Stale pages are removed only after every tab is re-added, then the current tab is
        // navigated to and all changes are committed in one batch.
        for (page in removedPages) {
            context.navigator.remove(page)
        }
        if (currentTab != null) {
            pageOfTab(currentTab)?.let { context.navigator.navigate(it, true) }
        }
        context.navigator.commit()
        val isInMoreSheet = getAllTabs().associate { it.entry.id to moreSheet.isInMoreSheet(it) }
        // Tabs moved to the bar are reported before tabs moved to the sheet. Tabs absent from the
        // snapshot get neither callback.
        for ((id, inMoreSheet) in isInMoreSheet) {
            val wasInMore = wasInMoreSheet[id] ?: continue
            if (!inMoreSheet && wasInMore) {
                movedToTabBar(id)
            }
        }
        for ((id, inMoreSheet) in isInMoreSheet) {
            val wasInMore = wasInMoreSheet[id] ?: continue
            if (inMoreSheet && !wasInMore) {
                movedToMore(id)
            }
        }
        moreSheet.allTabs.firstOrNull { it.entry.id == currentTab?.entry?.id }?.isChecked = true
        moreSheet.refresh()
        moreTab?.let { tab ->
            getNavigationItem(tab)?.let { navigationBar.selectItem(it) }
        }
        hasCheckedTabs()
        reordering = false
    }

    fun onRelativePageSelected(tab: NavigationTab) {
        NavigationLogger.logDebug("onRelativePageSelected: ${tab.entry.id}")
        for (sortedTab in sortedTabs) {
            sortedTab.isChecked = false
            getNavigationItem(sortedTab)?.getViewReference()?.get()?.setChecked(false)
        }
        moreSheet.allTabs.forEach { it.isChecked = false }
        tab.isChecked = true
        if (moreSheet.hasCheckedTab()) {
            getNavigationItem(moreTab)?.getViewReference()?.get()?.setChecked(true)
        } else {
            val navigationItem = getNavigationItem(tab)
            if (navigationItem != null) {
                navigationItem.getViewReference()?.get()?.setChecked(true)
            } else {
                getNavigationItem(moreTab)?.getViewReference()?.get()?.setChecked(true)
            }
        }
    }

    fun getTabView(tab: NavigationTab): View? {
        var navigationItem = getNavigationItem(tab)
        if (navigationItem == null) {
            navigationItem = if (moreSheet.findTab(tab.tabId) != null) getNavigationItem(moreTab) else null
        }
        return navigationItem?.getViewReference()?.get()
    }

    fun showTabBar() {
        navigationBar.visibility = View.VISIBLE
    }

    fun hideTabBar() {
        // INVISIBLE keeps the bar's layout space, unlike GONE.
        navigationBar.visibility = View.INVISIBLE
    }

    private fun isTabItemSelected(tab: CheckableTabItem?): Boolean {
        return navigationBar.getSelectedTab() == getNavigationItem(tab)
    }

    fun removeMoreItem() {
        getNavigationItem(moreTab)?.let { navigationBar.removeItem(it) }
    }

    /**
     * A negative value means unset. The view model wins over the store, and the store wins over
     * the default.
     */
    fun getMaxTabCount(): Int {
        if (viewModel.maxTabCount >= 0) {
            return viewModel.maxTabCount
        }
        if (context.tabStore.maxTabCount >= 0) {
            return context.tabStore.maxTabCount
        }
        return DEFAULT_MAX_TAB_COUNT
    }

    private fun applyOrder(
        order: ZmNavigationTabOrder,
        tabs: List<NavigationTab> = getAllTabs(),
    ): NavigationTab? {
        val tab = tabs.firstOrNull { it.entry.id == order.tabId } ?: return null
        setTabOrder(tab.config, order.order)
        return tab
    }

    /**
     * Tracks one sheet tab that also gets a bar item. Its key is mirrored into the view model so
     * it can be saved.
     */
    private inner class RecentTabTracker {
        private val comparator = ZmNavigationTabComparator()
        private var recentTab: NavigationTab? = null
        private var locked = false

        fun savedRecentTab() = context.viewModel.recentTab

        fun recent() = recentTab

        /**
         * Returns true only when the removed tab was the recent tab, after replacing it with
         * toBeRemovedTab. A null replacement leaves the slot empty.
         */
        fun handleRemoved(unattachedTab: CheckableTabItem, toBeRemovedTab: NavigationTab?): Boolean {
            if (!restorePending) {
                return false
            }
            if (unattachedTab == recentTab) {
                removeItem(navigationBar, unattachedTab)
                updateRecentTab(toBeRemovedTab)
                if (toBeRemovedTab != null) {
                    if (isTabAttached(navigationBar)) {
                        // When the more item is attached, the tab is inserted before the last bar
                        // item instead of appended.
                        addItem(navigationBar, toBeRemovedTab, navigationBar.getNavigationItems().size - 1)
                    } else {
                        addItem(navigationBar, toBeRemovedTab)
                    }
                    context.navigator.attach(pageOfTab(toBeRemovedTab))
                }
                return true
            }
            return false
        }

        fun setRecentTab(tab: NavigationTab) {
            if (!restorePending) {
                return
            }
            // After an explicit choice, offer no longer replaces the recent tab.
            locked = true
            removeMoreItem()
            val tmp = recentTab
            updateRecentTab(tab)
            if (tmp != null) {
                removeItem(navigationBar, tmp)
            }
            addItem(navigationBar, tab)
            getNavigationItem(tab)?.let { navigationBar.selectItem(it) }
            refreshMoreSheet()
        }

        /**
         * Takes the first tab offered, or replaces the current one when the comparator orders the
         * current tab after the new one.
         */
        fun offer(tab: NavigationTab): Boolean {
            if (!restorePending) {
                return false
            }
            if (locked) {
                return false
            }
            val current = recentTab
            if (current == null) {
                updateRecentTab(tab)
                addItem(navigationBar, tab)
                return true
            }
            if (comparator.compare(current, tab) > 0) {
                val tmp = recentTab!!
                updateRecentTab(tab)
                removeItem(navigationBar, tmp)
                addItem(navigationBar, tab)
                return true
            }
            return false
        }

        fun updateRecentTab(tab: NavigationTab?) {
            recentTab = tab
            context.viewModel.setRecentTabKey(tab?.key)
        }
    }
}
