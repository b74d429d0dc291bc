package us.zoom.zimmsg.teamchat.tab.repository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import us.zoom.zimmsg.teamchat.tab.model.TabEntry

class TabsAcquisitionRepositoryFactory {
    fun createRepository(scope: CoroutineScope): TabsAcquisitionRepository = TabsAcquisitionRepository(scope)
}

/**
 * The user's tab order for a view model: read from and saved to [TabCatalog]; [tabsFlow] hands out
 * the order on each [refresh].
 */
class TabsAcquisitionRepository(private val scope: CoroutineScope) {

    val tabsFlow: SharedFlow<List<TabEntry>?> = MutableSharedFlow(replay = 1)

    /** The saved order, or null before one is saved. */
    fun getTabs(): List<TabEntry>? = TabCatalog.savedTabs()

    /** The default order. */
    fun getPinnedTabs(): List<TabEntry> = TabCatalog.defaultTabs()

    fun refresh() {
        scope.launch { (tabsFlow as MutableSharedFlow).emit(getTabs() ?: getPinnedTabs()) }
    }

    /** Saves the order; true when it was kept. */
    fun updateTabs(tabs: List<TabEntry>): Boolean = TabCatalog.saveTabs(tabs)

    /** Whether an order is saved; when none is, the default order is saved so that one is. */
    fun isLoaded(): Boolean {
        if (getTabs() != null) {
            return true
        }
        updateTabs(getPinnedTabs())
        return false
    }
}
