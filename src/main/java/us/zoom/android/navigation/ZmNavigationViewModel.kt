/*
 * A ViewModel that fronts a navigation context: it reads an on/off flag from saved state once and
 * passes most calls on to the context's supervisor, pager dispatcher, tab, top-bar, session and
 * More-sheet controllers. Nearly every public call goes through runIfReady, so it returns null,
 * false or an empty collection unless the flag is true and attachContext has run. Lookups about
 * the checked tab go through withCurrentTab, which logs and returns null when no tab is checked. A
 * few members (getTopBar, getPrimaryTab, the More-sheet listener methods, runWhenReady,
 * runOnSupervisor) skip that gate and need only a context.
 */
package us.zoom.android.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle

class ZmNavigationViewModel(
    private val store: SavedStateHandle,
) : ViewModel() {
    companion object {
        const val NEW_NAV_FRAMEWORK_KEY = "new_nav_framework_enabled"
    }

    private var navigationContext: ZmNavigationContext? = null
    /**
     * Evaluated once on first use, so later writes to this key in the SavedStateHandle are not
     * seen. A missing key or a null value gives false, and a stored value that is not a Boolean
     * makes the cast throw.
     */
    private val featureEnabledLazy = lazy {
        (store.get<Any>(NEW_NAV_FRAMEWORK_KEY) as Boolean?) ?: false
    }
    /**
     * Set only by attachContext and never cleared here, so after one attach the gate depends on
     * the flag alone.
     */
    private var contextAttached = false

    /**
     * Swaps the context without marking it attached: if attachContext has never run, gated calls
     * still return null. Passing null makes the ungated getters return null, while contextAttached
     * keeps its earlier value.
     */
    fun setContext(context: ZmNavigationContext?) {
        navigationContext = context
    }

    fun attachContext(context: ZmNavigationContext) {
        navigationContext = context
        contextAttached = true
    }

    fun getContext(): ZmNavigationContext? = navigationContext

    private fun getSupervisor(): ZmNavigationSupervisor? = navigationContext?.supervisor

    private fun getDispatcher(): NavigationPagerController? = navigationContext?.dispatcher

    private fun getTabsController(): ZmNavigationTabsController? = navigationContext?.tabsController

    private fun getTopBarController(): ZmNavigationTopBarController? = navigationContext?.topBarController

    /**
     * The session controller is the context's tabReorderer, the same object runWhenReady uses to
     * defer work until login.
     */
    private fun getSessionController(): NavigationUserSession? = navigationContext?.tabReorderer

    private fun getMoreSheetController(): ZmNavigationMoreSheetController? = navigationContext?.moreSheetController

    /**
     * Not gated by runIfReady, so this and getPrimaryTab answer whenever a context is set, even
     * with the flag off.
     */
    fun getTopBar(): TopBarAvatarState? = getTopBarController()?.getTopBarState()

    fun getPrimaryTab(): NavigationItem2? = getTabsController()?.getPrimaryTab()

    fun getMoreTab(): CheckableTabItem? = runIfReady { getTabsController()?.getMoreTab() }

    val currentTopBar: NavigationPageView?
        get() = withCurrentTab("getCurrentPage") { tab -> tab.pageConfig.getPanel() }

    fun getCurrentTab(): NavigationItem2? = runIfReady { getTabsController()?.getCheckedTab() }

    fun getCurrentPage(): NavigationPage? {
        // The page content is cast to NavigationPage?, so content of another type makes this
        // throw.
        return withCurrentTab("getCurrentPage") { tab -> tab.pageConfig.getPageContent() as NavigationPage? }
    }

    fun getCurrentUniqueId(): String? =
        withCurrentTab("getCurrentUniqueId") { tab -> tab.pageConfig.getUniqueId() }

    fun getResumingFragment(): Fragment? =
        withCurrentTab("getResumingFragment") { tab -> tab.pageConfig.getPageContent().getFragment() }

    fun getItems(): Set<PageNavigationItem> = runIfReady { getSupervisor()?.getItems() } ?: emptySet()

    fun getActiveFragments(): List<Fragment> = runIfReady { getDispatcher()?.getFragments() } ?: emptyList()

    /**
     * Checks the flag but not contextAttached, so a context given through setContext is enough
     * here.
     */
    fun isSessionActive(): Boolean {
        if (!isFeatureEnabled()) return false
        return getSessionController()?.isLogged() ?: false
    }

    fun isFeatureEnabled(): Boolean = featureEnabledLazy.value

    fun hideTabBar(): Unit? = runIfReady {
        getTabsController()?.hideTabBar()
    }

    fun showTabBar(): Unit? = runIfReady {
        getTabsController()?.showTabBar()
    }

    /**
     * Returns false when the gate is closed or no page is current; otherwise the page's
     * isFragmentReady result decides whether back is consumed.
     */
    fun onBackPressed(): Boolean = runIfReady {
        val supervisor = getSupervisor()
        // A customized supervisor (its More sheet up) always consumes back, closing the sheet,
        // before the current page is asked.
        if (supervisor != null && supervisor.isCustomized()) {
            getMoreSheetController()?.dismiss()
            return@runIfReady true
        }
        val page = getCurrentPage() ?: return@runIfReady false
        page.isFragmentReady()
    } ?: false

    fun onUserLoggedOut(): Unit? = runIfReady {
        // The session is changed before the active fragments are told, so a NavigationTarget
        // reacting to onLoggedOut already sees it cleared. Only active fragments that implement
        // NavigationTarget are notified.
        getSessionController()?.clear()
        getActiveFragments().filterIsInstance<NavigationTarget>().forEach { it.onLoggedOut() }
    }

    fun onUserLoggedIn(userData: ZmNavigationUserData): Unit? = runIfReady {
        getSessionController()?.add(userData)
        getActiveFragments().filterIsInstance<NavigationTarget>().forEach { it.onLoggedIn() }
    }

    fun onRestoreInstanceState(savedInstanceState: Bundle): Unit? = runIfReady {
        getSupervisor()?.restoreState(savedInstanceState)
    }

    fun onSaveInstanceState(outState: Bundle): Unit? = runIfReady {
        getSupervisor()?.saveState(outState)
    }

    /**
     * A fragment with no arguments logs an error and yields null. One with arguments but no
     * "unique.id" string yields null without logging.
     */
    fun getNavigationItemByFragment(fragment: Fragment): PageNavigationItem? = runIfReady {
        val args = fragment.arguments
        if (args != null) {
            val uniqueId = args.getString("unique.id") ?: return@runIfReady null
            return@runIfReady getSupervisor()?.getItem(uniqueId)
        }
        NavigationLogger.logError("fragment should never be null.")
        null
    }

    /**
     * Only checks that the arguments carry a "unique.id" string; it does not ask the supervisor
     * whether that id is known.
     */
    fun isFragmentIn(fragment: Fragment): Boolean = runIfReady {
        (fragment.arguments?.getString("unique.id", null)) != null
    } ?: false

    fun getContentFragment(uniqueId: String): Fragment? = runIfReady {
        getItemByUniqueId(uniqueId)?.getPageContent()?.getFragment()
    }

    fun getItemByUniqueId(uniqueId: String): PageNavigationItem? = runIfReady {
        getSupervisor()?.getItem(uniqueId)
    }

    fun openPage(uniqueId: String): Unit? = runIfReady {
        getDispatcher()?.openPage(uniqueId)
    }

    fun setCurrentTab(uniqueId: String): Unit? = runIfReady {
        val item = getItemByUniqueId(uniqueId)
        if (item == null) {
            val msg = "ZmNavigationViewModel.setCurrentTab: navigation item is not found. ${uniqueId}"
            NavigationLogger.logError(msg)
            // Returns Unit rather than null, so once the gate is open a caller gets Unit whether
            // or not the id was found.
            return@runIfReady Unit
        }
        setCurrentTab(item.getTab())
    }

    fun setCurrentTab(itemTab: NavigationItem2): Unit? = runIfReady {
        // The tab must be a NavigationTab, or this cast throws.
        val tab = itemTab as NavigationTab
        // isEnabled returns a function, which is called here, so enablement is judged at the
        // moment of selection.
        if (tab.pageConfig.isEnabled().invoke()) {
            getTabsController()?.onSelected(tab)
        } else {
            NavigationLogger.logError("${tab.pageConfig.getUniqueId()} tab is not enabled")
            Unit
        }
    }

    fun setCurrentTabIndex(index: Int): Unit? = runIfReady {
        getTabsController()?.scrollToIndex(index)
    }

    fun addItemFilter(itemFilter: ItemFilter): Unit? = runIfReady {
        getSupervisor()?.addFilter(itemFilter)
    }

    fun addMoreSheetItem(listener: MoreMenuListener) {
        getMoreSheetController()?.addSheetListener(listener)
    }

    fun removeMoreSheetItem(listener: MoreMenuListener) {
        getMoreSheetController()?.removeSheetListener(listener)
    }

    fun registerOnTabSelectedListener(listener: NavigationSelectionListener): Unit? = runIfReady {
        getTabsController()?.addListenerDirect(listener)
    }

    fun registerOnTabSelectedListenerWithLifecycle(
        listener: NavigationSelectionListener,
        lifecycleOwner: LifecycleOwner = navigationContext?.activity
            ?: ZmNavigationInternalViewModel.obtain().tabState,
    ): Unit? = runIfReady {
        getTabsController()?.addListener(lifecycleOwner, listener)
    }

    fun unregisterOnTabSelectedListener(listener: NavigationSelectionListener): Unit? = runIfReady {
        getTabsController()?.removeListener(listener)
    }

    fun runWhenReady(block: () -> Unit) {
        // Not gated by the flag; with no context the block is dropped, otherwise it is deferred
        // through the session controller until login, tied to the context's activity.
        val context = navigationContext ?: return
        context.tabReorderer.runOnLogin(context.activity) {
            block.invoke()
        }
    }

    // Runs the block only when the new navigation framework is enabled and a context is attached.
    private fun <T> runIfReady(block: () -> T): T? {
        // Both conditions must hold. For example, with the flag true but only setContext called,
        // every gated call returns null.
        if (isFeatureEnabled() && contextAttached) {
            return block.invoke()
        }
        return null
    }

    fun runOnSupervisor(action: ZmNavigationSupervisor.() -> Unit) {
        // Like runWhenReady, this skips the gate; the action runs on the supervisor through its
        // runOnLogin, and nothing happens without a supervisor.
        val supervisor = getSupervisor() ?: return
        supervisor.runOnLogin {
            action.invoke(supervisor)
        }
    }

    /**
     * A null result can mean a closed gate, no context, or an action that itself returned null.
     */
    fun <T> withNavigationContext(action: (ZmNavigationContext) -> T): T? = runIfReady {
        val ctx = getContext() ?: return@runIfReady null
        action.invoke(ctx)
    }

    private fun <T> withCurrentTab(method: String, callback: (NavigationTab) -> T): T? = runIfReady {
        val tab = getCurrentTab() as NavigationTab?
        if (tab == null) {
            NavigationLogger.logError("$method: current tab is null.")
            return@runIfReady null
        }
        callback.invoke(tab)
    }
}
