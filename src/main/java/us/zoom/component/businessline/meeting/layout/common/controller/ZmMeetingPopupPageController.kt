/*
 * Tracks which meeting popup route is showing and publishes it in a StateFlow for a Compose page.
 * After onPrepare starts the worker, each popup event's subtype maps to a fixed route string. SHOW
 * replaces the current route, and DISMISS clears it only when it names the route that is showing.
 */
package us.zoom.component.businessline.meeting.layout.common.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.events.ZmMeetingPopupEvent
import us.zoom.component.businessline.meeting.layout.common.ui.PopupPageMainState
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

class ZmMeetingPopupPageController(
    private val sdkApi: MeetingSdkApi,
    private val meetingApi: MeetingEventHandlerApi,
    override val context: Context,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmMeetingPopupPageController"
    }

    /**
     * Holds the active route; the default PopupPageMainState means no popup is showing.
     */
    private val _popupState = MutableStateFlow(PopupPageMainState())
    val popupState: StateFlow<PopupPageMainState> = _popupState

    private val _popupEventFlow = MutableSharedFlow<ZmMeetingPopupEvent>()
    val popupEventFlow: SharedFlow<ZmMeetingPopupEvent> = _popupEventFlow

    private fun listenPopupEvents() {
        meetingApi.launchWorker(clearScope) { value ->
            when (value.action) {
                // A SHOW overwrites any route already held, so only one popup route is kept at a
                // time.
                ZmMeetingPopupEvent.Action.SHOW -> {
                    val routeId = value.createRouteId()
                    val newState = _popupState.value.copy(
                        route = routeId
                    )
                    _popupState.value = newState
                }

                ZmMeetingPopupEvent.Action.DISMISS -> {
                    val routeId = value.createRouteId()
                    // Example: with the incoming call route showing, a DISMISS for WaitingRoom
                    // leaves the state unchanged, while a DISMISS for IncomingCall resets it.
                    val newState = if (_popupState.value.route == routeId) {
                        PopupPageMainState()
                    } else {
                        _popupState.value
                    }
                    _popupState.value = newState
                }
                else -> Unit
            }
        }
    }

    /**
     * The when has no else branch, so it must cover every ZmMeetingPopupEvent subtype; a new
     * subtype needs a route string here.
     */
    private fun ZmMeetingPopupEvent.createRouteId(): String {
        return when (this) {
            is ZmMeetingPopupEvent.IncomingCall -> "popup_content_call_incoming"
            is ZmMeetingPopupEvent.OutgoingCall -> "popup_content_call_outcoming"
            is ZmMeetingPopupEvent.VideoPreview -> "popup_content_video_preview_route"
            is ZmMeetingPopupEvent.WaitingRoom -> "popup_content_waiting_room_route"
        }
    }

    override fun onPrepare() {
        super.onPrepare()
        // The worker runs in clearScope, so events are handled from prepare until that scope ends.
        listenPopupEvents()
    }

}
