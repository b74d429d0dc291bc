/*
 * Page controller for the speaker view that publishes the active speaker's video stream and the
 * tablet/phone UI flags as StateFlows. onPrepare publishes the speaker once for the conf instance
 * from newConfInstInfo(9, 65535), sets the UI flags, starts the stripe controller and registers
 * two SDK sinks. onClear stops the stripe controller and unregisters both sinks, so the two calls
 * must come in pairs. The sinks publish the speaker again only when an event's conf instance
 * equals that same instance.
 */
package us.zoom.component.businessline.meeting.feature.scene.speaker.controller

import android.content.Context
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.ZmMeetingUIMode
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.feature.common.video.StripeVideoCtrl
import us.zoom.component.businessline.meeting.feature.scene.speaker.data.SpeakerUIState
import us.zoom.component.businessline.meeting.render.VideoStreamID
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UuiVideoOrderSink
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo

class ZmSpeakerPageController(
    private val sdkApi: MeetingSdkApi,
    private val businessApi: MeetingEventHandlerApi,
    override val context: Context
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmSpeakerPageController"
        private const val INITIAL_VERSION = 1L
    }

    /**
     * Stripe filter: 0 or 1 active video users give an empty stripe, 2 keep only the first, and 3
     * or more are all kept; for example [A, B] becomes [A].
     */
    val stripeController = StripeVideoCtrl(sdkApi) { activeVideoUsers: List<UserInfo> ->
        when (activeVideoUsers.size) {
            0, 1 -> emptyList()
            2 -> activeVideoUsers.subList(0, 1)
            else -> activeVideoUsers
        }
    }

    private val speakerDataFlow = MutableStateFlow(
        SpeakerUIState()
    )

    val speakerDataState: StateFlow<SpeakerUIState> = speakerDataFlow

    /**
     * Stays null until onPrepare publishes the first speaker.
     */
    private val speakerFlow = MutableStateFlow<VideoStreamID?>(null)

    val speaker: StateFlow<VideoStreamID?> = speakerFlow

    private val videoOrderSink = object : UuiVideoOrderSink {
        override fun OnVideoOrderUpdated(confInstInfo: ConfInstInfo) {
            if (isSpeakerMatch(confInstInfo)) {
                publishSpeakerRender(confInstInfo)
            }
        }
    }

    private val userStatusSink = object : MeetingEventSink {
        override fun OnUserStatusChanged(confInstInfo: ConfInstInfo, cmd: Int, userId: Long, extra: Int, flag: Boolean) {
            if (isSpeakerMatch(confInstInfo)) {
                // Only user status commands 8 and 13 trigger a new speaker publish; all other
                // commands are ignored.
                if (cmd == 8 || cmd == 13) {
                    publishSpeakerRender(confInstInfo)
                }
            }
        }
    }

    private fun isSpeakerMatch(confInstInfo: ConfInstInfo) : Boolean {
        // Builds a new ConfInstInfo on each call and compares it with ==, so a match depends on
        // ConfInstInfo's equals.
        val confInst = sdkApi.serviceContainer.meeting.newConfInstInfo(9, 65535)
        return confInst == confInstInfo
    }

    private fun publishSpeakerRender(confInstInfo: ConfInstInfo) {
        // When confInstType is 2 the speaker is the peer user, with user id 1 as the fallback when
        // there is none; otherwise the video session's active video user id is used.
        val streamId = if (confInstInfo.confInstType == 2) {
            val activeSpeaker = sdkApi.serviceContainer.user
                .getUserQueryService()
                .getPeerUser(confInstInfo, false, true)
            VideoStreamID(confInstInfo, activeSpeaker?.userID ?: 1L)
        } else {
            val currentActiveSpeaker = sdkApi.serviceContainer.video.videoSession
                .getActiveVideoUserId(confInstInfo)
            VideoStreamID(confInstInfo, currentActiveSpeaker)
        }
        // StateFlow compares values with equals, so publishing an equal VideoStreamID again does
        // not notify collectors.
        speakerFlow.value = streamId
    }

    /**
     * Uses the same size rule as the stripe filter, mapping users to stream ids: 2 users give only
     * the first user's stream.
     */
    private fun toRenderItems(userList: List<UserInfo>) : List<VideoStreamID> {
        return when (userList.size) {
            0, 1 -> emptyList()
            2 -> listOf(userList[0]).map {
                VideoStreamID(it.confInstInfo, it.userID)
            }
            else -> userList.map {
                VideoStreamID(it.confInstInfo, it.userID)
            }
        }
    }

    override fun onPrepare() {
        super.onPrepare()

        // Publishes once up front so that speaker has a value before any sink event arrives.
        publishSpeakerRender(sdkApi.serviceContainer.meeting.newConfInstInfo(9, 65535))

        // reflect the current UI mode
        speakerDataFlow.value = SpeakerUIState(
            MeetingManager.instance.uiMode == ZmMeetingUIMode.TABLET,
            MeetingManager.instance.uiMode == ZmMeetingUIMode.PHONE
        )

        stripeController.startObserving()

        // These exact sink instances must be passed to unobserve in onClear, or the SDK keeps
        // calling into this controller.
        sdkApi.container.videoOrderSinks.observe(videoOrderSink)
        sdkApi.container.meetingEventObservable.observe(userStatusSink)
    }

    override fun onClear() {
        super.onClear()

        // Undoes onPrepare in the same order: the stripe controller first, then both sinks.
        stripeController.stopObserving()

        sdkApi.container.videoOrderSinks.unobserve(videoOrderSink)
        sdkApi.container.meetingEventObservable.unobserve(userStatusSink)
    }
}
