/*
 * Controller for the chat page that adds nothing to the base page controller beyond holding the
 * meeting SDK API, the meeting event handler API and the context it is given.
 */
package us.zoom.component.businessline.meeting.feature.chat.controller

import android.content.Context
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi

class ZmChatPageController(
    private val meetingApi: MeetingSdkApi,
    private val businessApi: MeetingEventHandlerApi,
    override val context: Context
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmChatPageController"
    }
}
