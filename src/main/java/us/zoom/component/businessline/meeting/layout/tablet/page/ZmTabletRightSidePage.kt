/*
 * Tablet right side panel that navigates between three child pages: a blank page, the page
 * returned by plistMgr.attachPage, and the chat page. The controller's scene flow holds the
 * current route. setCurrentRoute writes to it through setScene, while currentRouteFlow and the
 * start route read from it. A route gets a child page only when createPage is called for it.
 * Destroying the plist route is the only case that releases plistMgr.
 */
package us.zoom.component.businessline.meeting.layout.tablet.page

import kotlinx.coroutines.flow.StateFlow

import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.feature.chat.page.ZmChatPage
import us.zoom.component.businessline.meeting.layout.common.page.ZmBlankPage
import us.zoom.component.businessline.meeting.layout.tablet.controller.ZmTabletRightSidePageController
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsNavComposePage

class ZmTabletRightSidePage(
    private val controller: ZmTabletRightSidePageController,
    private val composePageHost: ComposePageHost,
    private val parentPage: ZmAbsComposePage?,
) : ZmAbsNavComposePage(controller, composePageHost, parentPage) {
    companion object {
        private const val TAG = "ZmTabletRightSidePage"

        /**
         * Public read-only access to the private route strings, so other code can ask for a panel
         * route without seeing the backing fields.
         */
        val blankRouteConstant: String
            get() = blankRoute
        val plistRouteConstant: String
            get() = plistRoute
        val chatRouteConstant: String
            get() = chatRoute

        private val blankRoute = "side_blank_route"
        private val plistRoute = "side_plist_route"
        private val chatRoute = "side_chat_route"
    }

    private val routes = listOf(blankRoute, plistRoute, chatRoute)

    /**
     * Each call builds a new page with this page as its parent. Any string outside the three
     * routes returns null.
     */
    override fun createPage(navRoute: String): ZmAbsComposePage? {
        return if (navRoute == blankRoute) {
            val controller = MeetingManager.instance.diContainer.layoutContainer.blankPageController
            ZmBlankPage(controller, composePageHost, this)
        } else if (navRoute == plistRoute) {
            MeetingManager.instance.diContainer.dependencyContainer.plistMgr.attachPage(composePageHost, this)
        } else if (navRoute == chatRoute) {
            val controller = MeetingManager.instance.diContainer.featureContainer.chatContainer.pageController
            ZmChatPage(controller, composePageHost, this)
        } else null
    }

    override fun setCurrentRoute(navRoute: String?) {
        controller.setScene(navRoute)
    }

    override fun destroyPage(navRoute: String) {
        // Pairs with attachPage in createPage: plistMgr is released only when the plist route is
        // destroyed. The other routes need no cleanup.
        if (plistRoute == navRoute) {
            MeetingManager.instance.diContainer.dependencyContainer.plistMgr.release()
        }
    }

    override fun getRoutes(): List<String> = routes

    override val currentRouteFlow: StateFlow<String> get() = controller.sceneFlow

    /**
     * The start route is whatever scene the controller holds at the moment of the call, not a
     * fixed route.
     */
    override fun getStartRoute(): String = controller.sceneFlow.value
}
