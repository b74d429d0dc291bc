package us.zoom.component.businessline.meeting.feature.joinflow.waitingroom

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.features.joinflow.waitingroom.api.WaitingRoomListener
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.LogHelper

internal class ZmWaitingRoomCallback(
    private val scope: CoroutineScope,
    private val meetingSdk: MeetingSdkApi,
    private val waitingRoomApi: WaitingRoomListener
) : MeetingEventSink {

    companion object {
        private const val TAG: String = "ZmWaitingRoomCallback"
    }
    /**
     * Set by the chat callback and cleared by the polling loop, so several messages arriving
     * within one 100 ms tick lead to a single unread-count update.
     */
    private var chatMessagePending = false
    private var startListeningJob: Job? = null
    /**
     * True only when the waiting room is inactive and the meeting uses new meeting chat.
     */
    private fun canNotifyChat(): Boolean {
        val confInstInfo = meetingSdk.serviceContainer.meeting.info
        return ConfTypeUtils.INSTANCE.isWaitingRoomActive().not() &&
            meetingSdk.serviceContainer.meeting.meetingInfoAccessor.isNewMeetingChat(confInstInfo)
    }
    override fun OnConfStatusChanged(
        confInstInfo: ConfInstInfo,
        state: Int,
        result: Long
    ) {
        // State 0 always hides the waiting room, while state 8 hides it only when the local user
        // is not host. Unlisted states are ignored.
        when (state) {
            0 -> {
                handleConfReadyAndHide(confInstInfo, result)
            }

            8 -> {
                handleConfReady(confInstInfo, result)
            }

            198,
            290,
            311 -> {
                onWaitingRoomStateChanged()
                LogHelper.log(TAG, "[OnConfStatusChanged] cmd=$state")
            }

            163,
            164,
            165 -> {
                onWaitingRoomUpdated()
                LogHelper.log(TAG, "[OnConfStatusChanged] cmd=$state")
            }

            266 -> {
                onWaitingRoomReady()
            }

            // Only a result of exactly 1 means silent mode; any other value is passed on as false.
            45 -> notifySilentModeChanged(
                confInstInfo,
                result == 1L
            )

            else -> return
        }
    }

    override fun OnConfStatusChanged(confInstInfo: ConfInstInfo, state: Int) {
        // This overload reacts to state 15 only.
        if (state == 15) {
            notifySilentModeActive()
        }
    }
    override fun OnUserStatusChanged(
        confInstInfo: ConfInstInfo,
        state: Int,
        result: Long,
        userStatus: Int,
        isMyself: Boolean
    ) {
        when {
            // Only this user's own status changes with state 49 are forwarded, and result is
            // passed on as the user id.
            state == 49 && isMyself -> {
                notifyUserStatusChanged(result)
            }
        }
    }

    override fun onMeetingIndexChanged(confInstInfo: ConfInstInfo, index: Int) {
        waitingRoomApi.updateVideoDownloadProgress(index)
    }

    override fun onMeetingUnlocked(confInstInfo: ConfInstInfo) {
        LogHelper.e(TAG, "OnConnectingMMR is called")
    }

    override fun onMeetingSharing(confInstInfo: ConfInstInfo) {
        waitingRoomApi.onPresetAudioStatusChanged()
    }

    override fun onMeetingJoinRequested(confInstInfo: ConfInstInfo) {
        waitingRoomApi.onPresetVideoStatusChanged()
    }

    override fun onMeetingNameChanged(confInstInfo: ConfInstInfo, chatID: String, msgID: Int) {
        // Chat updates are forwarded from here only when canNotifyChat() is false.
        if (canNotifyChat()) {
            return
        }
        notifyChatMessageUpdated()
    }

    override fun onMeetingPolicyChanged(
        confInstInfo: ConfInstInfo,
        isGuest: Boolean,
        result: Boolean
    ) {
        LogHelper.e(TAG, "OnVerifyMyGuestRoleResult is called")
        waitingRoomApi.onVerifyMyGuestRoleResult(isGuest, result)
        notifyChatMessageUpdated()
    }

    override fun onMeetingCodesChanged(
        confInstInfo: ConfInstInfo,
        action: Int,
        extensionDataID: Int
    ) {
        // The camera list is refreshed only when both action and extensionDataID are 3.
        if (action == 3 && extensionDataID == 3) {
            waitingRoomApi.onCameraListUpdated()
        }
    }

    override fun onMeetingInfoUpdated(
        confInstInfo: ConfInstInfo,
        isNewMeetingChat: Boolean,
        threadId: String,
        diff: Long,
        senderId: String,
        timeStamp: Long,
        extensionSN: String,
        visistorId: String,
        requestId: Long
    ) {
        // The flag is set only when canNotifyChat() is false and the local user is host; otherwise
        // the event is only logged.
        if (canNotifyChat() || !ConfTypeUtils.isLocalUserHost()) {
            LogHelper.e(TAG, "NotifyChatMessageReceived is called, isNewMeetingChat or !isInSilentMode")
        } else {
            // Picked up by the polling loop started in startListening()
            chatMessagePending = true
        }
    }

    private fun handleConfReadyAndHide(confInstInfo: ConfInstInfo, ret: Long) {
        LogHelper.log(TAG, "handleConfReady called, confInstInfo=$confInstInfo, ret=$ret")
        waitingRoomApi.hideWaitingRoom()
    }

    private fun handleConfReady(confInstInfo: ConfInstInfo, ret: Long) {
        LogHelper.log(TAG, "handleConfReady called, confInstInfo=$confInstInfo, ret=$ret")
        if (ConfTypeUtils.isLocalUserHost().not()) {
            waitingRoomApi.hideWaitingRoom()
        }
    }

    private fun onWaitingRoomStateChanged() {
        waitingRoomApi.updateState()
    }

    private fun onWaitingRoomUpdated() {
        waitingRoomApi.updateWaitingRoomSplashData()
    }

    private fun onWaitingRoomReady() {
        waitingRoomApi.waitingRoomCountdown()
    }

    private fun notifyUserStatusChanged(userId: Long) {
        waitingRoomApi.onNameChanged(userId)
    }

    private fun notifySilentModeActive() {
        if (ConfTypeUtils.isLocalUserHost()) {
            waitingRoomApi.updateViewType()
        }
    }

    private fun notifySilentModeChanged(confInstInfo: ConfInstInfo, inSilentMode: Boolean) {
        LogHelper.log(TAG, "[onSilentModeChanged] inSilentMode=$inSilentMode")
        waitingRoomApi.onSilentModeChanged(inSilentMode)
    }

    /**
     * Registers this sink and starts the polling loop; stopListening() unregisters the sink and
     * cancels the loop.
     */
    fun startListening() {
        val meetingEventCallback = meetingSdk.container.meetingEventObservable
        meetingEventCallback.observe(this)
        // Checks every 100 ms whether a chat message arrived and forwards it once
        startListeningJob = scope.launch {
            while (isActive) {
                delay(100)
                if (chatMessagePending) {
                    LogHelper.log(TAG, "NotifyChatMessageUpdated, chat Message Changed")
                    notifyChatMessageUpdated()
                    chatMessagePending = false
                }
            }
        }
    }

    fun stopListening() {
        val meetingEventCallback = meetingSdk.container.meetingEventObservable
        meetingEventCallback.unobserve(this)
        startListeningJob?.cancel()
    }

    fun notifyChatMessageUpdated() {
        LogHelper.log(TAG, "NotifyChatMessageUpdated called")
        // Unread counts are updated only for the local host, whichever path calls this.
        if (ConfTypeUtils.isLocalUserHost()) {
            waitingRoomApi.updateUnreadMsgCount()
        }
    }
}
