package us.zoom.android.navigation

import androidx.lifecycle.ViewModel
import unnamed.CoroutineBuilders
import unnamed.LifecycleState
import unnamed.MutableSharedFlowKt
import unnamed.PagerInternals
import unnamed.StateChangeObserver
import unnamed.ViewModelHelper
import unnamed.ViewModelScopes
import unnamed.a95
import unnamed.ip4
import unnamed.nq3

class ZmNavigationInternalViewModel : ViewModel() {

    companion object {
        /**
         * One store lives in the companion, so every obtain() returns the same instance until the
         * store is cleared.
         */
        private val storeOwner = NavigationViewModelHolder()

        // Clears the shared view model store once the observed owner is destroyed.
        val sharedScope: StateChangeObserver = StateChangeObserver { _, event ->
            if (event == LifecycleState.ON_DESTROY) {
                // After this the next obtain() builds a new instance with empty sets and
                // selectedIndex -1.
                storeOwner.viewModelStore.clear()
            }
        }

        fun obtain(): ZmNavigationInternalViewModel {
            val viewModelStore = storeOwner.viewModelStore
            val factory = ViewModelHelper.defaultFactory(storeOwner)
            val helper = ViewModelHelper.defaultExtras(storeOwner)
            val tmpExtras = PagerInternals(viewModelStore, factory, helper)
            val modelClass = ip4.classOf(ZmNavigationInternalViewModel::class.java)
            val canonicalName = modelClass.qualifiedName
            // qualifiedName is null for local and anonymous classes, and the key is built from it.
            require(canonicalName != null) { "Local and anonymous classes can not be ViewModels" }
            return tmpExtras.getViewModel(
                modelClass,
                "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
            ) as ZmNavigationInternalViewModel
        }
    }

    val listeners = hashSetOf<NavigationPageData>()
    val tabs = hashSetOf<NavigationTabData>()
    val checkedTabs = hashSetOf<NavigationTabData>()
    var tabState = NavigationLifecycleOwner()
    var selectedIndex = -1
    private val itemsFlow: nq3<List<NavigationItemSortData>> = MutableSharedFlowKt.create()
    val items: a95<List<NavigationItemSortData>> = itemsFlow
    var currentTab: NavigationTabData? = null
    var pendingTab: NavigationTabData? = null

    fun reorderTo(tabCount: Int, orderedItems: List<NavigationItemSortData>) {
        NavigationLogger.d("reorderTo tabCount: $tabCount, ${orderedItems.joinToString(",")}")
        // selectedIndex changes at once, while collectors see the list only after the launched
        // emit runs.
        selectedIndex = tabCount
        CoroutineBuilders.launch(ViewModelScopes.scopeOf(this)) {
            itemsFlow.emit(orderedItems)
        }
    }

    fun findListener(page: Int): NavigationPageData? {
        // Hash sets have no order, so if two entries share a name either one may be returned.
        return listeners.firstOrNull { it.name == page }
    }

    fun findTab(tab: Int): NavigationTabData? {
        return tabs.firstOrNull { it.name == tab }
    }

    fun hasCheckedTab(): Boolean {
        // Reads each tab's isChecked flag and does not consult checkedTabs.
        return tabs.any { it.isChecked }
    }
}
