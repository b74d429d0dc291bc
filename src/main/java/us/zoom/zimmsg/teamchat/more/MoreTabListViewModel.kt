package us.zoom.zimmsg.teamchat.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef
import us.zoom.zimmsg.teamchat.tab.def.TabGroupHelper
import us.zoom.zimmsg.teamchat.tab.model.TabItem
import us.zoom.zimmsg.teamchat.tab.repository.TabCatalog
import us.zoom.zimmsg.teamchat.tab.repository.TabOptionChecker
import us.zoom.zmsg.model.ConsumableEvent
import us.zoom.zmsg.viewmodel.DataState

/**
 * The More tab's list: the tabs the tab bar does not show, by the keys the team chat page hands
 * over. A tab the account can't use is hidden; a refresh shows or hides tabs as that changes.
 */
class MoreTabListViewModel : ViewModel() {

    private val _tabListState = MutableStateFlow<DataState<List<TabItem>>>(DataState.factory.loading())
    val tabListState: StateFlow<DataState<List<TabItem>>> = _tabListState

    /** Tabs whose state changed on a refresh. */
    val tabListFlow: SharedFlow<ConsumableEvent<List<TabItem>>> = MutableSharedFlow(extraBufferCapacity = 1)

    val showTabFlow: SharedFlow<ConsumableEvent<TabItem>> = MutableSharedFlow(extraBufferCapacity = 16)

    val hideTabFlow: SharedFlow<ConsumableEvent<TabItem>> = MutableSharedFlow(extraBufferCapacity = 16)

    private var tabs: List<TabItem> = emptyList()

    private var refreshJob: Job? = null

    /** Starts with the tabs the user's order puts under More (the default order until one is saved). */
    fun loadTabs() {
        val order = TabCatalog.savedTabs() ?: TabCatalog.defaultTabs()
        setTabKeys(order.filter { it.pinType == 0 }.sortedBy { it.index }.map { it.name })
    }

    fun setTabKeys(tabKeys: List<String>) {
        tabs = tabKeys.mapNotNull { key ->
            val def = MMCLTabItemDef.fromTabKey(key) ?: return@mapNotNull null
            val enabled = TabOptionChecker.isTabEnabled(key)
            TabItem(TabGroupHelper.getMoreCategory(), def.tab.copy(), 0, enabled, false, enabled)
        }.onEachIndexed { index, tab -> tab.index = index }
        _tabListState.value = DataState.factory.success(tabs.ifEmpty { null })
    }

    /** Shows or hides each tab whose availability changed since the list was made. */
    fun refreshTabs() {
        val changed = tabs.filter { it.isEnable != TabOptionChecker.isTabEnabled(it.tab.name) }
        if (changed.isEmpty()) {
            return
        }
        changed.forEach {
            it.isEnable = !it.isEnable
            it.isVisible = it.isEnable
            val flow = if (it.isEnable) showTabFlow else hideTabFlow
            (flow as MutableSharedFlow).tryEmit(ConsumableEvent(it))
        }
        (tabListFlow as MutableSharedFlow).tryEmit(ConsumableEvent(changed))
    }

    /** Refreshes once the tab bar's changes settle (a later request replaces an earlier one). */
    fun scheduleRefresh() {
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch {
            delay(REFRESH_DELAY_MS)
            refreshTabs()
        }
    }

    companion object {
        private const val REFRESH_DELAY_MS = 300L

        /** The posted refresh: a refresh still waiting is let go, and the tabs' states are checked now. */
        @JvmStatic
        fun resetRefreshingEntry(viewModel: MoreTabListViewModel) {
            viewModel.refreshJob?.cancel()
            viewModel.refreshJob = null
            viewModel.refreshTabs()
        }
    }
}
