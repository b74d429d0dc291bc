/*
 * Drives the waiting-room page by building one immutable ZmWaitingRoomPageUIState from the
 * WaitingRoomDelegate and publishing it through a StateFlow that the UI reads via getUiState.
 * onPrepare registers this controller with the sink dispatcher and sets up the AV preview, and
 * onClear undoes both, so listener callbacks arrive only between those two calls. Callbacks either
 * rebuild the whole state in updateState or copy a single field into the current state. A cached
 * JBH flag selects the AV preview status and turns off the unread-chat and countdown updates. Most
 * user actions are forwarded to the delegate, and only when the delegate and, where needed, the
 * activity are non-null.
 */
package us.zoom.component.features.joinflow.waitingroom.controller

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.ptapp.MeetingInfoProtos
import java.util.Arrays
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import unnamed.BuilderFlagHelper
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.features.joinflow.JoinFlowManager
import us.zoom.component.features.joinflow.avpreview.ZmAVPreviewBizHandler
import us.zoom.component.features.joinflow.avpreview.api.AVPreviewApi
import us.zoom.component.features.joinflow.avpreview.ui.PreviewState
import us.zoom.component.features.joinflow.waitingroom.api.WaitingRoomDelegate
import us.zoom.component.features.joinflow.waitingroom.api.WaitingRoomListener
import us.zoom.component.features.joinflow.waitingroom.business.ZmWaitingRoomSinkDispatcher
import us.zoom.component.features.joinflow.waitingroom.data.WaitingRoomLayoutType
import us.zoom.component.features.joinflow.waitingroom.data.ZmWaitingRoomPageUIState
import us.zoom.component.features.joinflow.waitingroom.data.WaitingRoomSplashData
import us.zoom.core.helper.LogHelper
import us.zoom.videomeetings.R

class ZmWaitingRoomPageController(
    private val waitingRoomApi: WaitingRoomDelegate?,
    private val avPreviewApi: AVPreviewApi?,
    private val sinkDispatcher: ZmWaitingRoomSinkDispatcher,
    override val context: Context
) : ZmAbsComposePageController(), WaitingRoomListener {

    /**
     * Every mutator replaces the value with a new copy rather than changing it in place, so
     * collectors see each change as a distinct state.
     */
    private val uiStateFlow = MutableStateFlow(ZmWaitingRoomPageUIState())
    /**
     * Created on first access; the first lifecycle step that touches it is onPrepare, which
     * registers the camera switch. It is given activeScope, so its work runs in the controller's
     * scope.
     */
    val avPreviewBizHandler: ZmAVPreviewBizHandler by lazy {
        ZmAVPreviewBizHandler(
            "WaitingRoom",
            JoinFlowManager.INSTANCE.api?.avPreviewApi,
            waitingRoomApi?.avPreviewDataSource,
            context,
            activeScope
        )
    }

    /**
     * Starts false when there is no delegate; only updateViewType refreshes it, and every
     * JBH-dependent read goes through this cached value.
     */
    private val isJbh = MutableStateFlow(waitingRoomApi?.isJBH ?: false)

    init {
        // Runs at construction, before onPrepare, so the audio type is checked before the preview
        // is initialized.
        waitingRoomApi?.checkAudioType()
    }

    override fun onPrepare() {
        super.onPrepare()
        LogHelper.log(TAG, "onPrepare is called")
        // Registering first means delegate callbacks can already reach this controller while the
        // preview is initialized; the preview starts from the status for the cached JBH flag, and
        // updateState then publishes the first full state.
        sinkDispatcher.addSink(this)
        avPreviewBizHandler.registerCameraSwitch()
        avPreviewBizHandler.initAVPreview(waitingRoomApi?.getAVPreviewStatus(isJbh.value))
        avPreviewBizHandler.updateCanJoinVoip()
        updateState()
    }


    override fun onClear() {
        LogHelper.log(TAG, "onClear is called")
        // Removed before super.onClear, so no listener callback lands on a cleared controller.
        sinkDispatcher.removeSink(this)
        avPreviewBizHandler.unregisterCameraSwitch()
        super.onClear()
    }

    private fun isJbh(): Boolean {
        return isJbh.value
    }

    private fun createSplashData(): WaitingRoomSplashData {
        // With no delegate or no splash data, a default WaitingRoomSplashData is returned.
        waitingRoomApi?.getWaitingRoomSplashData()?.let {
            var splashDataType = WaitingRoomLayoutType.DEFAULT
            var splashTitle = it.title
            // Layout 0 always gives DEFAULT. For a non-zero layout, a non-zero download status
            // gives VIDEO. Otherwise a logo path gives LOGO, and with no logo path the result is
            // LOGO only if there is a description. For example, layout=1, status=0, logoPath="",
            // description="Welcome" gives LOGO, and the same input with an empty description stays
            // DEFAULT.
            if (0 != it.layout) {
                if (0 !=it.videoDownloadStatus) {
                    splashDataType = WaitingRoomLayoutType.VIDEO
                    // Only a VIDEO splash gets the fallback notification title; other types keep a
                    // null or empty title as is.
                    if (splashTitle.isNullOrEmpty()) {
                        splashTitle = this.context.getString(R.string.zm_msg_waiting_meeting_nitification_277592)
                    }
                } else if (it.logoPath.isNullOrEmpty()) {
                    if (!it.description.isNullOrEmpty()) {
                        splashDataType = WaitingRoomLayoutType.LOGO
                    }
                } else {
                    splashDataType = WaitingRoomLayoutType.LOGO
                }
            }
            // Null strings become "" so the UI never handles null, and the raw download status is
            // carried over unchanged.
            return WaitingRoomSplashData(
                splashDataType,
                splashTitle,
                it.description ?: "",
                it.defaultImagePath ?: "",
                it.logoPath ?: "",
                it.videoPath ?: "",
                it.videoDownloadStatus
            )
        } ?: return WaitingRoomSplashData()
    }

    private fun unreadChatCount() : Long {
        return waitingRoomApi?.unreadChatMessage ?: 0
    }

    private fun canReportIssue(): Boolean {
        return waitingRoomApi?.isReportIssueEnabled ?: false
    }

    private fun isSignBtnShown(): Boolean {
        return waitingRoomApi?.showSignBtn() ?:false
    }

    private fun getMeetingTimeText(meeting: MeetingInfoProtos.MeetingInfoProto?): String {
        // Both text helpers give "" when the meeting item or the delegate is null.
        return meeting?.let { waitingRoomApi?.getMeetingTime(it) } ?: ""
    }

    private fun getWaitingMessageText(meeting: MeetingInfoProtos.MeetingInfoProto?): String {
        return meeting?.let { waitingRoomApi?.getWaitingMessage(it, isJbh()) } ?: ""
    }

    fun getUiState() : StateFlow<ZmWaitingRoomPageUIState> = uiStateFlow

    fun resetUiState() {
        // Clears the flag that setLoading sets.
        uiStateFlow.value = uiStateFlow.value.copy(showEndMeetingDialog = false)
    }

    fun enterPipMode(fragmentActivity: FragmentActivity?) {
        fragmentActivity?.let { waitingRoomApi?.enterPipMode(it) }
    }

    fun leaveMeeting(fragmentActivity: FragmentActivity?) {
        waitingRoomApi?.leaveMeeting(fragmentActivity)
    }

    fun clearError() {
        uiStateFlow.value = uiStateFlow.value.copy(showGuestRoleVerifyDialog = false)
    }

    override fun updateViewType() {
        // The JBH flag is refreshed first, so both the AV preview status and the rebuilt state use
        // the new value.
        waitingRoomApi?.let {
            isJbh.value = it.isJBH
            avPreviewBizHandler.updateAVPreviewStatus(it.getAVPreviewStatus(isJbh.value))
            updateState()
        }
    }

    fun onClickChat(fragmentActivity: FragmentActivity?) {
        // Passes the count held in the UI state rather than asking the delegate again.
        fragmentActivity?.let { waitingRoomApi?.onClickChat(it, uiStateFlow.value.unReadChatCount) }
    }

    fun clearSilentModeText() {
        uiStateFlow.value = uiStateFlow.value.copy(changedMyScreenName = "")
    }

    fun initPlayer() {
        waitingRoomApi?.initializePlayer()
    }

    fun requestLogin() {
        waitingRoomApi?.notifyPTStartLogin("waiting room Login to start meeting")
    }

    fun requestWaitingRoomVideo() {
        waitingRoomApi?.requestToDownloadWaitingRoomVideo()
        // Resets the shown progress to 0 straight after the request, so the UI starts from empty
        // before any progress callback.
        updateVideoDownloadProgress(0)
    }

    fun toggleVideoMute() {
        LogHelper.log(TAG,"[onClickVideoPlayMute] is called")
        var pageUiState = uiStateFlow.value.let { it.copy(data = it.data.run { copy(isVideoMute = !isVideoMute) }) }
        uiStateFlow.value = pageUiState
    }

    fun setLoading() {
        // Sets showEndMeetingDialog, not a separate loading field; resetUiState sets it back to
        // false.
        uiStateFlow.value = uiStateFlow.value.copy(showEndMeetingDialog = true)
    }

    fun handlePermissionResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ): Boolean {
        LogHelper.e(
            TAG, "onRequestPermissionsResult requestCode=[$requestCode], permissions=[${Arrays.toString(permissions)}], grantResults=[${Arrays.toString(grantResults)}]"
        )
        // Permissions and results are matched by index; getOrNull treats a missing result as not
        // granted, and 0 is PackageManager.PERMISSION_GRANTED. onCamPermGranted runs once for each
        // granted camera entry.
        for (index in permissions.indices) {
            if ("android.permission.CAMERA" == permissions[index] && grantResults.getOrNull(
                    index
                ) == 0
            ) {
                avPreviewBizHandler.onCamPermGranted(requestCode)
            }
        }
        // Returns true whatever the request code or result.
        return true
    }

    override fun onNameChanged(userId: Long) {
        // Gives an empty name when there is no delegate or no name; clearSilentModeText clears it
        // again.
        val screenName: String = waitingRoomApi?.getScreenName(userId) ?: ""
        uiStateFlow.value = uiStateFlow.value.let { it.copy(changedMyScreenName = screenName) }
    }

    override fun onSilentModeChanged(inSilentMode: Boolean) {
        // Only leaving silent mode triggers anything here; entering it leaves the page unchanged.
        if (!inSilentMode) {
            hideWaitingRoom()
        }
    }

    override fun onVerifyMyGuestRoleResult(success: Boolean, isGuestRole: Boolean) {
        // The dialog opens only for a successful check that finds a guest role; a failed check
        // leaves the state as it is, and clearError closes the dialog.
        if (success && isGuestRole) {
            uiStateFlow.value = uiStateFlow.value.copy(showGuestRoleVerifyDialog = true)
        }
    }

    override fun onActivate() {
        super.onActivate()
        // Refreshes the unread count on every activation, not only on the first.
        updateUnreadMsgCount()
    }

    override fun onCameraListUpdated() {
        avPreviewBizHandler.refreshCamera()
    }

    override fun updateWaitingRoomSplashData() {
        uiStateFlow.value.let {
            // Unlike updateState, this keeps every other field and replaces only the splash data.
            val uiState = it.copy(data = createSplashData())
            LogHelper.log(TAG, "updateWaitingRoomSplashData uiState=$uiState")
            uiStateFlow.value = uiState
        }
    }

    override fun updateState() {
        // Each value falls back to null, false, "" or 0 when there is no delegate, and JBH comes
        // from the cached flag, so updateViewType has to refresh that flag before calling this.
        var waitingMeetingItem = waitingRoomApi?.getMeetingItemProtoData()
        var isIpadLayout = waitingRoomApi?.isTabletUiMode ?: false
        var isJBH = isJbh()
        var isSignShow = isSignBtnShown()
        var pageTitle = waitingMeetingItem?.topic ?: ""
        var waitingMessage = getWaitingMessageText(waitingMeetingItem)
        var meetingTime= getMeetingTimeText(waitingMeetingItem)
        var unReadChatCount = unreadChatCount()
        var splashData =  createSplashData()
        var canReportIssue = canReportIssue()
        // This rebuilds the state from scratch. Fields not passed here return to their
        // ZmWaitingRoomPageUIState defaults, including dialog flags, the changed screen name and the
        // splash mute and download percent.
        var uiState = ZmWaitingRoomPageUIState(
            isTabletUiMode = isIpadLayout,
            meetingTopic = pageTitle,
            meetingTimeTxt = meetingTime,
            waitingMessage = waitingMessage,
            isJBH = isJBH,
            showSignBtn = isSignShow,
            data = splashData,
            unReadChatCount = unReadChatCount,
            isReportIssueEnabled = canReportIssue
        )
        LogHelper.e(TAG, "updateState is called, uiState={$uiState")
        uiStateFlow.value = uiState
    }

    override fun updateUnreadMsgCount() {
        // In JBH the chat count is not updated at all.
        if (isJbh()) return
        var unReadChatCount = unreadChatCount()
        // showChatInMore stays true once set: a count of 3 sets it, and a later count of 0 keeps
        // it true until updateState rebuilds the state.
        uiStateFlow.value.let { currentState ->  uiStateFlow.value = currentState.copy(showChatInMore = (unReadChatCount > 0 || currentState.showChatInMore), unReadChatCount = unReadChatCount) }
    }

    override fun hideWaitingRoom() {
        waitingRoomApi?.hideWaitingRoom()
    }

    override fun waitingRoomCountdown() {
        if (isJbh()) return
        // Replaces only the waiting message; the next updateState puts the delegate's message
        // back.
        uiStateFlow.value.let { uiStateFlow.value = it.copy(waitingMessage = context.getString(R.string.zm_msg_njf_waiting_countdown_silent_mode_463437)) }
    }

    fun attachAvPreview(fragmentActivity: FragmentActivity, previewState: PreviewState) {
        avPreviewBizHandler.handleRequest(fragmentActivity, previewState)
    }

    override fun onPresetAudioStatusChanged() {
        val isJbh = isJbh()
        LogHelper.e(
            TAG,
            BuilderFlagHelper.concat(
                "onPresetAudioStatusChanged is called, isJBH=",
                isJbh
            )
        )
        // When the delegate or its status is null, the preview keeps its current status.
        waitingRoomApi?.getAVPreviewStatus(isJbh)?.let {
            avPreviewBizHandler.updateAVPreviewStatus(
                it
            )
        }
    }

    override fun onPresetVideoStatusChanged() {
        val isJbh = isJbh()
        LogHelper.e(
            TAG,
            BuilderFlagHelper.concat(
                "onPresetVideoStatusChanged is called, isJBH=",
                isJbh
            )
        )
        waitingRoomApi?.getAVPreviewStatus(isJbh)?.let {
            avPreviewBizHandler.updateAVPreviewStatus(
                it
            )
        }
    }

    override fun updateVideoDownloadProgress(int: Int) {
        LogHelper.e(
            TAG,
            "updateVideoDownloadProgress is called. percent=[$int]"
        )
        val currentState = uiStateFlow.value
        // The integer percent becomes a fraction through float division, so 45 becomes 0.45 and
        // the 0 sent by requestWaitingRoomVideo becomes 0.0.
        val updatedSplashData = currentState.data.copy(videoDownloadPercent = (int / 100.0f))
        uiStateFlow.value = currentState.copy(data = updatedSplashData)
    }

    fun reportIssue(fragmentActivity: FragmentActivity?) {
        LogHelper.log(TAG, "[onClickReportIssue] is called, activity is null = [" + (fragmentActivity == null) + "], _isJBH=" + isJbh.value)
        // Without an activity, nothing is forwarded beyond the log line.
        if (fragmentActivity != null) {
            waitingRoomApi?.onClickReportIssue(fragmentActivity, isJbh.value)
        }
    }

    fun setAudioEnabled(enabled: Boolean) {
        // The preview status is pushed again only when the handler reports that the value changed;
        // the same rule applies to setVideoEnabled.
        if (avPreviewBizHandler.onAudioValueChange(enabled)) {
            onPresetAudioStatusChanged()
        }
    }

    fun setVideoEnabled(enabled: Boolean) {
        if (avPreviewBizHandler.onVideoValueChange(enabled)) {
            onPresetVideoStatusChanged()
        }
    }

    companion object{
        private const val TAG = "ZmWaitingRoomPageController"
    }

}
