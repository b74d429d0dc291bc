package us.zoom.component.businessline.meeting.business.handler

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.api.MeetingPermissionApi
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.utils.AudioUtils
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.LogHelper

/**
 * Receives user status and participant events from the meeting SDK, but only between start and
 * stop.
 */
class AudioBizHandler(
    private val context: Context,
    private val scope: CoroutineScope,
    private val sdkApi: MeetingSdkApi,
    private val bizApi: MeetingEventHandlerApi,
    private val meetingApi: MeetingPermissionApi,
) : BizHandler, MeetingEventSink {
    companion object {
        private const val TAG = "ZmAudioBizHandler"
    }

    override fun start() {
        sdkApi.container.meetingEventObservable.observe(this)
    }

    /**
     * Pass the same instance that start registered so the sink can remove it.
     */
    override fun stop() {
        sdkApi.container.meetingEventObservable.unobserve(this)
    }

    private fun handleHostAskToUnmute() {
        LogHelper.log(TAG, "handleHostAskToUnmuteMyAudio called")
        // show dialog when host asks to unmute
        bizApi.launchDialog(
            scope,
            ZmMeetingDialogEvent.DialogHideEvent(ZmMeetingDialogEvent.Action.SHOW)
        )
    }

    private fun handleMuteAudio() {
        LogHelper.log(TAG, "handleMuteMyAudio called")
        AudioUtils.INSTANCE.setAudioMuteState(true)
    }

    //region meeting event sink
    override fun OnUserStatusChanged(
        info: ConfInstInfo,
        type: Int,
        avatarId: Long,
        param1: Int,
        param2: Boolean,
    ) {
        // 60: host asks to unmute; 61..63: mute my audio
        when (type) {
            // Only types 60 to 63 are acted on. Any other type is ignored without logging.
            60 -> {
                handleHostAskToUnmute()
            }
            61,
            62,
            63 -> {
                handleMuteAudio()
            }
        }
    }

    /**
     * Uses the same type dispatch as OnUserStatusChanged. The per-participant arrays are not read
     * here.
     */
    override fun onMeetingParticipantsUpdated(
        info: ConfInstInfo,
        type: Int,
        avatarIds: LongArray,
        joinTime: LongArray,
        audioTypes: IntArray,
        isHosts: BooleanArray,
    ) {
        // 60: host asks to unmute; 61..63: mute my audio
        when (type) {
            60 -> {
                handleHostAskToUnmute()
            }
            61,
            62,
            63 -> {
                handleMuteAudio()
            }
        }
    }
    //endregion
}
