/*
 * Publishes the route of a popup content page as a state flow that starts at the blank popup
 * route. updateRoute replaces the route that collectors of routeFlow see, and setRoute only stores
 * a value in a separate private field.
 */
package us.zoom.component.businessline.meeting.layout.common.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

class ZmMeetingPopupContentPageController(
    private val meetingSdkApi: MeetingSdkApi,
    private val meetingEventsApi: MeetingEventHandlerApi,
    override val context: Context,
) : ZmAbsComposePageController() {

    private val routeStateFlow = MutableStateFlow<String>("popup_content_blank_route")
    val routeFlow: StateFlow<String> = routeStateFlow

    private var route:String?= null

    fun updateRoute(route: String){
        // An empty string falls back to the blank route, so updateRoute("") publishes
        // "popup_content_blank_route" rather than "".
        routeStateFlow.value = route.ifEmpty {
            "popup_content_blank_route"
        }
    }

    fun setRoute(route: String?) {
        this.route = route
    }

    companion object {
        private const val TAG = "ZmMeetingPopupContentPageController"
    }
}
