/*
 * Hosts the phone layout's root content as a navigation page that switches between a blank page
 * and the meeting scene. Its route state belongs to `PhoneRootPageController`: the base navigation
 * page reads the current route and the start route from the controller's `pageState` and reports
 * route changes back through `setPageTag`. Child pages are built on demand from the route key. On
 * top of the routed content it draws floating and boom reaction effects, each shown only when the
 * controller's `rootState` enables it.
 */
package us.zoom.component.businessline.meeting.layout.phone.page

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.feature.reaction.boom.compose.BoomReaction
import us.zoom.component.businessline.meeting.feature.reaction.floating.compose.FloatingReaction
import us.zoom.component.businessline.meeting.layout.common.page.ZmBlankPage
import us.zoom.component.businessline.meeting.layout.phone.controller.PhoneRootPageController
import us.zoom.component.businessline.meeting.layout.phone.page.scene.ZmMeetingScenePage
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsNavComposePage

class ZmPhoneRootPage(
    private val controller: PhoneRootPageController,
    private val composeHost: ComposePageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsNavComposePage(controller, composeHost, parentPage) {

    /**
     * Lists the routes this page can navigate to; `createPage` builds a page for exactly these two
     * keys.
     */
    private val routes = listOf(
        blankRouteKey,
        sceneRouteKey
    )

    @Composable
    override fun FloatingContent() {
        // Collecting the state flow makes this content recompose whenever the reaction flags in
        // `rootState` change.
        val state by controller.rootState.collectAsState()
        Box(modifier = Modifier.fillMaxSize()) {
            if (state.showFloatingReaction)
                // The floating reaction takes the full height but only the central 70% of the
                // width.
                FloatingReaction(
                    modifier = Modifier
                        .fillMaxWidth(0.7f)
                        .fillMaxHeight()
                        .align(Alignment.Center)
                )
            if (state.showBoomReaction)
                // The 90dp bottom padding enlarges the centered box, so the reaction's own content
                // sits 45dp above the true center.
                BoomReaction(
                    modifier = Modifier
                        .padding(bottom = 90.dp)
                        .align(Alignment.Center)
                )
        }
    }

    /**
     * Builds a new child page for a route, taking its controller from the meeting DI container and
     * using this page as the parent. Returns null for any route not listed in `routes`.
     */
    override fun createPage(route: String): ZmAbsComposePage? {
        if (route == blankRouteKey) {
            return ZmBlankPage(
                MeetingManager.instance.diContainer.layoutContainer.blankPageController,
                composeHost,
                this
            )
        }
        if (route == sceneRouteKey) {
            return ZmMeetingScenePage(
                MeetingManager.instance.diContainer.layoutContainer.sceneController,
                composeHost,
                this
            )
        }
        return null
    }

    /**
     * Route changes are stored in the controller, which in turn drives `currentRouteFlow`.
     */
    override fun setCurrentRoute(route: String?) {
        controller.setPageTag(route)
    }

    override fun destroyPage(route: String) {

    }

    override fun getRoutes(): List<String> {
        return routes
    }

    /**
     * The controller's `pageState` is the single source of the current route, so navigation
     * follows whatever the controller sets.
     */
    override val currentRouteFlow: StateFlow<String>
        get() = controller.pageState

    /**
     * The start route is whatever `pageState` holds when this is called, not a fixed default.
     */
    override fun getStartRoute(): String {
        return controller.pageState.value
    }

    companion object {
        private const val TAG = "ZmPhoneRootPage"
        private val blankRouteKey = "phone_root_blank"
        private val sceneRouteKey = "phone_root_scene"

        /**
         * Exposes the route keys so other code can request navigation to either page.
         */
        fun getBlankRoute(): String {
            return blankRouteKey
        }

        fun getSceneRoute(): String {
            return sceneRouteKey
        }
    }
}
