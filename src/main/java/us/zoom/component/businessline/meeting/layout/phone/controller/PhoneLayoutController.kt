/*
 * Holds the meeting SDK, the meeting event handler and the Android context for the phone layout
 * page as a compose page controller, and adds no state, flows or lifecycle overrides of its own.
 */
package us.zoom.component.businessline.meeting.layout.phone.controller

import android.content.Context
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

/**
 * Phone layout page controller holding the meeting sdk and business api.
 */
class PhoneLayoutController(
    private val meetingSdk: MeetingSdkApi,
    private val meetingApi: MeetingEventHandlerApi,
    override val context: Context,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmPhoneLayoutController"
    }
}
