/*
 * Turns the user's tab arrangement into saved tab entries, and turns stored entries back into tab
 * groups for display. Lists being saved pass through normalizeTabOrder, which puts the "All" entry
 * at the front of the bar, and then go to the repository that the factory builds on
 * viewModelScope. In the other direction, loadCustomizeTabs and resetToDefault read entries from
 * that repository and emit grouped lists on customizeTabFlow. The collector started by
 * registerObservers turns each non-empty repository update into groups on remoteTabFlow. A
 * sidebar-option listener is added at construction, removed in onCleared, and triggers reloads;
 * two atomic flags delay a reload that starts just after a successful emit.
 */
package us.zoom.zimmsg.teamchat.tabreorder

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.ptapp.IMProtos
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.AndroidViewModel
import us.zoom.core.helper.LogHelper
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.teamchat.tab.def.TabGroupHelper
import us.zoom.zimmsg.teamchat.tab.model.TabEntry
import us.zoom.zimmsg.teamchat.tab.model.TabGroup
import us.zoom.zimmsg.teamchat.tab.model.TabItem
import us.zoom.zimmsg.teamchat.tab.model.containsTabName
import us.zoom.zimmsg.teamchat.tab.model.removeDuplicateTabs
import us.zoom.zimmsg.teamchat.tab.repository.TabCatalog
import us.zoom.zimmsg.teamchat.tab.repository.TabOptionChecker
import us.zoom.zimmsg.teamchat.tab.repository.TabsAcquisitionRepositoryFactory
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener

class ReorderTabBarViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Built on first use and tied to viewModelScope, so work the repository starts in that scope
     * is cancelled when the view model is cleared.
     */
    private val tabService by lazy {
        TabsAcquisitionRepositoryFactory().createRepository(viewModelScope)
    }
    /**
     * Guards registerObservers so that repeated initialize calls start only one collector on
     * tabsFlow.
     */
    private var observersRegistered = false
    /**
     * Receives groups from loadCustomizeTabs and resetToDefault. It has no replay, so an emission
     * made while nothing is collecting is lost.
     */
    private val customizeTabFlow =
        MutableSharedFlow<List<TabGroup>>()
    /**
     * Receives groups built from each non-empty tabsFlow value by the collector in
     * registerObservers.
     */
    private val remoteTabFlow =
        MutableSharedFlow<List<TabGroup>>()
    /**
     * Set to true for DELAY_MS after loadCustomizeTabs emits successfully. A load that starts
     * during that window waits DELAY_MS before it reads tabs.
     */
    private val isRefreshing = AtomicBoolean()
    /**
     * Only read and cleared here, but a true value also makes loadCustomizeTabs wait DELAY_MS
     * first.
     */
    private val isPending = AtomicBoolean()

    /**
     * Forwards the messenger callback to the private handler, which picks the update types that
     * cause a reload.
     */
    private val sidebarListener = object : SimpleZoomMessengerUIListener() {
        override fun Notify_SidebarOptionUpdate(para: IMProtos.SidebarSettingInfoPara) {
            this@ReorderTabBarViewModel.notify_SidebarOptionUpdate(para)
        }
    }

    /**
     * Registered in the constructor and paired with the removal in onCleared, so the listener
     * cannot outlive the view model.
     */
    init {
        MessengerModule.getInstance().getMessengerUIListenerMgr().apply {
            addListener(sidebarListener)
        }
    }

    public override fun onCleared() {
        MessengerModule.getInstance().getMessengerUIListenerMgr().apply {
            removeListener(sidebarListener)
        }
    }

    /**
     * Returns the mutable flow itself, so callers can emit into it as well as collect from it.
     */
    fun getCustomizeTabFlow(): MutableSharedFlow<List<TabGroup>> {
        return customizeTabFlow
    }

    fun getRemoteTabFlow(): MutableSharedFlow<List<TabGroup>> {
        return remoteTabFlow
    }

    // Pin type 1 is the tab bar, 0 is the more category.
    private fun normalizeTabOrder(saveTabList: MutableList<TabEntry>): List<TabEntry> {
        // Three outcomes: "All" is already first, so it is only pinned; "All" is elsewhere, so it
        // moves to the front; "All" is absent, so it is inserted and every entry is reindexed.
        if (saveTabList.containsTabName("All")) {
            val allTabIndex = saveTabList.indexOfFirst { it.name == "All" }
            if (allTabIndex > -1) {
                saveTabList[allTabIndex].pinType = 1
            }
            // Example: [A(index 0), B(1), All(2)] becomes [All(0), A(2), B(1)]. A takes All's old
            // index, All gets 0, and B's index stays as it was even though its position shifts.
            if (allTabIndex > -1 && allTabIndex != 0) {
                val firstItem = saveTabList.first()
                firstItem.index = allTabIndex.toLong()

                // firstItem was just read from position 0, so this gives the insert position for
                // "All".
                val firstItemIndex = saveTabList.indexOf(firstItem)
                val allTabItem = saveTabList.removeAt(allTabIndex)
                allTabItem.index = 0L
                saveTabList.add(firstItemIndex, allTabItem)
            }
        } else {
            // If the "All" tab doesn't exist in the list, add it at the front and reindex the list.
            saveTabList.add(0, TabEntry("All", 0, 1))
            // Here every entry is reindexed by position, so [A, B] becomes [All 0, A 1, B 2].
            saveTabList.forEachIndexed { index, tabEntry ->
                tabEntry.index = index.toLong()
            }
        }

        // Returns the same list it was given, now changed in place, and the entries inside it are
        // changed too.
        return saveTabList
    }

    /**
     * Saves an arrangement from the UI. Names are mapped to resource keys and groups to category
     * types, both through TabCatalog.
     */
    fun reorderTabBar(result: List<TabItem>) {
        if (result.isEmpty()) {
            LogHelper.e(TAG, "[reorderTabBar] result list is empty.")
            return
        }
        viewModelScope.launch {
            val saveTabList = ArrayList<TabEntry>(result.size)
            result.forEach {
                // A single tab with no resource key cancels the whole save, so the repository
                // never receives a partial list.
                val resKey = TabCatalog.getResKeyForName(it.tab.name)
                if (resKey != null) {
                    val saveTabEntry = TabEntry(
                        resKey,
                        it.index.toLong(),
                        TabCatalog.getCategoryType(it.group.key),
                    )
                    saveTabList.add(saveTabEntry)
                } else {
                    LogHelper.w(TAG, "There is no any vendor name matched with ${it.tab.name}.")
                    return@launch
                }
            }
            // The ArrayList copy is a new list, but it holds the same TabEntry objects, so
            // normalizing still changes their index and pinType.
            tabService.updateTabs(normalizeTabOrder(ArrayList(saveTabList)))
        }
    }

    /**
     * Runs on the caller's thread and keeps raw tab names, unlike reorderTabBar. Only groups keyed
     * "tabBar" (pin type 1) or "moreCategory" (pin type 0) are saved; groups with any other key
     * are dropped.
     */
    fun updateTabList(list: List<TabGroup>) {
        LogHelper.e(TAG, "[updateTabList] starts.")
        val saveTabList = ArrayList<TabEntry>()
        list.forEach { it1 ->
            if (it1.key == "tabBar") {
                it1.tabItems.forEach {
                    val saveTabEntry = TabEntry(
                        it.tab.name,
                        it.index.toLong(),
                        1,
                    )
                    saveTabList.add(saveTabEntry)
                }
            } else if (it1.key == "moreCategory") {
                it1.tabItems.forEach {
                    val saveTabEntry = TabEntry(
                        it.tab.name,
                        it.index.toLong(),
                        0,
                    )
                    saveTabList.add(saveTabEntry)
                }
            }
        }
        // If no group matched, updateTabs is not called, so an empty or unrecognised input leaves
        // the stored order unchanged.
        if (saveTabList.isNotEmpty()) {
            val result = tabService.updateTabs(normalizeTabOrder(saveTabList))
            LogHelper.e(TAG, "[updateTabList] update result=$result")
        }
    }

    /**
     * Starts the collector before asking for a refresh. Calling this again only repeats the
     * refresh.
     */
    fun initialize() {
        registerObservers()
        tabService.refresh()
    }

    /**
     * Rebuilds the groups from the pinned tabs alone and emits them on customizeTabFlow. Nothing
     * is saved to the repository here.
     */
    fun resetToDefault() {
        LogHelper.e(TAG, "[resetToDefault] starts.")
        viewModelScope.launch {
            val tabs = tabService.getPinnedTabs()
            val filteredMutableList = tabs.toMutableList().removeDuplicateTabs()
            // "All" is left out of both groups; normalizeTabOrder adds it back when a list is
            // saved.
            filteredMutableList.removeIf { it.name == "All" }
            val moreTabGroup = TabGroupHelper.getMoreCategory().copy()
            val barTabGroup = TabGroupHelper.getTabBarCategory().copy()

            // Despite its name, moreList holds the pin-type-1 (tab bar) items, sorted by stored
            // index. Entries whose key is unknown to MMCLTabItemDef are dropped.
            val moreList = filteredMutableList.map {
                val tab = MMCLTabItemDef.fromTabKey(it.name)
                val descriptor = tab?.tab
                if (descriptor != null && it.pinType == 1) {
                    TabItem(
                        group = barTabGroup,
                        descriptor = descriptor,
                        index = it.index.toInt(),
                        isVisible = false,
                        isSelected = false,
                        isEnable = TabOptionChecker.isTabEnabled(it.name),
                    )
                } else {
                    null
                }
            }.filterNotNull().sortedBy { tab ->
                tab.index
            }

            // allList holds the pin-type-0 (more category) items. An entry with any pin type other
            // than 0 or 1 lands in neither list.
            val allList = filteredMutableList.map {
                val tab = MMCLTabItemDef.fromTabKey(it.name)
                val descriptor = tab?.tab
                if (descriptor != null && it.pinType == 0) {
                    TabItem(
                        group = moreTabGroup,
                        descriptor = descriptor,
                        index = it.index.toInt(),
                        isVisible = false,
                        isSelected = false,
                        isEnable = TabOptionChecker.isTabEnabled(it.name),
                    )
                } else {
                    null
                }
            }.filterNotNull().sortedBy { tab ->
                tab.index
            }

            // The value the chained helper calls return is not kept; categories is the list that
            // gets checked and emitted.
            val categories = TabGroupHelper.createDefaultCategories()
            // Tab bar items go to the first category, more-category items to the last.
            TabGroupHelper.addItemsToLastCategory(
                TabGroupHelper.addItemsToFirstCategory(categories, moreList),
                allList
            )

            if (categories.isNotEmpty())
                customizeTabFlow.emit(categories)
            else
                LogHelper.e(TAG, "[resetToDefault] tab list is null.")
        }
    }

    /**
     * Launches a collector that runs for the life of viewModelScope. The flag is set right after
     * the launch, before the collector has received anything.
     */
    private fun registerObservers() {
        if (observersRegistered) {
            return // Observers are already registered, no need to register again
        }
        LogHelper.e(TAG, "[registerObservers] starts to register observers.")
        viewModelScope.launch {
            tabService.tabsFlow.collect {
                // A null or empty update emits nothing, so remoteTabFlow keeps whatever it last
                // delivered.
                if (!it.isNullOrEmpty()) {
                    val filteredMutableList = it.toMutableList().removeDuplicateTabs()
                    val moreTabGroup = TabGroupHelper.getMoreCategory().copy()
                    val barTabGroup = TabGroupHelper.getTabBarCategory().copy()

                    val moreList = filteredMutableList.map {
                        val tab = MMCLTabItemDef.fromTabKey(it.name)
                        val descriptor = tab?.tab
                        // "All" is filtered out here by the condition rather than removed from the
                        // list first, and the result is the same.
                        if (it.name != "All" && descriptor != null && it.pinType == 1) {
                            TabItem(
                                group = barTabGroup,
                                descriptor = descriptor,
                                index = it.index.toInt(),
                                isVisible = false,
                                isSelected = false,
                                isEnable = TabOptionChecker.isTabEnabled(it.name),
                            )
                        } else {
                            null
                        }
                    }.filterNotNull().sortedBy { tab ->
                        tab.index
                    }

                    val allList = filteredMutableList.map {
                        val tab = MMCLTabItemDef.fromTabKey(it.name)
                        val descriptor = tab?.tab
                        if (it.name != "All" && descriptor != null && it.pinType == 0) {
                            TabItem(
                                group = moreTabGroup,
                                descriptor = descriptor,
                                index = it.index.toInt(),
                                isVisible = false,
                                isSelected = false,
                                isEnable = TabOptionChecker.isTabEnabled(it.name),
                            )
                        } else {
                            null
                        }
                    }.filterNotNull().sortedBy { tab ->
                        tab.index
                    }

                    val categories = TabGroupHelper.createDefaultCategories()
                    // Tab bar items go to the first category, more-category items to the last.
                    TabGroupHelper.addItemsToLastCategory(
                        TabGroupHelper.addItemsToFirstCategory(categories, moreList),
                        allList
                    )
                    // Emitted on every update without a check for emptiness, unlike the
                    // customizeTabFlow paths.
                    remoteTabFlow.emit(categories)
                } else {
                    LogHelper.e(TAG, "[tabService_remoteTabList] remote tab is null.")
                }
            }
        }
        observersRegistered = true
    }

    /**
     * Only update types 0 and 1 trigger a reload; any other type is logged and ignored.
     */
    private fun notify_SidebarOptionUpdate(para: IMProtos.SidebarSettingInfoPara) {
        LogHelper.e(TAG, "[notify_SidebarOptionUpdate] try to update the list.")
        when (para.updateType) {
            0, 1 -> {
                loadCustomizeTabs()
            }
        }
    }

    /**
     * count is the retry depth. A failed attempt retries while count < 2, so there are at most
     * three attempts (0, 1, 2), and each retry runs in a new coroutine.
     */
    fun loadCustomizeTabs(count: Int = 0) {
        LogHelper.e(TAG, "[getCustomizeTabList] starts $count count.")
        viewModelScope.launch {
            // Example: a sidebar update arriving 300 ms after a successful emit finds isRefreshing
            // true and waits a full 1000 ms. The wait happens only once, even if the flag is still
            // set afterwards.
            if (isRefreshing.get() || isPending.get()) {
                delay(DELAY_MS)
            }
            isPending.set(false)
            var needRefresh = false
            var tabs = tabService.getTabs()
            // When there are no tabs, the pinned defaults are used instead, and needRefresh
            // records that so tabService.isLoaded() is called after the emit.
            if (tabs.isNullOrEmpty()) {
                needRefresh = true
                tabs = tabService.getPinnedTabs()
            } else {
                LogHelper.e(
                        TAG,
                        "[getCustomizeTabList] list=" +
                                tabs.joinToString(",") { "${it.name}:${it.pinType}" }
                )
            }
            // The list is used only if "All" exists and has pin type 1. Otherwise the else branch
            // retries without emitting anything.
            val filteredMutableList = tabs.toMutableList().removeDuplicateTabs()
            // When the "All" tab doesn't appear in the list, or it isn't pinned to the tab bar,
            // the data is loaded again, at most two more times.
            if (filteredMutableList.find { it.name == "All" }?.pinType == 1) {
                filteredMutableList.removeIf { it.name == "All" }
                val moreTabGroup = TabGroupHelper.getMoreCategory().copy()
                val barTabGroup = TabGroupHelper.getTabBarCategory().copy()

                val moreList = filteredMutableList.map {
                    val tab = MMCLTabItemDef.fromTabKey(it.name)
                    val descriptor = tab?.tab
                    if (descriptor != null && it.pinType == 1) {
                        TabItem(
                            group = barTabGroup,
                            descriptor = descriptor,
                            index = it.index.toInt(),
                            isVisible = false,
                            isSelected = false,
                            isEnable = TabOptionChecker.isTabEnabled(it.name),
                        )
                    } else {
                        null
                    }
                }.filterNotNull().sortedBy { tab ->
                    tab.index
                }

                val allList = filteredMutableList.map {
                    val tab = MMCLTabItemDef.fromTabKey(it.name)
                    val descriptor = tab?.tab
                    if (descriptor != null && it.pinType == 0) {
                        TabItem(
                            group = moreTabGroup,
                            descriptor = descriptor,
                            index = it.index.toInt(),
                            isVisible = false,
                            isSelected = false,
                            isEnable = TabOptionChecker.isTabEnabled(it.name),
                        )
                    } else {
                        null
                    }
                }.filterNotNull().sortedBy { tab ->
                    tab.index
                }

                val categories = TabGroupHelper.createDefaultCategories()
                // Tab bar items go to the first category, more-category items to the last.
                TabGroupHelper.addItemsToLastCategory(
                    TabGroupHelper.addItemsToFirstCategory(categories, moreList),
                    allList
                )

                // Emits only when categories is non-empty. An empty result takes the retry path
                // instead of emitting.
                if (categories.isNotEmpty()) {
                    customizeTabFlow.emit(categories)

                    // The pinned defaults were used because no tabs were available.
                    if (needRefresh) {
                        tabService.isLoaded()
                    }
                } else {
                    LogHelper.e(TAG, "[getCustomizeTabList] tab list is null.")

                    // tabService.isLoaded() is called before each retry. When count reaches 2, the
                    // coroutine ends without emitting.
                    if (count < 2) {
                        tabService.isLoaded()
                        loadCustomizeTabs(count + 1)
                    }
                    return@launch
                }
            } else {
                // Same retry rule for a missing or unpinned "All": after the attempt at count 2
                // fails, the reload stops.
                if (count < 2) {
                    LogHelper.e(TAG, "[getCustomizeTabList] tab list is not illegal.")

                    tabService.isLoaded()
                    loadCustomizeTabs(count + 1)
                }
                return@launch
            }

            // Reached only after a successful emit. It opens a one-second window in which new
            // loads wait, so bursts of updates do not re-emit back to back.
            isPending.set(false)
            isRefreshing.set(true)
            delay(DELAY_MS)
            isRefreshing.set(false)
        }
    }

    companion object {
        private const val TAG = "ReorderTabBarViewModel"
        /**
         * In milliseconds; used both as the wait before a load and as the length of the window
         * after an emit.
         */
        private const val DELAY_MS = 1000L
    }
}
