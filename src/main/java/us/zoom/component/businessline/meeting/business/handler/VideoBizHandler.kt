/*
 * Translates meeting SDK events into actions on my own video. Participant-update and user-status
 * events with code 27 stop my video, and code 28 launches a dialog event through the business API.
 * A conference status of 7 either starts video at once or first asks for camera permission. The
 * answer to that request returns through onRequestPermissionsResult, which starts video only for
 * this handler's camera request code and a granted result. start registers the handler as both an
 * event sink and a result listener, and stop removes both registrations.
 */
package us.zoom.component.businessline.meeting.business.handler

import android.content.Context
import android.content.pm.PackageManager
import kotlinx.coroutines.CoroutineScope
import us.zoom.component.businessline.meeting.api.ActivityResultListener
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.api.MeetingPermissionApi
import us.zoom.component.businessline.meeting.events.ZmMeetingDialogEvent
import us.zoom.component.businessline.meeting.utils.VideoUtils
import us.zoom.component.clientbase.uicore.utils.MeetingPermUtils
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.LogHelper
import us.zoom.core.model.RequestCodes

/**
 * Handles events about my own video: host mute and unmute requests, auto-start when the conference
 * status becomes 7, and the result of the camera permission request. Events arrive only between
 * start and stop.
 */
internal class VideoBizHandler(
    context: Context,
    scope: CoroutineScope,
    sdkApi: MeetingSdkApi,
    businessMeetingApi: MeetingEventHandlerApi,
    permissionRequester: MeetingPermissionApi
) : BizHandler, MeetingEventSink, ActivityResultListener {

    private val context: Context
    private val scope: CoroutineScope
    private val sdkApi: MeetingSdkApi
    private val businessApi: MeetingEventHandlerApi
    private val permissionRequester: MeetingPermissionApi

    companion object {
        private const val TAG = "ZmVideoBizHandler"
        /**
         * Taken once, when the companion is initialized, so the code passed to requestPermission
         * is the same one matched in onRequestPermissionsResult; results carrying any other
         * request code are ignored.
         */
        private val CAMERA_REQUEST = RequestCodes.nextRequestCode()
    }

    init {
        this.context = context
        this.scope = scope
        this.sdkApi = sdkApi
        this.businessApi = businessMeetingApi
        this.permissionRequester = permissionRequester
    }

    override fun start() {
        // Both registrations use this same instance, and stop undoes them in the same order.
        sdkApi.container.meetingEventObservable.observe(this)
        permissionRequester.addResultListener(this)
    }

    override fun stop() {
        sdkApi.container.meetingEventObservable.unobserve(this)
        permissionRequester.removeResultListener(this)
    }

    override fun onMeetingParticipantsUpdated(
        confInstInfo: ConfInstInfo,
        eventType: Int,
        modifiedUserIds: LongArray,
        previousHostIds: LongArray,
        activeSpeakerIds: IntArray,
        isWebinarAttendeeHandRaised: BooleanArray
    ) {
        // 27: host muted my video, 28: host asks me to unmute my video
        when (eventType) {
            27 -> muteMyVideo()
            28 -> showUnmuteDialog()
        }
    }

    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, status: Int, time: Long) {
        if (status == 7) {
            autoStartVideo()
        }
    }

    override fun OnUserStatusChanged(
        confInstInfo: ConfInstInfo,
        status: Int,
        userId: Long,
        type: Int,
        currentUpdate: Boolean
    ) {
        // Uses the same 27/28 mapping as onMeetingParticipantsUpdated, but keyed on status;
        // userId, type and currentUpdate are not consulted.
        when (status) {
            27 -> muteMyVideo()
            28 -> showUnmuteDialog()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // The request-code check sits inside the loop, so startVideo can run once per granted
        // entry; the isMyVideoOn check in startVideo guards against starting video that is already
        // on.
        for (index in permissions.indices) {

            when (requestCode) {
                CAMERA_REQUEST -> {
                    // getOrNull yields null when grantResults is shorter than permissions (for
                    // example, an empty array), so a missing result counts as not granted.
                    val result = grantResults.getOrNull(index)
                    if (result != null && result == PackageManager.PERMISSION_GRANTED) {
                        startVideo()
                    }
                }
            }
        }
    }

    private fun startVideo() {
        // Skips the call when video is already on, so repeated triggers do not issue a second
        // start.
        if (!VideoUtils.INSTANCE.isMyVideoOn()) {
            VideoUtils.INSTANCE.startOrStopMyVideo(true, true)
        }
    }

    private fun showUnmuteDialog() {
        LogHelper.log(TAG, "handleHostAskToUnmuteMyVideo called")
        // Only emits a show event on the handler's scope through the business API; no UI is
        // created in this class.
        businessApi.launchDialog(
            scope,
            ZmMeetingDialogEvent.DialogShowEvent(ZmMeetingDialogEvent.Action.SHOW)
        )
    }

    private fun muteMyVideo() {
        LogHelper.log(TAG, "handleHostMuteMyVideo called")
        // Passes false where startVideo passes true, and it does not check first whether video is
        // on.
        VideoUtils.INSTANCE.startOrStopMyVideo(false, true)
    }

    /**
     * Starts my video when the conference status changes to 7, requesting the permission first if it is missing.
     */
    private fun autoStartVideo() {
        LogHelper.log(TAG, "handleVideoAutoStart called")

        if (MeetingPermUtils.INSTANCE.hasCameraPermission(context)) {
            startVideo()
        } else {
            LogHelper.log(TAG, "handleVideoAutoStart called, request permission")
            // A false return means the request could not be made; only a log line follows, and no
            // retry is scheduled here.
            if (!permissionRequester.requestPermission(CAMERA_REQUEST)) {
                LogHelper.log(TAG, "handleVideoAutoStart failed, request permission failed")
            }
        }
    }
}
