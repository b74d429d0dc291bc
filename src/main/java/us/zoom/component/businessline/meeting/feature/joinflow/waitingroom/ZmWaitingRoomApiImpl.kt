/*
 * Serves as the meeting-side WaitingRoomDelegate. It reads waiting-room splash data and meeting
 * info from the meeting SDK, and builds the meeting-time and waiting-message strings that the
 * waiting-room screen shows. It also prepares the audio type before joining and forwards login,
 * video-download, AV-preview and dismiss requests. Nearly every call first resolves the current
 * conference instance info, either through ListUtils.getConfInstInfo or the meeting service's
 * curConfInstInfo. It then passes that info to an accessor under meetingSdk.serviceContainer. The
 * class keeps no state of its own apart from the lazily built AV preview source.
 */
package us.zoom.component.businessline.meeting.feature.joinflow.waitingroom

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.ptapp.MeetingInfoProtos
import kotlinx.coroutines.CoroutineScope
import unnamed.ListUtils
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.ZmMeetingUIMode
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.events.ZmMeetingPopupEvent
import us.zoom.component.businessline.meeting.utils.AudioUtils
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.businessline.meeting.utils.MeetingControlUtils
import us.zoom.component.businessline.meeting.utils.WaitingRoomUtils
import us.zoom.component.businessline.meeting.utils.WebinarUtils
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewCallback
import us.zoom.component.features.joinflow.waitingroom.api.WaitingRoomDelegate
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.AudioTypeUtils
import us.zoom.uicommon.utils.TimeFormatUtils
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.R

internal class ZmWaitingRoomApiImpl(
    private val context: Context,
    private val scope: CoroutineScope,
    private val eventDispatcher: MeetingEventHandlerApi,
    private val meetingSdk: MeetingSdkApi
) : WaitingRoomDelegate {

    companion object {
        private const val TAG = "ZmWaitingRoomApiImpl"
    }

    /**
     * Built on the first getAvPreviewDataSource call, after which that same instance is returned
     * every time.
     */
    private val avPreviewSource: WaitingRoomAvPreviewApi by lazy { WaitingRoomAvPreviewApi(meetingSdk) }

    override fun initializePlayer() {
        AudioUtils.INSTANCE.resetAudioMode(context)
    }

    /**
     * Both proto getters resolve the conference instance through ListUtils.getConfInstInfo, hand
     * it to the matching accessor, and return the result unchanged.
     */
    override fun getWaitingRoomSplashData(): ConfAppProtos.CmmWaitingRoomSplashData = ListUtils.getConfInstInfo(meetingSdk).let {
            meetingSdk.serviceContainer.meeting.meetingFeatureAccessor.getWaitingRoomSplashData(it)
        }

    override fun getMeetingItemProtoData(): MeetingInfoProtos.MeetingInfoProto = ListUtils.getConfInstInfo(meetingSdk).let {
            meetingSdk.serviceContainer.meeting.meetingInfoAccessor.getMeetingInfoProto(it)
        }

    /**
     * Returns an empty string when the SDK reports that the meeting time is hidden. Otherwise it
     * returns either a scheduled-time line or a recurring label.
     */
    override fun getMeetingTime(proto: MeetingInfoProtos.MeetingInfoProto): String {
        return meetingSdk.serviceContainer.meeting.let {
            val confInstInfo = it.curConfInstInfo
            val confInfoApi = it.meetingInfoAccessor
            if (it.meetingInfoAccessor.isMeetingTimeHidden(confInstInfo)) {
                ""
            } else {
                // A meeting counts as recurring only when its type is REPEAT and it has no fixed
                // time. A REPEAT meeting with a fixed time therefore still shows its scheduled
                // start.
                val isRecurring = proto.type == MeetingInfoProtos.MeetingInfoProto.MeetingType.REPEAT && !confInfoApi.hasFixedTime(
                    confInstInfo
                )
                if (!isRecurring) {
                    // startTime is multiplied by 1000 before formatting, so a value of 60 is
                    // passed as 60000. The result is the scheduled label, a colon, then the
                    // formatDate output followed by the formatTime output.
                    val startTime = TimeFormatUtils.formatDate(context, proto.startTime * 1000)
                    val date = TimeFormatUtils.formatTime(context, proto.startTime * 1000)
                    return context.getString(R.string.zm_lbl_notification_scheduled_19898) + ": " + startTime + " " + date
                }
                // For a recurring meeting, extendMeetingType 1 shows no time at all. Otherwise the
                // recurring label depends on whether the meeting is a webinar.
                if (proto.extendMeetingType == 1) {
                    return ""
                }
                // Any extendMeetingType other than 1 reaches this point, and the label chosen
                // depends only on ConfTypeUtils webinar mode.
                if (ConfTypeUtils.INSTANCE.isWebinarMode()) context.getString(R.string.zm_recurring_webinar_lbl_634751) else context.getString(
                    R.string.zm_lbl_time_recurring
                )
            }
        }
    }

    /**
     * The checks run in a fixed order and the first match wins. Webinars are handled first.
     * Otherwise being alone in the meeting takes precedence over every host-state check.
     */
    override fun getWaitingMessage(proto: MeetingInfoProtos.MeetingInfoProto, amAloneInMeeting: Boolean): String {
        return meetingSdk.serviceContainer.meeting.let {
            val confInstInfo = it.curConfInstInfo
            val confStatusApi = it.meetingFeatureAccessor
            val confInfoApi = it.meetingInfoAccessor
            val hostStatusApi = it.meetingStateAccessor
            if (confInfoApi.isWebinar(confInstInfo)) {
                if (WaitingRoomUtils.INSTANCE.isInWaitingRoom()) {
                    context.getString(R.string.zm_msg_waiting_webinear_start)
                } else if (proto.progressingMeetingCount > 0) {
                    context.getString(R.string.zm_msg_waiting_for_has_in_meeting)
                } else if (!WebinarUtils.INSTANCE.isWebinarHostOrPanelist() && !WebinarUtils.INSTANCE.isWebinarActive()) {
                    context.getString(R.string.zm_msg_webinar_waiting_for_scheduler_632574)
                } else {
                    // A simulive host for proto.meetingHostID returns early, so the
                    // notification-mode check below applies only to everyone else.
                    if (WebinarUtils.INSTANCE.isSimuliveHost(proto.meetingHostID)) {
                        return context.getString(R.string.zm_simulive_waiting_room_warn_msg_for_host_632574)
                    }
                    if (confStatusApi.isNotificationUnmanual(confInstInfo)) context.getString(R.string.zm_msg_waiting_meeting_nitification_unmanual_375907) else context.getString(
                        R.string.zm_simulive_waiting_room_warn_msg_for_attendee_632574
                    )
                }
            } else if (amAloneInMeeting) {
                context.getString(R.string.zm_msg_waiting_host_start_meeting_375907)
            } else {
                // Host connection loss is reported before auto-sign and notification state. For
                // example, when the host has lost connection and auto-sign is also on, only the
                // lost-connection message is shown.
                if (hostStatusApi.isHostLostConnection(confInstInfo)) {
                    return context.getString(R.string.zm_msg_host_lot_connection_801295)
                }
                if (hostStatusApi.isAutoSignWaitingRoomOn(confInstInfo)) {
                    return context.getString(R.string.zm_autosign_wr_on_msg_638321)
                }
                // Without a waiting notification the silent-mode message is returned. With one,
                // isNotificationUnmanual picks the unmanual or manual wording.
                if (confInfoApi.hasWaitingNotification(confInstInfo)) {
                    if (confStatusApi.isNotificationUnmanual(confInstInfo)) context.getString(R.string.zm_msg_waiting_meeting_nitification_unmanual_375907) else context.getString(
                        R.string.zm_msg_waiting_meeting_nitification_manual_375907
                    )
                } else context.getString(R.string.zm_msg_you_are_in_silent_mode)
            }
        }
    }

    override fun isReportIssueEnabled(): Boolean = false

    override fun notifyPTStartLogin(url: String) {
        // The conference status API hands the login URL to the platform (PT), which starts the login.
        meetingSdk.serviceContainer.meeting.meetingStateAccessor.notifyPTStartLogin(ListUtils.getConfInstInfo(meetingSdk), url)
    }

    /**
     * The result is the negation of ConfTypeUtils.isLocalUserHost. The conf status is fetched only
     * so it can appear in the log line.
     */
    override fun isJBH(): Boolean {
        val isInSilentMode = ConfTypeUtils.isLocalUserHost()
        val meetingApi = meetingSdk.serviceContainer.meeting
        val confInstInfo = meetingApi.curConfInstInfo
        val confStatus = meetingApi.meetingFeatureAccessor.getConfStatus(confInstInfo)
        LogHelper.e(
            TAG,
            "isJBH is called, confStatus=[" + confStatus + "], isInSilentMode=[" + isInSilentMode + "]"
        )
        return !isInSilentMode
    }

    override fun getUnreadChatMessage(): Long = 0L

    /**
     * Changes the audio type only while the conference audio type is still 0, so a type that is
     * already set is never overwritten.
     */
    override fun checkAudioType() {
        val confInstInfo = ListUtils.getConfInstInfo(meetingSdk)
        meetingSdk.serviceContainer.meeting.let {
            val confInfoApi = it.meetingInfoAccessor
            // Auto-connect mode 2 always sets type 3. Mode 3 derives the type from the device. Any
            // other mode leaves the audio type alone.
            when (AudioUtils.INSTANCE.getAutoConnectAudioMode()) {
                2 -> if (confInfoApi.getAudioType(confInstInfo) == 0) {
                    confInfoApi.setAudioType(confInstInfo, 3)
                }

                3 -> if (confInfoApi.getAudioType(confInstInfo) == 0) {
                    val type = AudioTypeUtils.getAudioType(context)
                    // Device type 1 maps to conference type 2, and device type 2 maps to 3. Any
                    // other device type leaves the value at 0.
                    if (type == 1) {
                        confInfoApi.setAudioType(confInstInfo, 2)
                    } else if (type == 2) {
                        confInfoApi.setAudioType(confInstInfo, 3)
                    }
                }
            }
        }
    }

    override fun isTabletUiMode(): Boolean = MeetingManager.instance.getUiMode() == ZmMeetingUIMode.TABLET

    override fun enterPipMode(activity: FragmentActivity) {
        ToastUtils.show("Not yet implemented enterPipMode")
    }

    override fun getAvPreviewDataSource(): AVPreviewCallback = avPreviewSource

    /**
     * isJBH is passed straight through with the conference instance, so the caller decides which
     * preview status set it gets.
     */
    override fun getAVPreviewStatus(isJBH: Boolean): ConfAppProtos.AVPreviewStatus {
        LogHelper.e(TAG, "getAVPreviewStatus is called, isJBH=[$isJBH]")
        return meetingSdk.serviceContainer.meeting.meetingFeatureAccessor.getAVPreviewStatus(ListUtils.getConfInstInfo(meetingSdk), isJBH)
    }

    /**
     * A positive count is formatted into the unread-message label. For example, 3 fills that
     * string's placeholder with 3, and zero or a negative count falls back to the plain chat
     * label.
     */
    override fun onClickChat(activity: FragmentActivity, unReadMsgCount: Long) {
        ToastUtils.show(
            if (unReadMsgCount > 0) context.getString(
                R.string.zm_lbl_unread_message_147675,
                unReadMsgCount
            ) else context.getString(R.string.zm_btn_chat_109011)
        )
    }

    override fun showSignBtn(): Boolean {
        return false
    }

    /**
     * The dismiss popup event is launched on MeetingManager's coroutine scope, not on the scope
     * given to this class.
     */
    override fun hideWaitingRoom() {
        eventDispatcher.launchPopup(
            MeetingManager.instance.coroutineScope,
            ZmMeetingPopupEvent.WaitingRoom(ZmMeetingPopupEvent.Action.DISMISS)
        )
    }

    override fun requestToDownloadWaitingRoomVideo() {
        meetingSdk.serviceContainer.meeting.meetingFeatureAccessor.requestToDownloadWaitingRoomVideo(ListUtils.getConfInstInfo(meetingSdk))
    }

    override fun onClickReportIssue(activity: FragmentActivity, isWaitingRoomReported: Boolean) {
        ToastUtils.show("Not yet implemented")
    }

    override fun leaveMeeting(activity: FragmentActivity) {
        MeetingControlUtils.INSTANCE.resetShortcutKey()
    }

    /**
     * Returns an empty string when no user matches spotlightNodeId or when the user has no screen
     * name, so callers never receive null.
     */
    override fun getScreenName(spotlightNodeId: Long): String {
        return ListUtils.getConfInstInfo(meetingSdk).let {
            val userList = meetingSdk.serviceContainer.user.userQueryService
            val userInfoHelper = meetingSdk.serviceContainer.user.userPropertyAccessor
            val user = userList.getUserById(it, spotlightNodeId)
            if (user != null) {
                val screenName = userInfoHelper.getScreenName(user)
                if (screenName != null) {
                    return screenName
                }
                ""
            } else {
                ""
            }
        }
    }
}
