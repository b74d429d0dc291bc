/*
 * Main tablet meeting page that switches between blank, speaker, gallery and share viewer child
 * pages. Each child page gets its controller from a MeetingManager DI container. As with the side
 * panel, the route lives in the controller's scene flow: setCurrentRoute pushes a route into it,
 * and currentRouteFlow and getStartRoute read from it. MainPage draws the navigated page and
 * overlays floating and boom reactions on it. The controller's content flow decides whether each
 * overlay is shown.
 */
package us.zoom.component.businessline.meeting.layout.tablet.page

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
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
import us.zoom.component.businessline.meeting.feature.scene.gallery.page.ZmGalleryPage
import us.zoom.component.businessline.meeting.feature.scene.shareviewer.page.ZmShareViewerPage
import us.zoom.component.businessline.meeting.feature.scene.speaker.page.ZmSpeakerPage
import us.zoom.component.businessline.meeting.layout.common.page.ZmBlankPage
import us.zoom.component.businessline.meeting.layout.tablet.controller.ZmTabletRootPageController
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsNavComposePage

class ZmTabletRootPage(
    private val controller: ZmTabletRootPageController,
    private val composePageHost: ComposePageHost,
    private val parentPage: ZmAbsComposePage?,
) : ZmAbsNavComposePage(controller, composePageHost, parentPage) {
    companion object {
        private const val TAG = "ZmTabletRootPage"

        /**
         * These route values are public and also exposed through the matching Constant getters, so
         * either can be used to navigate.
         */
        val blankRoute = "tablet_root_blank"
        val speakerRoute = "tablet_root_speaker"
        val galleryRoute = "tablet_root_gallery"
        val shareViewerRoute = "tablet_root_share_viewer"

        val blankRouteConstant: String
            get() = blankRoute
        val speakerRouteConstant: String
            get() = speakerRoute
        val galleryRouteConstant: String
            get() = galleryRoute
        val shareViewerRouteConstant: String
            get() = shareViewerRoute
    }

    private val routes = listOf(blankRoute, speakerRoute, galleryRoute, shareViewerRoute)

    /**
     * Maps each known route to a new child page with this page as its parent. An unknown route
     * yields null.
     */
    override fun createPage(navRoute: String): ZmAbsComposePage? {
        return if (navRoute == blankRoute) {
            val controller = MeetingManager.instance.diContainer.layoutContainer.blankPageController
            ZmBlankPage(controller, composePageHost, this)
        } else if (navRoute == speakerRoute) {
            val controller = MeetingManager.instance.diContainer.featureContainer.speakerContainer.pageController
            ZmSpeakerPage(controller, composePageHost, this)
        } else if (navRoute == galleryRoute) {
            val controller = MeetingManager.instance.diContainer.featureContainer.galleryContainer.pageController
            ZmGalleryPage(controller, composePageHost, this)
        } else if (navRoute == shareViewerRoute) {
            val controller = MeetingManager.instance.diContainer.featureContainer.shareViewerContainer.pageController
            ZmShareViewerPage(controller, composePageHost, this)
        } else {
            null
        }
    }

    override fun setCurrentRoute(navRoute: String?) {
        controller.setScene(navRoute)
    }

    /**
     * None of these child pages holds a resource that must be released when its route is removed,
     * so this is empty.
     */
    override fun destroyPage(navRoute: String) {
    }

    override fun getRoutes(): List<String> = routes

    override val currentRouteFlow: StateFlow<String> get() = controller.sceneFlow

    /**
     * Starts on the scene the controller currently holds.
     */
    override fun getStartRoute(): String = controller.sceneFlow.value

    @Composable
    override fun MainPage() {
        // Collecting as state recomposes this page whenever the controller emits new reaction
        // visibility flags.
        val state by controller.contentFlow.collectAsState()
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The navigated page is drawn first so that the reaction overlays, added later in the
            // Box, draw on top of it.
            super.MainPage()
            if (state.showFloatingReaction) {
                // Floating reactions take half of the Box and anchor to its bottom-left corner.
                FloatingReaction(
                    modifier = Modifier
                        .fillMaxSize(0.5f)
                        .fillMaxHeight()
                        .align(Alignment.BottomStart),
                )
            }
            if (state.showBoomReaction) {
                // Boom reactions sit at the bottom-left, lifted 90dp above the bottom edge.
                BoomReaction(
                    modifier = Modifier
                        .padding(bottom = 90.dp)
                        .align(Alignment.BottomStart),
                )
            }
        }
    }
}
