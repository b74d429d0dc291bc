/*
 * Keeps a bottom navigation bar and its overflow more sheet in step with a sorted set of
 * navigation tabs. Tabs come in through addTab, which puts each one at its comparator position and
 * pushes the last bar tab into the more sheet once the bar holds more than getMaxTabCount tabs.
 * deleteTab moves a more sheet tab back into the bar when a bar tab leaves. attachTab rebuilds the
 * whole layout from a list of sort data by deleting every tab and re-adding them with new orders.
 * Bar taps arrive in onItemSelected and more sheet picks in onSelected; both set checked state on
 * tabs and item views and navigate, and onItemSelected also notifies the listeners. The reordering
 * flag, held for the whole of attachTab, stops selection handling and automatic first-tab
 * selection while tabs are removed and re-added.
 */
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
    /**
     * Holds the tab data lists, the pending and current tab and the selected index that
     * getMaxTabCount reads first.
     */
    private val viewModel: ZmNavigationInternalViewModel = context.viewModel
    /**
     * Tabs shown as bar items, kept in PageItemComparator order; a tab's position in this set is
     * the index at which addTab inserts its bar item.
     */
    private val sortedTabs = TreeSet<NavigationTab>(PageItemComparator())
    private val listeners = HashSet<NavigationSelectionListener>()
    private val moreSheetTabs = HashSet<CheckableTabItem>()
    /**
     * The bar entry that opens the more sheet; set once through setMoreTab and never added to
     * sortedTabs.
     */
    private var moreTab: NavigationTab? = null
    private val recentTabTracker = RecentTabTracker()
    /**
     * True only while attachTab runs; onItemSelected, resetToFirstTab and the first-tab selection
     * in addTab check it.
     */
    private var reordering = false
    /**
     * Gates restoreState and every RecentTabTracker method except updateRecentTab and the two
     * getters.
     */
    private var restorePending = false
    init {
        navigationBar.onNavigationItemSelectListener = this
        navigationBar.badgeStyle = NotifierBadgeStyle.NUMBER
        moreSheet.onMoreSheetDismissListener = object : ZmNavigationMoreSheetController.OnMoreSheetDismissListener {
            override fun onDismiss() {
                // After the sheet closes, the bar selection goes back to the item of the page now
                // shown, when that page's tab has a bar item.
                context.dispatcher.getValue()?.let { page ->
                    tabOfPage(page)?.let { tab ->
                        getNavigationItem(tab)?.let { navigationBar.selectItem(it) }
                    }
                }
            }
        }
        moreSheet.onMoreTabSelectListener = object : ZmNavigationMoreSheetController.OnMoreTabSelectListener {
            override fun onTabSelected(tab: NavigationTab) = onSelected(tab)
        }
        context.activity.lifecycleScope.launch {
            // Each emission first pushes the current maximum to the reorderer, so the supervisor
            // lays out the new orders against the right bar size.
            viewModel.items.collect { orders ->
                context.tabReorderer.setHomeTabCount(getMaxTabCount())
                context.supervisor.reorderItems(orders)
            }
        }
    }

    /**
     * Bar and more sheet tabs are searched first; the more sheet's own checked tab is the
     * fallback, and null means nothing is checked.
     */
    fun getCheckedTab(): CheckableTabItem? = getAllTabs().firstOrNull { it.isChecked() } ?: moreSheet.getCheckedTab() as CheckableTabItem?

    private fun getTab(item: ZMPrismNavigationBar.NavigationItem): NavigationTab = item.tag as NavigationTab

    private fun pageOfTab(tab: NavigationTab): NavigationPage = tab.pageConfig.getPageContent() as NavigationPage

    private fun tabOfPage(page: NavigationPage): NavigationTab? = page.getPageConfig().getTab() as NavigationTab?

    /** A page with no fragment of its own is started as an activity instead of shown. */
    private fun isExternal(page: NavigationPage): Boolean = page.getPageInfo() === NullFragmentSource

    private fun navigateTo(page: NavigationPage, relative: Boolean = false) {
        context.dispatcher.openPage(page.getPageConfig().uniqueId, relative)
    }

    /** A tab's custom order is the level (upper) field of its state. */
    private fun tabOrderOf(tab: TabStateHolder): Int =
        (tab.getState().getValue() and TabIdentifier.upperMask()) ushr TabIdentifier.UPPER_SHIFT

    /**
     * Writes the order into the level bits of the state object that the tab holds, which
     * PageItemComparator later reads.
     */
    private fun setTabOrder(tab: TabStateHolder, order: Int) {
        setLevelBits(tab.getState(), order)
    }

    /**
     * Minimal holder around a copied TabIdentifier, so PageItemComparator can sort copies without
     * touching the live tabs.
     */
    private class StateCopy(private var state: TabIdentifier) : TabStateHolder {
        override fun getState(): TabIdentifier = state

        override fun setState(pageState: TabIdentifier) {
            state = pageState
        }
    }

    /**
     * Builds a fresh TabIdentifier from the raw value, so changes to the copy's level bits stay
     * off the source tab.
     */
    private fun copyOfState(tab: TabStateHolder): TabStateHolder =
        StateCopy(TabIdentifier.SimpleBuilder(tab.getState().getValue()).build())

    /** The first tab of the bar. */
    fun getPrimaryTab(): NavigationTab? = sortedTabs.firstOrNull()

    /**
     * Returns the default position of a tab: every state, the given tab's included, is copied and
     * its custom order set to 0, so only the comparator's remaining fields decide where the tab
     * falls.
     */
    fun getItemIndex(tab: NavigationTab): Int {
        // Index the tab would take if all tabs were sorted with their custom order reset
        val sortedTabs = getAllTabs().filter { it !== tab }.map { copyOfState(it) }
        sortedTabs.forEach { setTabOrder(it, 0) }
        val ss = PageItemComparator()
        val tabs = TreeSet<TabStateHolder>(ss)
        tabs.addAll(sortedTabs)
        val tabState = copyOfState(tab)
        setTabOrder(tabState, 0)
        tabs.add(tabState)
        // The TreeSet keeps comparator order, so indexOf is the count of copies that sort before
        // this tab.
        return tabs.indexOf(tabState)
    }

    /**
     * Also stores the tab's data as the view model's pendingTab; passing null clears both.
     */
    private fun setCurrentTab(tab: NavigationTab?) {
        moreTab = tab
        viewModel.pendingTab = tab?.tabData
    }


    /**
     * Moves a tab to a position across bar and more sheet together. For tabs [A, B, C], moving C
     * to index 0 gives [C, A, B], and each entry gets a value one lower than the one before it,
     * starting from maxLowCounter. An index past the end is clamped: with two other tabs, index 10
     * becomes 2.
     */
    fun indexOfTab(tab: NavigationTab, index: Int) {
        val movedTabs = getAllTabs().toMutableList()
        movedTabs.remove(tab)
        movedTabs.add(index.coerceIn(0, movedTabs.size), tab)
        // Orders count down from the top, so the list order becomes the sort order.
        var order = TabIdentifier.maxLowCounter()
        val allTabs = movedTabs.map { NavigationItemSortData(it.pageConfig.uniqueId, 0, 0, true, order--, false) }
        // Only the moved tab is passed as the extra lookup list; the rest are found among the tabs
        // already present.
        attachTab(allTabs, listOf(tab))
    }
    fun removeListener(listener: NavigationSelectionListener) {
        listeners.remove(listener)
    }

    /**
     * The caller must remove this listener itself; addListener removes its listener when the owner
     * is destroyed.
     */
    fun addListenerDirect(listener: NavigationSelectionListener) {
        listeners.add(listener)
    }
    /**
     * The more item is shown only when at least two tabs overflow, and it is marked checked when
     * one of the sheet's tabs is checked.
     */
    private fun refreshMoreSheet() {
        if (moreSheet.sortedTabs.size >= 2) {
            moreTab?.let { addItem(navigationBar, it) }
            if (moreSheet.getCheckedTab() != null) {
                getNavigationItem(moreTab)?.viewReference?.get()?.setChecked(true)
            }
        }
    }
    /**
     * Runs on the main thread and sends a reselect for the item's tab to every listener; items
     * with a null tag are skipped.
     */
    fun onNavigationItemAction(item: ZMPrismNavigationBar.NavigationItem, bar: ZMPrismNavigationBar) {
        context.postOnMainThread(context.activity) {
            for (listener in listeners) {
                if (item.tag != null) {
                    listener.onReSelect(getTab(item).pageConfig.uniqueId)
                }
            }
        }
    }

    /**
     * Rejects a tab that already has a bar item or that the comparator ranks equal to a tab in
     * sortedTabs; on success its data is also recorded in the view model.
     */
    private fun canAddPage(newTab: NavigationTab): Boolean {
        if (navigationBar.navigationItems.any { getTab(it) == newTab }) return false
        if (sortedTabs.add(newTab)) { viewModel.tabs.add(newTab.tabData); return true }
        return false
    }

    /**
     * A tab counts as present when it has its own bar item or the more sheet finds it by id.
     */
    fun isTabInBar(tab: NavigationTab): Boolean =
        getNavigationItem(tab) != null || moreSheet.findTabById(tab.tabId) != null

    /**
     * Does nothing while reordering or when the bar has no tabs; otherwise it checks the first
     * sorted tab, selects bar index 0 and navigates to that tab's page.
     */
    private fun resetToFirstTab() {
        NavigationLogger.logDebug("resetToFirstTab")
        if (sortedTabs.size > 0 && !reordering) {
            val tab = sortedTabs.first()
            tab.setChecked(true)
            navigationBar.selectItemAt(0)
            navigateTo(pageOfTab(tab))
        }
    }

    /**
     * For a tab other than the more tab, the more tab's badge is refreshed when the sheet holds
     * the tab, and the recent-sheet controller's row for it is updated. The tab's own bar item is
     * refreshed in every case.
     */
    fun updateMoreBadge(tab: NavigationTab, badgeNumber: Int, badgeStyle: Int) {
        if (tab !== moreTab) {
            if (moreSheet.containsTab(tab)) hasCheckedTabs()
            val recentMoreTabBadge = context.moreSheetController
            if (recentMoreTabBadge.containsTab(tab))
                recentMoreTabBadge.onTabUpdated(tab, badgeNumber, badgeStyle)
        }
        updateTab(tab)
    }

    /**
     * Mirror of canAddPage: the tab's data leaves the view model only if the tab was in
     * sortedTabs.
     */
    private fun removeTab(tab: NavigationTab): Boolean {
        if (sortedTabs.remove(tab)) { viewModel.tabs.remove(tab.tabData); return true }
        return false
    }

    fun setTabBadgeStyle(tab: NavigationTab, style: NotifierBadgeStyle) {
        getNavigationItem(tab)?.badgeStyle = style
    }

    private fun isTabAttached(bar: ZMPrismNavigationBar): Boolean {
        return getNavigationItem(moreTab) != null
    }

    fun isMoreSheetVisible(): Boolean = moreSheet.isShowing

    fun hasMoreSheetEntry(tab: NavigationTab): Boolean {
        return isTabInBar(tab)
    }

    /**
     * Does nothing when the tab has no bar item.
     */
    private fun removeItem(bar: ZMPrismNavigationBar, title: CheckableTabItem) {
        getNavigationItem(title)?.let { bar.removeItem(it) }
    }
    private fun movedToTabBar(tabId: String) {
        NavigationLogger.logDebug("$tabId is moved to tab bar")
        val item = context.supervisor.getItem(tabId)?.getPageContent() as NavigationPage?
        if (item == null) {
            NavigationLogger.logWarn("onMovedToTabBar: $tabId is not found!")
            return
        }
    }

    private fun movedToMore(tabId: String) {
        NavigationLogger.logDebug("$tabId is moved to more sheet")
        val item = context.supervisor.getItem(tabId)?.getPageContent() as NavigationPage?
        if (item == null) {
            NavigationLogger.logWarn("onMovedToMore: $tabId is not found!")
            return
        }
    }

    /**
     * Bar tabs in sorted order, then more sheet tabs; the set union drops a tab that appears in
     * both.
     */
    private fun getAllTabs(): List<NavigationTab> =
        (sortedTabs + moreSheet.sortedTabs).toList()

    /**
     * Matches a bar item whose tab is the same object or has the same non-null key; a null tab
     * matches nothing, so callers can pass moreTab before it is set.
     */
    private fun getNavigationItem(tab: CheckableTabItem?): ZMPrismNavigationBar.NavigationItem? {
        navigationBar.navigationItems.forEach {
            val navigationItem = getTab(it)
            if (navigationItem === tab || (tab?.key != null && navigationItem.key == tab.key)) {
                return it
            }
        }
        return null
    }

    private fun toTab(item: NavigationTab): CheckableTabItem {
        return item as CheckableTabItem
    }

    /**
     * Stores the view model's current tab id, or -1 when there is no recent tab.
     */
    fun saveState(bundle: Bundle) {
        bundle.putInt("recentTabId", recentTabTracker.savedRecentTab()?.getTabId() ?: -1)
    }

    /**
     * Acts only while restorePending is set. The saved recent tab, if the more sheet still has it,
     * gets its page added and becomes the recent tab again. Then the bar item of the first checked
     * tab among the bar tabs and the recent tab is selected.
     */
    fun restoreState(bundle: Bundle) {
        if (restorePending) {
            val recentTabId = bundle.getInt("recentTabId")
            val recentTab = moreSheet.findTabById(recentTabId)
            if (recentTab != null) {
                context.dispatcher.addPage(pageOfTab(recentTab))
                recentTabTracker.setRecentTab(recentTab)
            }
            (sortedTabs + recentTabTracker.recent()).firstOrNull { it?.isChecked() == true }?.let {
                getNavigationItem(it)?.let { navBar ->
                    navigationBar.selectItem(navBar)
                }
            }
        }
    }

    /**
     * The text and icon come from resources; the tab is stored as the tag, which getTab casts back
     * when the item is selected.
     */
    fun createNavigationItem(title: CheckableTabItem): ZMPrismNavigationBar.NavigationItem {
        return ZMPrismNavigationBar.NavigationItem().apply {
            text = getAppContext().getString(title.name)
            icon = getAppContext().getDrawable(title.icon)
            badgeStyle = title.badgeStyle
            badgeCount = title.badgeCount
            tag = title
        }
    }

    /**
     * Called for more sheet picks. Every tab and item view is first unchecked; a tab that has a
     * bar item is just selected there and checked. Otherwise a selectable tab is opened, as a page
     * or an activity, and the sheet is closed.
     */
    override fun onSelected(item: CheckableTabItem) {
        val tab = item as NavigationTab
    
        getAllTabs().forEach { it.setChecked(false) }
    
        sortedTabs.forEach { sortedTab ->
            getNavigationItem(sortedTab)?.viewReference?.get()?.setChecked(false)
        }
    
        getNavigationItem(moreTab)?.viewReference?.get()?.setChecked(false)
    
        // Selecting only when not already selected keeps the bar from getting a second selection
        // for the same item.
        getNavigationItem(item)?.let { navigationItem ->
            if (!isTabSelected(navigationItem)) {
                navigationBar.selectItem(navigationItem)
            }
            tab.setChecked(true)
    
            navigationItem.viewReference?.get()?.setChecked(true)
    
            return
        }
    
        if (tab.isSelectable()) {
            val unsupportedTab = pageOfTab(tab)
    
            if (!isExternal(unsupportedTab)) {
                // The navigation is posted to the main thread, while the checked id, checked flag
                // and recent tab below are set at once.
                context.postOnMainThread(context.activity) { navigateTo(unsupportedTab) }
                context.tabReorderer.setCheckedUniqueId(tab.pageConfig.uniqueId)
                tab.setChecked(true)
                // The picked tab may take the recent slot in the bar, but only while
                // restorePending is set.
                recentTabTracker.setRecentTab(tab)
                getNavigationItem(moreTab)?.viewReference?.get()?.setChecked(true)
            } else {
                // An external page is started as an activity and is neither checked nor made the
                // recent tab.
                context.dependencies.starter.startActivity(unsupportedTab.getPageConfig().uniqueId)
            }
            // The sheet closes for both internal and external selectable tabs; a tab that is not
            // selectable leaves it open.
            moreSheet.dismiss()
        }
    }


    private fun isTabSelected(item: ZMPrismNavigationBar.NavigationItem): Boolean {
        return navigationBar.selectedTab == item
    }

    /**
     * Only bar items and sortedTabs are cleared; the more sheet keeps its tabs.
     */
    override fun clearTabs() {
        navigationBar.clearItems()
        sortedTabs.clear()
    }

    /**
     * Copies the tab's current badge style and count onto its bar item, if it has one.
     */
    override fun updateTab(item: CheckableTabItem) {
        getNavigationItem(item)?.apply {
            badgeStyle = item.badgeStyle
            badgeCount = item.badgeCount
        }
    }

    /**
     * The observer removes the listener on the owner's onDestroy, so it is not called after its
     * owner is gone.
     */
    fun addListener(owner: LifecycleOwner, listener: NavigationSelectionListener) {
        listeners.add(listener)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                listeners.remove(listener)
            }
        })
    }

    /**
     * Sets the more tab's badge count to 1 when any more sheet tab has a badge and to 0 otherwise,
     * so it shows presence, not a total.
     */
    private fun hasCheckedTabs() {

        moreTab?.let {
            it.setBadgeCount(if (moreSheet.getTotalBadgeCount() > 0) 1 else 0)
        }
    }

    fun scrollToIndex(index: Int) {
        navigationBar.selectItemAt(index)
    }

    /**
     * Handles bar taps. A tap on the more item only toggles the sheet; any other tap checks that
     * tab, closes and unchecks the sheet, navigates and records the checked id.
     */
    override fun onItemSelected(tab: ZMPrismNavigationBar.NavigationItem, bar: ZMPrismNavigationBar) {
        // While attachTab re-adds tabs, bar selections are ignored so they neither navigate nor
        // notify.
        if (reordering) {
            return
        }

        val selectedTab = getTab(tab)
        // External pages open as an activity and leave the checked state untouched.
        if (isExternal(pageOfTab(selectedTab))) {
            context.dependencies.starter.startActivity(selectedTab.pageConfig.uniqueId)
            return
        }

        // Read before the checks below are changed, to tell a reselect from a new selection.
        val isAlreadySelected = selectedTab.isChecked()
        val previousTab = sortedTabs.firstOrNull { it.isChecked() }
        sortedTabs.forEach { it.setChecked(false) }
        selectedTab.setChecked(true)

        // The more tab's item is the more sheet toggle, so it never navigates.
        if (selectedTab !== moreTab) {
            getNavigationItem(moreTab)?.viewReference?.get()?.setChecked(false)

            moreSheet.dismiss()
            moreSheet.uncheckAll()

            // A bar item for a more sheet tab is the recent tab, so the more item is highlighted
            // with it.
            if (moreSheet.containsTab(selectedTab)) {
                selectedTab.setChecked(true)
                getNavigationItem(moreTab)?.viewReference?.get()?.setChecked(true)
            }

            navigateTo(pageOfTab(selectedTab))
            context.tabReorderer.setCheckedUniqueId(selectedTab.pageConfig.uniqueId)

            // Posted, so listeners hear of the change after the navigation call above. A second
            // tap on the checked tab sends only a reselect; a change sends an unselect for the
            // previous bar tab, if any, then a select.
            context.postOnMainThread(context.activity) {
                if (isAlreadySelected) {
                    listeners.forEach { it.onReSelect(selectedTab.pageConfig.uniqueId) }
                } else {
                    previousTab?.let { previous -> listeners.forEach { it.onUnselected(previous.pageConfig.uniqueId) } }
                    listeners.forEach { it.onSelected(selectedTab.pageConfig.uniqueId) }
                }
            }

        } else {
            moreSheet.toggleSheet()
        }
    }

    /**
     * Index -1 is passed on to the bar as its default position.
     */
    private fun addItem(bar: ZMPrismNavigationBar, tab: NavigationTab, index: Int = -1) {
        val navigationItem = createNavigationItem(tab)

        bar.addItem(navigationItem, index)

        // Badge values are set after the item joins the bar.
        navigationItem.badgeCount = tab.getBadgeCount()
        navigationItem.badgeStyle = tab.getBadgeStyle()

        // A custom badge description is set only when the tab reports a badge type.
        tab.getBadgeType()?.let {
            navigationItem.customBadgeDesc = it
        }

        // A double click is forwarded to the child fragment tagged with the tab's unique id, when
        // that fragment takes the navigation callbacks.
        navigationItem.viewReference?.let { weakReference ->
            weakReference.get()?.let { view ->
                view.setOnClickListener(NavigationTabClickListener(bar, navigationItem) {
                    // Takes no action when the page has no parent fragment or the child tagged
                    // with the tab's unique id does not implement NavigationCallbacks.
                    pageOfTab(tab).getParentFragment()?.let { pageFragment ->
                        when (val child = pageFragment.childFragmentManager.findFragmentByTag(tab.pageConfig.uniqueId)) {
                            is NavigationCallbacks -> child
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

    /**
     * Returns true when the tab got a bar item or became the recent tab. A tab whose sorted
     * position is last on a full bar is pushed to the more sheet at once, so the call returns
     * false unless it was taken as the recent tab.
     */
    override fun addTab(tab: NavigationTab): Boolean {
        // The more item is taken out first, so the sorted index used below lines up with bar item
        // positions; refreshMoreSheet puts it back afterwards.
        removeMoreItem()
        val movedToRecent: Boolean
        val index: Int
        // A duplicate or equal-ranked tab leaves the layout as it is, and -1 is returned.
        if (canAddPage(tab)) {
            if (sortedTabs.size > getMaxTabCount()) {
                // The tab bar is full, so the last tab goes to the more sheet
                val lastTab = sortedTabs.pollLast()!!
                // Example with a maximum of 4: four tabs in the bar plus a new one gives five, so
                // the fifth in sort order loses its bar item and goes to the more sheet.
                removeItem(navigationBar, toTab(lastTab))
                movedToRecent = recentTabTracker.offer(lastTab)
                moreSheet.addTab(lastTab)
            } else {
                movedToRecent = false
            }
            // The tab was pulled from the set when it was the one that overflowed, giving -1 here.
            index = sortedTabs.indexOf(tab)
            if (index >= 0) {
                addItem(navigationBar, tab, index)
            }
        } else {
            index = -1
            movedToRecent = false
        }
        refreshMoreSheet()
        // Only the first tab added in normal use gets selected, and only when the reorderer has no
        // checked id yet.
        if (sortedTabs.size == 1 && !restorePending && !reordering) {
            if (context.tabReorderer.getCheckedUniqueId() == null) {
                context.postOnMainThread(context.activity) { navigationBar.selectItemAt(0) }
            }
        }
        hasCheckedTabs()
        return index >= 0 || movedToRecent
    }

    /**
     * Removes a tab from the bar or more sheet. When a bar tab leaves, the first more sheet tab
     * that isn't the recent tab is moved into the bar, and the more item disappears once no more
     * than one tab would overflow. The first tab is selected again if the removed tab was the one
     * shown.
     */
    override fun deleteTab(tab: NavigationTab): Boolean {
        var changed: Boolean
        val navigationItem = getNavigationItem(tab)
        // True when the tab's bar item is the selected one; a more sheet tab replaces this with
        // its own checked flag below.
        var currentPageRemoved = if (navigationItem != null) isTabSelected(navigationItem) else false
        // Recorded before any removal, because the bar item is removed further down.
        val isRemoved = getNavigationItem(tab) != null
        if (moreSheet.removeTab(tab)) {
            currentPageRemoved = tab.isChecked()
            changed = true
        } else {
            changed = false
        }

        // The promotion candidate is never the recent tab, which already has a bar item.
        val toBeRemoved = moreSheet.sortedTabs.firstOrNull { it != recentTabTracker.recent() }
        // When the removed tab was the recent tab, the tracker has already refilled the slot, so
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
                // The candidate must leave the more sheet before addTab, which rejects a tab that
                // has a bar item and then sorts it into the bar.
                moreSheet.removeTab(toBeRemoved)
                removeItem(navigationBar, tab)
                // The page is added to the dispatcher only when addTab placed the tab in the bar
                // or the recent slot.
                if (addTab(toBeRemoved)) {
                    context.dispatcher.addPage(pageOfTab(toBeRemoved))
                }
            } else {
                removeItem(navigationBar, tab)
            }
        }

        // Example: five tabs total with four in the bar leaves one in the sheet, so the more item
        // is dropped and the sheet closed.
        if (getAllTabs().size <= sortedTabs.size + 1) {
            moreTab?.let {
                removeItem(navigationBar, it)
                moreSheet.dismiss()
            }
        }
        if (currentPageRemoved) { resetToFirstTab() }
        // Unchecking is skipped when this call removed nothing.
        if (changed) { tab.setChecked(false) }
        return changed
    }

    /**
     * Only the first call takes effect; later calls just log a warning.
     */
    fun setMoreTab(item: CheckableTabItem) {
    if (moreTab == null) {
        setCurrentTab(item as NavigationTab)
        refreshMoreSheet()
       } else NavigationLogger.logWarn("more tab is already exists")
    }

    /**
     * Orders are 0 by default, as getItemIndex assumes, so any nonzero bar tab order means a
     * custom arrangement.
     */
    fun hasReorderedTabs(): Boolean {
        return sortedTabs.any { tabOrderOf(it) != 0 }
    }

    /**
     * Rebuilds the bar and more sheet from the given orders, logs which tabs changed place and
     * then checks and selects the tab that was shown before.
     */
    fun attachTab(orders: List<NavigationItemSortData>, tabs: List<NavigationTab>) {
        reordering = true
        // Deleting from the end takes more sheet tabs out before bar tabs, so by the time a bar
        // tab is deleted the sheet is empty and deleteTab has no tab to promote.
        val previousTabs = getAllTabs().toList().asReversed()
        // Records where each tab sat before, keyed by unique id, for the moved-to logs below.
        val wasInMoreSheet = previousTabs.associate { it.pageConfig.uniqueId to moreSheet.containsTab(it) }
        // Read before deleting, since deleteTab may reset to the first tab and change the current
        // page.
        val currentPage = context.dispatcher.getValue()
        val currentTab = if (currentPage != null) tabOfPage(currentPage) else null
        val removedPages = ArrayList<NavigationPage>()
        for (tab in previousTabs) {
            deleteTab(tab)
            NavigationLogger.logInfo(
                "reorderToItems after remove tab(${tab.pageConfig.uniqueId}): -> " +
                    "${sortedTabs.map { it.pageConfig.uniqueId }}|${moreSheet.sortedTabs.map { it.pageConfig.uniqueId }}"
            )
            // Only pages the dispatcher still holds are collected for removal.
            if (context.dispatcher.getItems().contains(pageOfTab(tab))) {
                removedPages.add(pageOfTab(tab))
            }
        }
        // Tabs are looked up in the passed list first, then in the old tabs; an order whose name
        // matches no tab is dropped, and an old tab without an order is not added back.
        val addedTabs = orders.mapNotNull { applyOrder(it, tabs + previousTabs) }
        for (tab in addedTabs) {
            addTab(tab)
            NavigationLogger.logInfo(
                "reorderToItems after add tab(${tab.pageConfig.uniqueId}(${tab.getTitle()}) -> " +
                    "${sortedTabs.map { it.pageConfig.uniqueId }}|${moreSheet.sortedTabs.map { it.pageConfig.uniqueId }}"
            )
            // Gives the reorderer the same priority that applyOrder wrote into the tab.
            context.tabReorderer.setCustomSegmentPriority(tab.pageConfig.uniqueId, tabOrderOf(tab))
        }
        // Stale pages are removed only after every tab is re-added, then the current tab is
        // navigated to.
        for (page in removedPages) {
            // Stale pages go only after every tab is back, so the dispatcher still holds the pages
            // that stay.
            context.dispatcher.removePage(page)
        }
        // Navigates to the tab shown before the rebuild, in relative mode, even if its position
        // changed.
        if (currentTab != null) {
            pageOfTab(currentTab).let { navigateTo(it, true) }
        }
        val isInMoreSheet = getAllTabs().associate { it.pageConfig.uniqueId to moreSheet.containsTab(it) }
        for ((id, inMoreSheet) in isInMoreSheet) {
            // Tabs that were not present before the rebuild have no earlier location and are
            // skipped.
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
        // The checks were cleared while deleting, so the shown tab is checked again in the sheet
        // when it lives there.
        moreSheet.sortedTabs.firstOrNull { it.pageConfig.uniqueId == currentTab?.pageConfig?.uniqueId }?.setChecked(true)
        moreSheet.notifyPagesChanged()
        (getNavigationItem(currentTab) ?: getNavigationItem(moreTab))?.let { navigationBar.selectItem(it) }
        // Recomputes the more tab badge now that the sheet's contents have changed.
        hasCheckedTabs()
        // Cleared last, so nothing during the rebuild triggers a selection or a reset.
        reordering = false
    }

    /**
     * Moves the checked state to a tab opened by a relative page change, without navigating; the
     * more item is highlighted when the tab ends up checked inside the sheet or has no bar item of
     * its own.
     */
    fun onRelativePageSelected(tab: NavigationTab) {
        NavigationLogger.logDebug("onRelativePageSelected: ${tab.pageConfig.uniqueId}")
        for (sortedTab in sortedTabs) {
            sortedTab.setChecked(false)
            getNavigationItem(sortedTab)?.viewReference?.get()?.setChecked(false)
        }
        moreSheet.sortedTabs.forEach { it.setChecked(false) }
        tab.setChecked(true)
        // The sheet's tabs were just unchecked, so a checked sheet tab here can only be the given
        // tab.
        if ((moreSheet.getCheckedTab() != null)) {
            getNavigationItem(moreTab)?.viewReference?.get()?.setChecked(true)
        } else {
            val navigationItem = getNavigationItem(tab)
            if (navigationItem != null) {
                navigationItem.viewReference?.get()?.setChecked(true)
            } else {
                getNavigationItem(moreTab)?.viewReference?.get()?.setChecked(true)
            }
        }
    }

    /**
     * A more sheet tab without its own bar item maps to the more item's view; null is returned
     * when neither applies or the view reference is cleared.
     */
    fun getTabView(tab: NavigationTab): View? {
        var navigationItem = getNavigationItem(tab)
        if (navigationItem == null) {
            navigationItem = if (moreSheet.findTabById(tab.tabId) != null) getNavigationItem(moreTab) else null
        }
        return navigationItem?.viewReference?.get()
    }

    fun showTabBar() {
        navigationBar.visibility = View.VISIBLE
    }

    /**
     * INVISIBLE keeps the bar's layout space, unlike GONE.
     */
    fun hideTabBar() {
        navigationBar.visibility = View.INVISIBLE
    }

    private fun isTabItemSelected(tab: CheckableTabItem?): Boolean {
        return navigationBar.selectedTab == getNavigationItem(tab)
    }

    fun removeMoreItem() {
        getNavigationItem(moreTab)?.let { navigationBar.removeItem(it) }
    }

    /**
     * The first non-negative value wins: the view model's selected index, then the reorderer's
     * home tab count, then 4. For example, a selected index of -1 and a home count of 5 gives 5.
     */
    fun getMaxTabCount(): Int {
        if (viewModel.selectedIndex >= 0) {
            return viewModel.selectedIndex
        }
        if (context.tabReorderer.getHomeTabCount() >= 0) {
            return context.tabReorderer.getHomeTabCount()
        }
        return DEFAULT_MAX_TAB_COUNT
    }

    /**
     * Matches the sort data's name against each tab's unique id; a match gets the sort priority as
     * its order, and a miss gives null.
     */
    private fun applyOrder(
        order: NavigationItemSortData,
        tabs: List<NavigationTab> = getAllTabs(),
    ): NavigationTab? {
        val tab = tabs.firstOrNull { it.pageConfig.uniqueId == order.name } ?: return null
        setTabOrder(tab, order.sortPriority)
        return tab
    }

    /**
     * Can keep one tab from the more sheet shown as an extra bar item, mirrored into the view
     * model's currentTab; every change goes through updateRecentTab.
     */
    private inner class RecentTabTracker {
        /**
         * Decides in offer whether a newly overflowing tab ranks ahead of the current recent tab.
         */
        private val comparator = PageItemComparator()
        private var recentTab: NavigationTab? = null
        /**
         * Set by setRecentTab, after which offer refuses every tab.
         */
        private var locked = false

        /**
         * Reads the view model copy, which is what saveState writes to the bundle.
         */
        fun savedRecentTab() = context.viewModel.currentTab

        fun recent() = recentTab

        /**
         * Returns true when the removed tab was the recent tab; its bar item is removed and the
         * candidate, if any, takes its place with its page added. The candidate goes in one before
         * the last bar item when the more item is present, and at the default position otherwise.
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
                        addItem(navigationBar, toBeRemovedTab, navigationBar.navigationItems.size - 1)
                    } else {
                        addItem(navigationBar, toBeRemovedTab)
                    }
                    context.dispatcher.addPage(pageOfTab(toBeRemovedTab))
                }
                return true
            }
            return false
        }

        /**
         * Puts a tab chosen by the user in the recent slot, replaces any earlier recent item,
         * selects it and locks out later offers.
         */
        fun setRecentTab(tab: NavigationTab) {
            if (!restorePending) {
                return
            }
            locked = true
            // The more item is taken out so the recent tab's item is added before it;
            // refreshMoreSheet puts it back.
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
         * Called for each tab pushed off a full bar. An empty slot takes the tab; otherwise it
         * replaces the current recent tab only when the comparator ranks the current one after it,
         * and the old item is removed.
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

        /**
         * Passing null clears both the slot and the view model value.
         */
        fun updateRecentTab(tab: NavigationTab?) {
            recentTab = tab
            context.viewModel.currentTab = tab?.tabData
        }
    }
}
