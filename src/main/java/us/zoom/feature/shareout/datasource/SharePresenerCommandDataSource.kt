/*
 * Turns share-presenter commands into calls on the host. Each method does one of three things: it
 * posts a value to the host's notifications or uiState in a coroutine on the host's
 * lifecycleScope, it calls the host's api (shareStatusApi, meetingStatusApi or confContextApi), or
 * it consults controllers reached through ShareBase.INSTANCE.di. Because the class implements
 * ISharePresenterHost by delegation, lifecycleScope, notifications, uiState and api always read
 * the host's own values. A null lifecycleScope skips the posted work without notice. A null api
 * makes queries fall back to false, 0, null or an empty string.
 */
package us.zoom.feature.shareout.datasource

import android.net.Uri
import com.belrozo.nydus.camera.ZMCameraMgr
import java.nio.ByteBuffer
import kotlinx.coroutines.launch
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.base.ISharePresenterHost
import us.zoom.feature.shareout.data.ExternalExecution
import us.zoom.feature.shareout.data.SharePresenterAlert
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.state.ShareOutFeedDataState
import us.zoom.share.base.ShareBase
import us.zoom.share.base.data.LocalShareStatus
import us.zoom.share.base.data.ShareOutOptionType
import us.zoom.videomeetings.R

/**
 * Holds no state besides host, and Kotlin class delegation forwards every ISharePresenterHost
 * member to it.
 */
class SharePresenerCommandDataSource(
    private val host: ISharePresenterHost,
) : ISharePresenterHost by host {

    companion object {

        private const val TAG = "SharePresenerCommandDataSource"

    }

    /**
     * Posts ExternalExecution.Stop through handleShareData. The caller does not wait for it to be
     * handled, and nothing is posted when lifecycleScope is null.
     */
    fun openNativePhotoPicker() {
        LogHelper.info(TAG, "[openNativePhotoPicker]")
        lifecycleScope?.launch {
            notifications.handleShareData(ExternalExecution.Stop)
        }
    }

    /**
     * This method and the next five differ only in the ExternalExecution value they post: Resume
     * here, then Reset, Done, Dismiss, Pause and Cancel. The receiver acts on that value, not on
     * the method name.
     */
    fun openFilePicker() {
        LogHelper.info(TAG, "[openFilePicker]")
        lifecycleScope?.launch {
            notifications.handleShareData(ExternalExecution.Resume)
        }
    }

    fun showBookmarkSelector() {
        LogHelper.info(TAG, "[showBookmarkSelector]")
        lifecycleScope?.launch {
            notifications.handleShareData(ExternalExecution.Reset)
        }
    }

    fun showUrlSelector() {
        LogHelper.info(TAG, "[showUrlSelector]")
        lifecycleScope?.launch {
            notifications.handleShareData(ExternalExecution.Done)
        }
    }

    fun showShareSheet() {
        LogHelper.info(TAG, "[showShareSheet]")
        lifecycleScope?.launch {
            notifications.handleShareData(ExternalExecution.Dismiss)
        }
    }

    fun dismissShareRelativeAlert() {
        LogHelper.info(TAG, "[dismissShareRelativeAlert]")
        lifecycleScope?.launch {
            notifications.handleShareData(ExternalExecution.Pause)
        }
    }

    fun dismissShareSheet() {
        LogHelper.info(TAG, "[dismissShareSheet]")
        lifecycleScope?.launch {
            notifications.handleShareData(ExternalExecution.Cancel)
        }
    }

    /**
     * A blank url (empty or only whitespace) is logged as an error and dropped before anything is
     * launched. Otherwise the url is wrapped in ExternalExecution.Error and posted.
     */
    fun openUrl(url: String) {
        if (url.isBlank()) {
            LogHelper.error(TAG, "[openUrl] url is blank")
            return
        }
        LogHelper.info(TAG, "[openUrl]")
        lifecycleScope?.launch {
            notifications.handleShareData(ExternalExecution.Error(url))
        }
    }

    /**
     * Posts ExternalExecution.Retry the same way as the picker methods above.
     */
    fun openNativePhotoPickerFromFile() {
        LogHelper.info(TAG, "[openNativePhotoPickerFromFile]")
        lifecycleScope?.launch {
            notifications.handleShareData(ExternalExecution.Retry)
        }
    }

    /**
     * Posts ExternalExecution.Idle the same way as the picker methods above.
     */
    fun startWebWhiteBoard() {
        LogHelper.info(TAG, "[startWebWhiteBoard]")
        lifecycleScope?.launch {
            notifications.handleShareData(ExternalExecution.Idle)
        }
    }

    /**
     * Calls the annotation controller directly, so it runs whether or not the host has an api or a
     * lifecycleScope.
     */
    fun disableAttendeeAnnotationForMySharedContent() {
        LogHelper.info(TAG, "[disableAttendeeAnnotationForMySharedContent]")
        ShareBase.INSTANCE.di.annotationController.disableAttendeeAnnotationForMySharedContent()
    }

    /**
     * Passes the current conference instance type, so the sync applies to that instance only.
     */
    fun syncDisableAttendeeAnnotationForMySharedContentStatus() {
        LogHelper.info(TAG, "[syncDisableAttendeeAnnotationForMySharedContentStatus]")
        ShareBase.INSTANCE.di.annotationController.syncDisableAttendeeAnnotationForMySharedContentStatus(
            ShareBase.INSTANCE.di.meetingStatusController.currentConfInstType
        )
    }

    /**
     * Only a direct-share client reaches onShareInit. For any other client the method does
     * nothing, not even logging.
     */
    fun notifyDirectShareClientStart() {
        if (ShareBase.INSTANCE.di.directShareController.isDirectShareClient()) {
            LogHelper.info(TAG, "[notifyDirectShareClientStart]")
            api?.shareStatusApi?.onShareInit()
        }
    }

    /**
     * Uses the opposite condition to notifyDirectShareClientStart: direct-share clients return
     * early with a log, and all others call onShareReset.
     */
    fun returnToConfByIntegrationActivity() {
        if (ShareBase.INSTANCE.di.directShareController.isDirectShareClient()) {
            LogHelper.info(TAG, "[returnToConfByIntegrationActivity] skip for sdk")
            return
        }
        LogHelper.info(TAG, "[returnToConfByIntegrationActivity]")
        api?.meetingStatusApi?.onShareReset()
    }

    fun showShareOutUi() {
        LogHelper.info(TAG, "[showShareOutUi]")
        api?.shareStatusApi?.showShareOutUi()
    }

    /**
     * needStop is true when the current instance type is purely receiving share, or when at least
     * one viewable AS share source matches. For example, a count of 2 with isPureReceivingShare
     * false still leads to the isShareTypeEnabled call.
     */
    fun stopOthersShareContent() {
        LogHelper.info(TAG, "[stopOthersShareContent]")
        val shareType = ShareBase.INSTANCE.di.meetingStatusController.currentConfInstType
        val isShareTypeActive = ShareBase.INSTANCE.di.shareStatusController.isPureReceivingShare(shareType)
        val shareTypeCount: Int =
            ShareBase.INSTANCE.di.shareStatusController.getViewableASShareSourceCount(ShareBase.INSTANCE.di.shareStatusController.activeASShareSourceMatchedConfInstType)
        val needStop = isShareTypeActive || shareTypeCount > 0
        if (needStop) {
            api?.shareStatusApi?.isShareTypeEnabled(shareType)
        }
    }

    /**
     * Stops all listen-share content only while native sending is in progress. Otherwise only the
     * first log line is written.
     */
    fun stopListenShareWhenSendingShare() {
        LogHelper.info(TAG, "[stopListenShareWhenSendingShare]")
        if (ShareBase.INSTANCE.di.shareNativeController.isSendingShare()) {
            LogHelper.info(TAG, "[stopListenShareWhenSendingShare] is sending share")
            ShareBase.INSTANCE.di.sharedAudioSubscriptionController.stopAllListenShareContent()
        }
    }

    /**
     * While sending, this calls isShareFlagSet for the current instance type and then resets the
     * cached share data to LocalShareStatus.Idle with false. The cache reset runs even when api is
     * null.
     */
    fun stopSendingShareChannel() {
        LogHelper.info(TAG, "[stopSendingShareChannel]")
        if (ShareBase.INSTANCE.di.shareNativeController.isSendingShare()) {
            val shareType = ShareBase.INSTANCE.di.meetingStatusController.currentConfInstType
            api?.shareStatusApi?.isShareFlagSet(shareType)
            ShareBase.INSTANCE.di.localCachedInfoController.setShareData(LocalShareStatus.Idle, false)
        }
    }

    /**
     * Reads api once into a local, so the null check and both later calls use the same instance.
     * setShareLimit runs only when isShareTypeActive is true for the current conference instance
     * type.
     */
    fun closeAudioShare() {
        val shareOutApi = api
        if (shareOutApi == null) {
            LogHelper.info(TAG, "[closeAudioShare] api is null")
            return
        }
        val operations = shareOutApi.shareStatusApi
        val isAudioShareEnabled =
            operations.isShareTypeActive(ShareBase.INSTANCE.di.meetingStatusController.currentConfInstType)
        LogHelper.info(TAG, "[closeAudioShare] isAudioShareEnabled:$isAudioShareEnabled")
        if (isAudioShareEnabled) {
            shareOutApi.shareStatusApi.setShareLimit(ShareBase.INSTANCE.di.meetingStatusController.currentConfInstType)
        }
    }

    /**
     * Same pattern as the other Boolean queries here: the nullable api result is logged first,
     * then a null result becomes false.
     */
    fun isVideoEffectsApplied(): Boolean {
        val result = api?.meetingStatusApi?.isShareActive()
        LogHelper.info(TAG, "[isVideoEffectsApplied] result:$result")
        return result ?: false
    }

    fun isSDKCustomizeUIMode(): Boolean {
        val result = api?.shareStatusApi?.isSDKCustomizeUIMode()
        LogHelper.info(TAG, "[isSDKCustomizeUIMode] result:$result")
        return result ?: false
    }

    /**
     * Calls ZMCameraMgr directly and does not depend on api. The Boolean it reports is returned
     * unchanged.
     */
    fun toggleFlashlight(on: Boolean): Boolean {
        val isTurnOnSuccess = ZMCameraMgr.turnOnOrOffFlashlight(on)
        LogHelper.info(TAG, "[turnOnOrOffFlashlight] isOn:$on, result:$isTurnOnSuccess")
        return isTurnOnSuccess
    }

    fun leaveShareOutUi() {
        LogHelper.info(TAG, "[leaveShareOutUi]")
        api?.shareStatusApi?.clearShareBuffers()
    }

    fun stopDocs() {
        LogHelper.info(TAG, "[stopDocs]")
        api?.meetingStatusApi?.releaseShare()
    }

    /**
     * Both this and stopDocs log the same [stopDocs] tag. They differ only in calling cancelShare
     * on shareStatusApi rather than releaseShare on meetingStatusApi.
     */
    fun stopShareOutDocs() {
        LogHelper.info(TAG, "[stopDocs]")
        api?.shareStatusApi?.cancelShare()
    }

    /**
     * Forwards every argument in the same order, without logging. The same ByteBuffer reference is
     * passed on, and nothing happens when api is null.
     */
    fun sendNativeFrame(
        action: Int,
        rotation: Int,
        flipHor: Int,
        flipVer: Int,
        w: Int,
        h: Int,
        colorFormat: Int,
        buffer: ByteBuffer
    ) {
        api?.shareStatusApi?.sendShareFrame(
            action,
            rotation,
            flipHor,
            flipVer,
            w,
            h,
            colorFormat,
            buffer
        )
    }

    /**
     * Returns isShareInProgress, and false without api.
     */
    fun canStopDocs(): Boolean {
        val result = api?.shareStatusApi?.isShareInProgress()
        LogHelper.info(TAG, "[canStopDocs] result:$result")
        return result ?: false
    }

    /**
     * Returns null when api is missing or getShareUri yields null, so callers must handle null.
     */
    fun getPTSharedFile(): Uri? {
        val uri = api?.shareStatusApi?.getShareUri()
        LogHelper.info(TAG, "[getPTSharedFile] uri:$uri")
        return uri
    }

    /**
     * Posts an alert holding a string resource id through handleShareStatus.
     * showStartShareFailedAlert does the same with another id, and showAlert accepts any alert
     * built by the caller.
     */
    fun showVEBlockCameraShareAlert() {
        LogHelper.info(TAG, "[showVEBlockCameraShareAlert]")
        lifecycleScope?.launch {
            notifications.handleShareStatus(
                SharePresenterAlert.Value(
                    R.string.zm_alert_ve_block_camera_share_846755
                )
            )
        }
    }

    fun showStartShareFailedAlert() {
        LogHelper.info(TAG, "[showStartShareFailedAlert]")
        lifecycleScope?.launch {
            notifications.handleShareStatus(
                SharePresenterAlert.Value(
                    R.string.zm_alert_start_share_fail
                )
            )
        }
    }

    /**
     * Asks whether sharing is allowed for the current conference instance type, and returns false
     * when api is missing.
     */
    fun startNativeSharePort(): Boolean {
        val result = api?.shareStatusApi?.isShareAllowedFor(ShareBase.INSTANCE.di.meetingStatusController.currentConfInstType)
        LogHelper.info(TAG, "[startNativeSharePort] result:$result")
        return result ?: false
    }

    fun isViewOnlyMeeting(): Boolean {
        val result = api?.meetingStatusApi?.isViewOnlyMeeting()
        LogHelper.info(TAG, "[isViewOnlyMeeting] result:$result")
        return result ?: false
    }

    /**
     * Logs the url in full before passing it to setShareText.
     */
    fun startZappShare(url: String) {
        LogHelper.info(TAG, "[onPtStartZappShare] url:$url")
        api?.shareStatusApi?.setShareText(url)
    }

    /**
     * Returns getShareCount's value, or 0 when api is missing.
     */
    fun getScreenShareLeftTopOffset(): Int {
        val result = api?.shareStatusApi?.getShareCount()
        LogHelper.info(TAG, "[getScreenShareLeftTopOffset] result:$result")
        return result ?: 0
    }

    fun stopWebWhiteBoard() {
        LogHelper.info(TAG, "[stopWebWhiteBoard]")
        api?.shareStatusApi?.pauseShare()
    }

    /**
     * Returns true for every direct-share client, even when api is null and stopPresentToRoom
     * never runs. force is passed through unchanged. Any other client gets false with no call
     * made.
     */
    fun stopPresentToRoomDirectly(force: Boolean): Boolean {
        LogHelper.info(TAG, "[stopPresentToRoomDirectly]")
        if (ShareBase.INSTANCE.di.directShareController.isDirectShareClient()) {
            api?.shareStatusApi?.stopPresentToRoom(force)
            return true
        }
        return false
    }

    /**
     * Internal, so only code in the same module can post an arbitrary alert this way.
     */
    internal fun showAlert(alert: SharePresenterAlert) {
        LogHelper.info(TAG, "[showAlert] alert:$alert")
        lifecycleScope?.launch {
            notifications.handleShareStatus(alert)
        }
    }

    fun isConfServiceAlive(): Boolean {
        val result = api?.meetingStatusApi?.isConfServiceAlive()
        LogHelper.info(TAG, "[isConfServiceAlive] result:$result")
        return result ?: false
    }

    /**
     * A null path returns right after the log. Any non-null path, including an empty one, is
     * passed to showShareMessage.
     */
    fun deleteShareTmp(path: String?) {
        LogHelper.info(TAG, "[delShareTmp] path:$path")
        if (path == null) {
            return
        }
        api?.shareStatusApi?.showShareMessage(path)
    }

    /**
     * Takes the value from the facade's commandUseCase.isCameraSharing and maps it through
     * getShareLabel. A null result, from a missing api or a missing label, becomes an empty
     * string.
     */
    fun getMatchedCameraId(): String {

        val currentCameraId = SharePresenterMgrFacade.INSTANCE.di.commandUseCase.isCameraSharing()

        val shareCameraId = api?.meetingStatusApi?.getShareLabel(currentCameraId)
        LogHelper.info(TAG, "[getMatchedCameraId] result:$shareCameraId")
        return shareCameraId.orEmpty()
    }

    /**
     * The setShareVisible call runs inside the launched coroutine, so the change is lost when
     * lifecycleScope is null.
     */
    fun changeShareLoadingUiVisibility(isVisible: Boolean) {
        LogHelper.info(TAG, "[changeShareLoadingUiVisibility] isVisible:$isVisible")
        lifecycleScope?.launch {
            uiState.setShareVisible(isVisible)
        }
    }

    fun isInShareOutUi(): Boolean {
        val result = api?.shareStatusApi?.isShareReady()
        LogHelper.info(TAG, "[isInShareOutUi] result:$result")
        return result ?: false
    }

    /**
     * Passes info straight to setShareSession. Nothing happens without api.
     */
    fun requestUpdateSharePortMode(info: ShareOutContentInfo) {
        LogHelper.info(TAG, "[requestUpdateSharePortMode] info: $info")
        api?.shareStatusApi?.setShareSession(info)
    }

    /**
     * Like changeShareLoadingUiVisibility, the state only reaches uiState if lifecycleScope is
     * present.
     */
    fun updateShareOutFeedDataState(state: ShareOutFeedDataState) {
        LogHelper.info(TAG, "[updateShareOutFeedDataState] state:$state")
        lifecycleScope?.launch {
            uiState.updateShareStatus(state)
        }
    }

    fun canStopCurDocs(): Boolean {
        val result = api?.meetingStatusApi?.isShareEnabled()
        LogHelper.info(TAG, "[canStopCurDocs] result:$result")
        return result ?: false
    }

    /**
     * Picks one confContextApi getter per option type: Box uses getShareTitle, Dropbox
     * getShareStatus, GoogleDrive getShareSubtitle, OneDrive getShareMode and SharePoint
     * getShareSource. Any other type logs an error and yields an empty string without touching
     * api. A null getter result or a missing api is logged and also becomes an empty string, so
     * the method never returns null.
     */
    fun getWebShareUrl(optionType: ShareOutOptionType): String {

        val webShareUrl = when(optionType) {
            ShareOutOptionType.Box -> api?.confContextApi?.getShareTitle()
            ShareOutOptionType.Dropbox -> api?.confContextApi?.getShareStatus()
            ShareOutOptionType.GoogleDrive -> api?.confContextApi?.getShareSubtitle()
            ShareOutOptionType.OneDrive -> api?.confContextApi?.getShareMode()
            ShareOutOptionType.SharePoint -> api?.confContextApi?.getShareSource()
            else -> {
                LogHelper.error(TAG, "[getWebShareUrl] wrong share out option type")
                ""
            }
        }

        if (webShareUrl == null) {
            LogHelper.error(TAG, "[getWebShareUrl] url is null")
            return ""
        }
        return webShareUrl
    }

    /**
     * Returns isShareSuspended, and false without api.
     */
    fun canStopWebWhiteBoard(): Boolean {
        val result = api?.shareStatusApi?.isShareSuspended()
        LogHelper.info(TAG, "[canStopWebWhiteBoard] result:$result")
        return result ?: false
    }

    /**
     * Calls restartShare on shareStatusApi, and does nothing when api is null.
     */
    fun clearPTSharedFile() {
        LogHelper.info(TAG, "[clearPTSharedFile]")
        api?.shareStatusApi?.restartShare()
    }

    /**
     * Reads the direct-share controller directly, so the answer does not depend on the host's api,
     * unlike most queries here.
     */
    fun isDirectShareClient(): Boolean {
        val result = ShareBase.INSTANCE.di.directShareController.isDirectShareClient()
        LogHelper.info(TAG, "[isDirectShareClient] result:$result")
        return result
    }
}
