/*
 * Keeps navigation state for tabs, pages and ordering in one view model held in a static store,
 * not one per screen. obtain asks a ViewModelProvider over that store for it under a fixed key, so
 * every caller shares one instance. That lasts until sharedScope, once registered as an observer,
 * sees ON_DESTROY and clears the store; the next obtain then creates a fresh, empty instance.
 * reorderTo records the tab count and pushes the new item order to collectors of items.
 */
package us.zoom.android.navigation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class ZmNavigationInternalViewModel : ViewModel() {

    companion object {
        private val storeOwner = NavigationViewModelHolder()

        // Clears the shared view model store once the observed owner is destroyed.
        val sharedScope: LifecycleEventObserver = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                storeOwner.viewModelStore.clear()
            }
        }

        fun obtain(): ZmNavigationInternalViewModel {
            val viewModelStore = storeOwner.viewModelStore
            val factory = storeOwner.defaultViewModelProviderFactory
            val helper = storeOwner.defaultViewModelCreationExtras
            // A new provider is built on each call; the store, not the provider, keeps the
            // instance alive between calls.
            val tmpExtras = ViewModelProvider(viewModelStore, factory, helper)
            val modelClass = ZmNavigationInternalViewModel::class
            val canonicalName = modelClass.qualifiedName
            // qualifiedName is null for local and anonymous classes, and such a class fails here
            // with IllegalArgumentException.
            require(canonicalName != null) { "Local and anonymous classes can not be ViewModels" }
            // The key matches the one ViewModelProvider.get(Class) builds, so both calls return
            // the same stored instance.
            return tmpExtras.get(
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName",
                modelClass.java
            )
        }
    }

    val listeners = hashSetOf<NavigationPageData>()
    val tabs = hashSetOf<NavigationTabData>()
    val checkedTabs = hashSetOf<NavigationTabData>()
    var tabState = NavigationLifecycleOwner()
    /**
     * Starts at -1 and is written only by reorderTo, which stores the tab count in it.
     */
    var selectedIndex = -1
    /**
     * With no replay and no buffer, emit waits until current collectors take the list, and a list
     * emitted with no collector is lost.
     */
    private val itemsFlow: MutableSharedFlow<List<NavigationItemSortData>> = MutableSharedFlow()
    val items: SharedFlow<List<NavigationItemSortData>> = itemsFlow
    var currentTab: NavigationTabData? = null
    var pendingTab: NavigationTabData? = null

    fun reorderTo(tabCount: Int, orderedItems: List<NavigationItemSortData>) {
        NavigationLogger.logDebug("reorderTo tabCount: $tabCount, ${orderedItems.joinToString(",")}")
        selectedIndex = tabCount
        // Emitting inside viewModelScope keeps the caller from suspending; the launch is cancelled
        // if the store is cleared first.
        viewModelScope.launch {
            itemsFlow.emit(orderedItems)
        }
    }

    fun findListener(page: Int): NavigationPageData? {
        // Returns the first entry whose name matches, or null; set order is undefined, so a
        // duplicate name yields either entry.
        return listeners.firstOrNull { it.name == page }
    }

    fun findTab(tab: Int): NavigationTabData? {
        return tabs.firstOrNull { it.name == tab }
    }

    fun hasCheckedTab(): Boolean {
        // Reads isChecked on each entry of tabs; the checkedTabs set is not consulted.
        return tabs.any { it.isChecked }
    }
}
