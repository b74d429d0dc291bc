/*
 * Hosts the popup's sub-pages as a navigation page. It lists five route strings and builds a child
 * page for a route on demand: the blank page comes from the layout container, and every other page
 * comes from the join-flow manager by flow type. When a join-flow page is destroyed, it releases
 * that flow type again. The route itself is kept by the controller, which setCurrentRoute writes
 * and which currentRouteFlow and getStartRoute read.
 */
package us.zoom.component.businessline.meeting.layout.common.page

import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingPopupContentPageController
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePage
import us.zoom.component.clientbase.uicore.compose.ZmAbsNavComposePage
import us.zoom.component.clientbase.uicore.compose.ComposePageHost
import us.zoom.component.features.joinflow.JOIN_FLOW_TYPE
import kotlinx.coroutines.flow.StateFlow

class MeetingPopupContentPage(
    private val controller: ZmMeetingPopupContentPageController,
    private val composeHost: ComposePageHost,
    private val parentPage: ZmAbsComposePage?
) : ZmAbsNavComposePage(controller, composeHost, parentPage) {
    /**
     * Assigned once in init in a fixed order (blank, waiting room, video preview, incoming,
     * outgoing), and getRoutes hands back that same list on every call.
     */
    private val routes: List<String>

    companion object {
        const val ROUTE_VIDEO_PREVIEW = "popup_content_video_preview_route"
        const val ROUTE_CALL_INCOMING = "popup_content_call_incoming"

        const val ROUTE_CALL_OUTCOMING = "popup_content_call_outcoming"
        const val ROUTE_BLANK = "popup_content_blank_route"
        const val ROUTE_WAITING_ROOM = "popup_content_waiting_room_route"
        private const val TAG = "ZmMeetingPopupContentPage"
    }

    public override fun getRoutes(): List<String> {
        return this.routes
    }

    /**
     * Each known route gets a new page with this page as parent, so the join-flow pages nest under
     * this navigation page.
     */
    public override fun createPage(route: String): ZmAbsComposePage? {
        when (route) {
            ROUTE_BLANK -> {
                return ZmBlankPage(
                    MeetingManager.instance.diContainer.layoutContainer.blankPageController,
                    composeHost,
                    this
                )
            }

            ROUTE_CALL_INCOMING -> {
                return MeetingManager.instance.diContainer.dependencyContainer.joinflowMgr
                    .createComposePage(JOIN_FLOW_TYPE.CALL_IN, composeHost, this)
            }

            ROUTE_CALL_OUTCOMING -> {
                return MeetingManager.instance.diContainer.dependencyContainer.joinflowMgr
                    .createComposePage(JOIN_FLOW_TYPE.CALL_OUT, composeHost, this)
            }

            ROUTE_VIDEO_PREVIEW -> {
                return MeetingManager.instance.diContainer.dependencyContainer.joinflowMgr
                    .createComposePage(JOIN_FLOW_TYPE.VIDEO_PREVIEW, composeHost, this)
            }

            ROUTE_WAITING_ROOM -> {
                return MeetingManager.instance.diContainer.dependencyContainer.joinflowMgr
                    .createComposePage(JOIN_FLOW_TYPE.WAITING_ROOM, composeHost, this)
            }

            else -> {
                // Any string outside the five route constants yields no page.
                return null
            }
        }
    }

    /**
     * Nothing is stored here; the route is kept only in the controller.
     */
    public override fun setCurrentRoute(routeId: String?) {
        controller.setRoute(routeId)
    }

    /**
     * Pairs with createPage: each join-flow route releases the same JOIN_FLOW_TYPE it was created
     * with, while ROUTE_BLANK and unknown routes fall through and release nothing.
     */
    public override fun destroyPage(route: String) {
        when (route) {
            ROUTE_CALL_INCOMING -> {
                MeetingManager.instance.diContainer.dependencyContainer.joinflowMgr
                    .release(JOIN_FLOW_TYPE.CALL_IN)
            }

            ROUTE_CALL_OUTCOMING -> {
                MeetingManager.instance.diContainer.dependencyContainer.joinflowMgr
                    .release(JOIN_FLOW_TYPE.CALL_OUT)
            }

            ROUTE_VIDEO_PREVIEW -> {
                MeetingManager.instance.diContainer.dependencyContainer.joinflowMgr
                    .release(JOIN_FLOW_TYPE.VIDEO_PREVIEW)
            }

            ROUTE_WAITING_ROOM -> {
                MeetingManager.instance.diContainer.dependencyContainer.joinflowMgr
                    .release(JOIN_FLOW_TYPE.WAITING_ROOM)
            }
        }
    }

    /**
     * Reads controller.routeFlow on every access, so no separate copy of the route is held by this
     * page.
     */
    public override val currentRouteFlow: StateFlow<String>
        get() = controller.routeFlow

    /**
     * Takes the controller's route at the moment of the call (the blank route until one is set).
     */
    public override fun getStartRoute(): String {
        // Reads the flow's value once and does not follow later changes, unlike currentRouteFlow.
        return controller.routeFlow.value
    }

    /**
     * routes is a val without an initializer, so it must be assigned here before getRoutes can
     * return it.
     */
    init {
        val list: MutableList<String> = ArrayList()
        list.add(ROUTE_BLANK)
        list.add(ROUTE_WAITING_ROOM)
        list.add(ROUTE_VIDEO_PREVIEW)
        list.add(ROUTE_CALL_INCOMING)
        list.add(ROUTE_CALL_OUTCOMING)
        routes = list
    }
}
