/*
 * Holds the meeting SDK, the meeting event handler and the Android context for the driver scene
 * page of the phone layout as a compose page controller, with no added state or lifecycle
 * behaviour.
 */
package us.zoom.component.businessline.meeting.layout.phone.controller.scene

import android.content.Context
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

/**
 * Phone layout driver scene page controller
 */
class DriverScenePageController(
    private val meetingSdk: MeetingSdkApi,
    private val meetingApi: MeetingEventHandlerApi,
    override val context: Context,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmDriverScenePageController"
    }
}
