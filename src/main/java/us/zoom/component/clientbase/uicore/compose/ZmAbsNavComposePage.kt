/*
 * Hosts a set of child compose pages behind a Navigation Compose NavHost, with one destination per
 * route, and keeps the nav controller in step with a route state flow that subclasses provide.
 * MainPage opens the start page once and then handles each route the flow emits: it closes the
 * page for the current destination, opens the new one and navigates to it. Destination changes
 * made by the nav controller are written back through setCurrentRoute. Child pages sit in the
 * inherited childPages map, which is created on first open, and all routed pages are closed when
 * this page is removed from the screen.
 */
package us.zoom.component.clientbase.uicore.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.flow.StateFlow
import us.zoom.core.helper.LogHelper

abstract class ZmAbsNavComposePage(
    private val controller: ZmAbsComposePageController,
    private val state: ComposePageHost,
    private val parent: ZmAbsComposePage?
) : ZmAbsComposePage(controller, state, parent) {

    abstract fun createPage(route: String): ZmAbsComposePage?

    abstract fun getRoutes(): List<String>

    abstract fun getStartRoute(): String

    abstract fun destroyPage(route: String)

    abstract val currentRouteFlow: StateFlow<String>

    abstract fun setCurrentRoute(route: String?)

    @Composable
    override fun MainPage() {
        super.MainPage()

        val navController = rememberNavController()

        // remember runs this only in the first composition, so recompositions do not open the
        // start page again.
        val startDestination = remember {
            getStartRoute().also {
                openPage(it)
            }
        }

        NavHost(navController = navController, startDestination = startDestination) {
            getRoutes().forEach { route ->
                composable(route) {
                    // Renders nothing while the route's page has not been opened or createPage
                    // returned null for it.
                    childPages?.get(route)?.MainPage()
                }
            }
        }

        FloatingContent()

        // navigate the controller whenever the current route changes
        LaunchedEffect(true) {
            currentRouteFlow.collect { route ->
                val preRoute = navController.currentDestination?.route
                // Already showing this route, so the page is not closed; it is prepared again only
                // when it was closed earlier (e.g. after a back-stack pop).
                if (preRoute == route) {
                    if (childPages?.containsKey(route) != true) {
                        openPage(route)
                    }
                    return@collect
                }
                // Example: "a" is shown and the flow emits "b". The "a" page is destroyed and
                // dropped, the "b" page is prepared, and then the controller navigates.
                if (preRoute != null) {
                    closePage(preRoute)
                }
                openPage(route)
                navController.navigate(route)
            }
        }

        DisposableEffect(navController) {
            val listener = NavController.OnDestinationChangedListener { controller, destination, arguments ->
                LogHelper.i(TAG, "onDestinationChanged called, route=${destination.route}")
                // Nav-driven changes such as back presses are fed into the flow. When that route
                // is collected it equals the current destination, so it is only reopened if its
                // page is missing.
                setCurrentRoute(route = destination.route)
            }
            navController.addOnDestinationChangedListener(listener)
            onDispose {
                setCurrentRoute(null)
                navController.removeOnDestinationChangedListener(listener)
            }
        }
    }

    @Composable
    open fun FloatingContent() {
    }

    override fun onRemoveFromScreen() {
        super.onRemoveFromScreen()
        closeAllPages()
    }

    private fun openPage(route: String) {
        var childPages = childPages
        if (childPages == null) {
            childPages = LinkedHashMap()
            this.childPages = childPages
        }
        // An existing page is reused, but prepare runs on every open and not only when the page is
        // created.
        var page = childPages[route] ?: createPage(route)
        if (page != null) {
            childPages[route] = page
            page.prepare()
        }
    }

    private fun closePage(route: String) {
        val childPages = childPages ?: return
        val page = childPages[route]
        if (page != null) {
            page.destroy()
            // Only pages present in the map reach destroyPage, and the subclass hook runs after
            // the page's own destroy.
            destroyPage(route)
            childPages.remove(route)
        }
    }

    private fun closeAllPages() {
        // Pages are closed by the subclass's route list, so only pages stored under those routes
        // are closed here.
        getRoutes().forEach {
            closePage(it)
        }
    }

    companion object {

        private const val TAG = "ZmAbsNavComposePage"

    }
}
