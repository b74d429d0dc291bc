/*
 * Turns share-out UI events (toolbar clicks, picker results, permission callbacks, config changes)
 * into calls on two repositories. The command repository starts, stops and queries the share
 * itself, and the permission repository gates each action and shows alerts. Most entry points log
 * and then either forward the call or first pass a gate: a permission check, a block-then-network
 * check for typed shares, or handleShareOutBlockCheck for file, URL, Zapp and intent shares.
 * onShareDismiss is the shared teardown that the stop, dismiss, camera and external-limit handlers
 * reuse. The class holds no state beyond the two repositories.
 */
package us.zoom.feature.shareout.usecase

import android.content.Intent
import android.graphics.Bitmap
import android.media.projection.MediaProjection
import android.net.Uri
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.data.ScreenShareExecution
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.listener.ShareOutListener
import us.zoom.feature.shareout.repository.SharePresenerCommandRepository
import us.zoom.feature.shareout.repository.SharePresenterPermissionRepository
import us.zoom.feature.shareout.state.ShareOutBlockedAlertState
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.share.base.data.ShareOutOptionType

/**
 * Callers reach it through ShareOutUseCase. Every decision about permissions and alerts goes to
 * permissionRepository, and every action on the share goes to commandRepository.
 */
class SharePresenterCommandUseCaseImpl(
    private val commandRepository: SharePresenerCommandRepository,
    private val permissionRepository: SharePresenterPermissionRepository
): ShareOutUseCase {

    companion object {
        /**
         * Log tag shared by every LogHelper call in this class.
         */
        private const val TAG = "SharePresenterCommandUseCaseImpl"
    }

    /**
     * Delegates to getCurrentShareOutContentInfo, so the session lookup is logged as well.
     */
    override fun isSharingOut(): Boolean {
        // The result is true exactly when getCurrentShareInfo returns a non-null info object; the
        // object itself is dropped.
        return getCurrentShareOutContentInfo().also {
            LogHelper.info(TAG, "[isSharingOut] result:${it != null}")
        } != null
    }

    override fun isFlashLightButtonOn(): Boolean {
        return commandRepository.isFlashlightOn().also {
            LogHelper.info(TAG, "[isFlashLightButtonOn] result:$it")
        }
    }

    override fun isScreenSharePrepared(): Boolean {
        return commandRepository.isScreenSharePrepared().also {
            LogHelper.info(TAG, "[isScreenSharePrepared] result:$it")
        }
    }

    /**
     * Both flags are read before anything changes. The torch is switched off whenever it was on,
     * but the stored status is cleared only when no share is running; e.g. on=true and
     * running=true turns the torch off and keeps the stored status.
     */
    override fun syncFlashLightStatusAfterShareStop() {
        val isFlashLightButtonOn = commandRepository.isFlashlightOn()
        val isSharing = commandRepository.isShareRunning()
        LogHelper.info(TAG, "[syncFlashLightStatusAfterShareStop] isOn:$isFlashLightButtonOn, shouldKeep:$isSharing")

        if (isFlashLightButtonOn) {
            commandRepository.turnOnOrOffFlashlight(false)
        }
        if (!isSharing) {
            commandRepository.updateFlashlightStatus(false)
        }
    }

    /**
     * Stops the most specific share first: web whiteboard, then docs. Each try returns true when
     * it handled the stop, and only when neither did does the generic onShareDismiss teardown run.
     */
    override fun clickStopShareButtonInToolbar() {
        if (commandRepository.tryStopWebWhiteBoard()) {
            LogHelper.info(TAG, "[clickStopShareButtonInToolbar] stop web white board")
        } else if (commandRepository.tryStopCurDocs()) {
            LogHelper.info(TAG, "[clickStopShareButtonInToolbar] stop docs")
        } else {
            LogHelper.info(TAG, "[clickStopShareButtonInToolbar] stop as share")
            onShareDismiss()
        }
    }

    override fun dismissShareSheet() {
        LogHelper.info(TAG, "[dismissShareSheet]")
        commandRepository.dismissShareSheet()
    }

    override fun showInvalidImageAlert() {
        LogHelper.info(TAG, "[showInvalidImageAlert]")
        permissionRepository.showInvalidImageAlert()
    }

    override fun showInvalidUrlAlert() {
        LogHelper.info(TAG, "[showInvalidUrlAlert]")
        permissionRepository.showInvalidUrlAlert()
    }

    /**
     * A true result from forceStopScreenShareIfNeed means the repository handled the stop. Only on
     * false does this run the full teardown and then return to the meeting through the integration
     * activity, in that order.
     */
    override fun stopShareAndReturnConf() {
        LogHelper.info(TAG, "[stopShareAndReturnConf]")
        if (!commandRepository.forceStopScreenShareIfNeed()) {
            onShareDismiss()
            commandRepository.returnToConfByIntegrationActivity()
        }
    }

    /**
     * Goes through the same block and network gates as shareScreenInFullScreenMode and
     * clickSpecificShareType(Screen).
     */
    override fun directlyShareScreen() {
        LogHelper.info(TAG, "[directlyShareScreen]")
        startSpecificShareType(ShareOutOptionType.Screen)
    }

    override fun isCameraSharing(): Boolean {
        return commandRepository.isCameraSharing().also {
            LogHelper.info(TAG, "[isCameraSharing] result:$it")
        }
    }

    override fun onCameraSharePermissionGranted() {
        LogHelper.info(TAG, "[onCameraSharePermissionGranted]")
        commandRepository.onCameraSharePermissionGranted()
    }

    /**
     * Needs both a path and the no-meeting-status permission, and otherwise only logs a warning. A
     * non-null state from the block check is shown as an alert, and the lambda given to the check
     * shares whatever path it is handed. A null state shares the file at once.
     */
    override fun shareFileFromPT() {
        val filePath = commandRepository.getPTShareFilePath()
        if (filePath != null) {
            if (permissionRepository.canShareWithoutMeetingStatus()) {
                LogHelper.info(TAG, "[shareFileFromPT] filePath:$filePath")
                permissionRepository.checkShareOutBlockAlertWhenShareFileFromPT(filePath, {
                    shareFileFromPTDirectly(it, null)
                })
                    ?.let {
                        permissionRepository.showShareOutBlockAlert(it)
                    } ?: shareFileFromPTDirectly(filePath, null)
            } else {
                LogHelper.warn(TAG, "[shareFileFromPT] can not share file from PT")
            }
        } else {
            LogHelper.warn(TAG, "[shareFileFromPT] file path is null")
        }
    }

    /**
     * Sets the share-out status to true before showing the in-meeting scene and binding the
     * capture object; onShareDismiss clears the status and releases the capture object again.
     */
    override fun onSendingContentStarted() {
        LogHelper.info(TAG, "[onSendingContentStarted]")
        commandRepository.updateShareOutCurrentStatus(true)
        commandRepository.showShareOutInsideScene()
        commandRepository.setMatchedCaptureObject()
    }

    /**
     * A direct share is stopped by stopDirectShare alone, and the rest is skipped. Otherwise
     * annotation status is synced before sending stops, then the pending processing job is
     * cancelled, the status flag cleared, the capture object released and the share-out UI left.
     */
    override fun onShareDismiss() {
        if (commandRepository.stopDirectShare()) {
            LogHelper.info(TAG, "[stopSendingContent] direct share")
        } else {
            LogHelper.info(TAG, "[stopSendingContent]")
            commandRepository.syncAttendeeAnnotationStatus()
            commandRepository.stopSendingShare()
            commandRepository.cancelShareOutProcessingJob()
            commandRepository.updateShareOutCurrentStatus(false)
            commandRepository.releaseCaptureObject()
            commandRepository.leaveShareOutUi()
        }
    }

    /**
     * Tears down this user's own share first, then stops content shared by others.
     */
    override fun stopSendingShareAndOtherShare() {
        LogHelper.info(TAG, "[stopSendingShareAndOtherShare]")
        onShareDismiss()
        commandRepository.stopOthersShareContent()
    }

    override fun shareOldWhiteBoard() {
        LogHelper.info(TAG, "[shareOldWhiteBoard]")
        startSpecificShareType(ShareOutOptionType.Whiteboard)
    }

    override fun onDrawOverlaysPermissionRequested() {
        LogHelper.warn(TAG, "[onDrawOverlaysPermissionRequested]")
        commandRepository.onDrawOverlaysPermissionRequested()
    }

    /**
     * Closes the share sheet as well as the share-related alerts, not just the block alert.
     */
    override fun dismissShareBlockAlert() {
        LogHelper.info(TAG, "[dismissShareBlockAlert]")
        commandRepository.dismissShareSheet()
        commandRepository.dismissShareRelativeAlert()
    }

    override fun onStopSendShareForScreenShare() {
        LogHelper.info(TAG, "[onStopSendShareForScreenShare]")
        commandRepository.stopSendingScreenShare()
    }

    /**
     * Closes audio share only when the permission repository disallows it; when it is allowed,
     * nothing changes.
     */
    override fun closeAudioShareIfNeed() {
        val isAudioShareAllowed = permissionRepository.canShareAudio()
        LogHelper.info(TAG, "[closeAudioShareIfNeed] canShareAudio:$isAudioShareAllowed")
        if (!isAudioShareAllowed) {
            commandRepository.closeAudioShare()
        }
    }

    override fun onCameraIdChanged() {
        LogHelper.info(TAG, "[onCameraIdChanged]")
        commandRepository.onCameraIdChanged()
    }

    override fun shareScreenInFullScreenMode() {
        LogHelper.info(TAG, "[shareScreenInFullScreenMode]")
        startSpecificShareType(ShareOutOptionType.Screen)
    }

    override fun zappCallShareActionSheet() {
        LogHelper.info(TAG, "[zappCallShareActionSheet]")
        tryShowShareActionSheet()
    }

    /**
     * When not skipped, returns to the meeting first and then asks for the limit dialog to be
     * cancelled. The lambda tears down only if content is still being shared when it runs, so with
     * no active content nothing more happens.
     */
    override fun onShareExternalLimitStatusChanged() {
        if (permissionRepository.shouldSkipCheckShareExternalLimitStatusChanged()) {
            LogHelper.info(TAG, "[onShareExternalLimitStatusChanged] skip")
            return
        }
        LogHelper.info(TAG, "[onShareExternalLimitStatusChanged]")
        commandRepository.returnToConfWhenShareDisabledByExternalLimit()
        permissionRepository.cancelShareDisabledByExternalLimitDialogIfNeed {
            if (commandRepository.isSharingContent()) {
                onShareDismiss()
            }
        }
    }

    override fun clickFlashLightButton() {
        LogHelper.info(TAG, "[clickFlashLightButton]")
        commandRepository.clickFlashLightButton()
    }

    override fun getMediaProjection(): MediaProjection? {
        LogHelper.info(TAG, "[getScreenShareMediaProjection]")
        return commandRepository.getScreenShareMediaProjection()
    }

    override fun onAudioSharePermissionRequested() {
        LogHelper.info(TAG, "[onAudioSharePermissionRequested]")
        commandRepository.onAudioSharePermissionGranted()
    }

    override fun clickShareButtonInToolbar() {
        LogHelper.info(TAG, "[clickShareButtonInToolbar]")
        tryShowShareActionSheet()
    }

    /**
     * Teardown runs only while a camera share is active, so calling this without one changes
     * nothing.
     */
    override fun stopCameraShare() {
        val isSharing = commandRepository.isCameraSharing()
        LogHelper.info(TAG, "[stopCameraShare] isCameraSharing:$isSharing")
        if (isSharing) {
            onShareDismiss()
        }
    }

    override fun clickPauseResumeCameraShareButton() {
        LogHelper.info(TAG, "[clickPauseResumeCameraShareButton]")
        commandRepository.switchCameraSharePauseResumeStatus()
    }

    override fun switchToShareCameraPicture() {
        LogHelper.info(TAG, "[switchToShareCameraPicture]")
        commandRepository.switchToShareCameraPicture()
    }

    override fun cancelShareOutProcessingJob() {
        LogHelper.info(TAG, "[cancelShareOutProcessingJob]")
        commandRepository.cancelShareOutProcessingJob()
    }

    override fun getCurrentShareOutContentInfo(): ShareOutContentInfo? {
        return commandRepository.getCurrentShareInfo().also {
            LogHelper.info(TAG, "[getCurrentShareOutContentInfo] info:$it")
        }
    }

    override fun onVideoRotationChanged() {
        LogHelper.info(TAG, "[onVideoRotationChanged]")
        commandRepository.onVideoRotationChanged()
    }

    /**
     * A blank url is dropped without any alert, unlike changeSharedWebUrl.
     */
    override fun onPtStartZappShare(url: String) {
        LogHelper.info(TAG, "[onPtStartZappShare] url:$url")
        // isBlank also catches whitespace-only input such as "  ", so that is dropped silently
        // too.
        if (!url.isBlank()) {
            commandRepository.onPtStartZappShare(url)
        }
    }

    override fun changeSharedWebUrl(url: String?) {
        // A null url fails because null == true is false, and a whitespace-only one fails because
        // it trims to "". Both show the invalid-URL alert. A passing url is forwarded untrimmed.
        if (url?.trim()?.isNotEmpty() == true) {
            commandRepository.changeSharedWebUrl(url)
        } else {
            LogHelper.warn(TAG, "[changeSharedWebUrl] invalid url")
            permissionRepository.showInvalidUrlAlert()
        }
    }

    override fun bindShareListener(
        listener: ShareOutListener,
        lifecycle: Lifecycle
    ) {
        LogHelper.info(TAG, "[setScreenShareStatusChangedListener]")
        // The lifecycle goes to the repository together with the listener; no unbinding happens in
        // this class.
        commandRepository.setScreenShareStatusChangedListener(listener, lifecycle)
    }

    override fun clickSpecificShareType(type: ShareOutOptionType) {
        LogHelper.info(TAG, "[clickSpecificShareType] type:$type")
        startSpecificShareType(type)
    }

    override fun shareSelectedImageOut(
        uri: Uri?,
        path: String?
    ) {
        LogHelper.info(TAG, "[shareSelectedImageOut]")
        // Images never carry a password, so null fills that slot and isPicture is true.
        shareSelectedFile(uri, path, null, true)
    }

    override fun shareSelectedDocumentOut(
        uri: Uri?,
        path: String?,
        path2: String?
    ) {
        LogHelper.info(TAG, "[shareSelectedDocumentOut]")
        // path2 is passed in the password position of shareSelectedFile, and isPicture is false.
        shareSelectedFile(uri, path, path2, false)
    }

    override fun shareSelectedWebUrlOut(url: String?) {
        LogHelper.info(TAG, "[shareSelectedWebUrlOut] url:${url?.trim()}")
        // A failed permission check returns with only a warning and no alert, unlike the empty-URL
        // case below.
        if (!permissionRepository.canShareOutExceptScreen()) {
            LogHelper.warn(TAG, "[shareSelectedWebUrlOut] can not share out")
            return
        }

        if (url?.trim()?.isNotEmpty() == true) {
            handleShareOutBlockCheck {
                // The untrimmed url is forwarded together with any grab-other-share alert state
                // from the block check.
                commandRepository.shareSelectedWebUrlOut(url, it)
            }
        } else {
            LogHelper.warn(TAG, "[shareSelectedWebUrlOut] invalid url")
            permissionRepository.showInvalidUrlAlert()
        }
    }

    override fun shareSelectedZappOut(
        layout: FrameLayout,
        view: WebView,
        direct: Boolean
    ) {
        LogHelper.info(TAG, "[shareSelectedZappOut]")
        if (!permissionRepository.canShareOutExceptScreen()) {
            LogHelper.warn(TAG, "[shareSelectedWebUrlOut] can not share out")
            return
        }

        // Only a ZmSafeWebView is shared; any other WebView is logged as an error and dropped.
        if (view is ZmSafeWebView) {
            if (direct) {
                // direct=true skips the block check entirely and uses the overload without alert
                // state.
                commandRepository.shareSelectedZappOut(layout , view)
            } else {
                handleShareOutBlockCheck {
                    commandRepository.shareSelectedZappOut(layout , view, it)
                }
            }
        } else {
            LogHelper.error(TAG, "[shareSelectedWebUrlOut] not safe webview")
        }
    }

    override fun handleShareIntent(intent: Intent) {
        // Uses canShareOut, not the canShareOutExceptScreen gate used by the file, URL and Zapp
        // paths.
        if (!permissionRepository.canShareOut()) {
            LogHelper.error(TAG, "[onScreenSharePermissonGranted] can not share screen out")
            return
        }
        handleShareOutBlockCheck {
            commandRepository.shareSelectedIntentOut(intent, blockedInfo = it)
        }
    }

    override fun onCameraPictureTaken(bitmap: Bitmap, width: Int, height: Int) {
        LogHelper.info(TAG, "[onCameraPictureTaken]")
        commandRepository.onCameraPictureTaken(bitmap, width, height)
    }

    override fun syncGroupPrivateShareStatus(confinst: Int) {
        // Capability is computed for the given conference instance and written back to that same
        // instance, so the stored state always follows the current check.
        val shouldEnableShare = permissionRepository.isCapableOfShare(confinst)
        LogHelper.info(
            TAG,
            "[syncGroupPrivateShareStatus] confInstType:$confinst," +
                    " shouldEnableGroupPrivateShare:${shouldEnableShare}"
        )

        permissionRepository.setShareState(confinst, shouldEnableShare)
    }

    override fun applyShareConfig(config: ScreenShareExecution) {
        LogHelper.info(TAG, "[handleScreenShareExcution] excution:$config")
        commandRepository.handleScreenShareExcution(config)
    }

    private fun tryShowShareActionSheet() {
        // A failed permission check means no sheet and no alert.
        if (!permissionRepository.checkShareOutPermission()) {
            LogHelper.warn(TAG, "[tryShowShareActionSheet] can not show share sheet")
            return
        }
        // The check receives a lambda that shows the sheet. A non-null alert state is shown
        // instead of the sheet, and a null state shows the sheet at once.
        permissionRepository.checkShareOutBlockAlertWhenShowActionSheet {
            commandRepository.showShareSheet()
        }?.let {
            LogHelper.warn(TAG, "[tryShowShareActionSheet] has block alert need to show")
            permissionRepository.showShareOutBlockAlert(it)
        } ?: run {
            LogHelper.info(TAG, "[tryShowShareActionSheet] show share sheet directly")
            commandRepository.showShareSheet()
        }
    }

    private fun startSpecificShareType(
        type: ShareOutOptionType
    ) {
        LogHelper.info(TAG, "[startSpecificShareType] type:$type")

        // The block check runs before the network check, so a blocked type never reaches it. A
        // failed network check also returns here without starting anything.
        if (commandRepository.shouldBlockShare(type)) {
            LogHelper.warn(TAG, "[startSpecificShareType] share is blocked")
            return
        }

        if (permissionRepository.checkNetWorkBeforeShareOut(type)) {
            commandRepository.trackAndStartShare(type)
        }
    }

    private fun shareSelectedFile(
        uri: Uri?,
        path: String?,
        password: String?,
        isPicture: Boolean
    ) {
        LogHelper.info(TAG, "[shareSelectedFileOut] uri:${uri}, path:$path, isPiacture:$isPicture")
        if (!permissionRepository.canShareOutExceptScreen()) {
            LogHelper.warn(TAG, "[shareSelectedFileOut] can not share out")
            return
        }
        // Example: uri null and path "  " counts as no source; the image alert is shown when
        // isPicture is true, otherwise the invalid-URL alert.
        if (uri == null && (path == null || path.isBlank())) {
            LogHelper.warn(TAG, "[shareSelectedFileOut] source is null")
            if (isPicture) {
                permissionRepository.showInvalidImageAlert()
            } else {
                permissionRepository.showInvalidUrlAlert()
            }
            return
        }

        handleShareOutBlockCheck {
            // When both are given, the uri takes precedence over the path.
            if (uri != null) {
                commandRepository.shareSelectedFileOutByUri(uri, password, isPicture, it)
            } else if (!path.isNullOrEmpty() && !path.isBlank()) {
                commandRepository.shareSelectedFileOutByPath(path, password, isPicture, it)
            } else {
                LogHelper.error(TAG, "[shareSelectedFileOut] invalid source")
            }
        }
    }

    // Runs the action when nothing blocks sharing or the block is a grab-other-share alert; otherwise shows the alert.
    private fun handleShareOutBlockCheck(function: (ShareOutBlockedAlertState.GrabOtherShareBlockedAlert?) -> Unit) {
        // The state is fetched once per call. When an alert other than grab-other-share is shown,
        // the action never runs.
        val alertState = permissionRepository.checkShareOutBlockWhenShareOutFile()
        LogHelper.info(TAG, "[handleShareOutBlockCheck] alertState:$alertState")
        if (alertState == null) {
            function(null)
        } else if (alertState is ShareOutBlockedAlertState.GrabOtherShareBlockedAlert) {
            function(alertState)
        } else {
            permissionRepository.showShareOutBlockAlert(alertState)
        }
    }

    /**
     * PT files are always shared as documents (isPicture false) and run their own block check,
     * including when reached from the alert lambda in shareFileFromPT.
     */
    private fun shareFileFromPTDirectly(filePath: String, password: String?) {
        LogHelper.info(TAG, "[shareFileFromPTDirectly]")
        handleShareOutBlockCheck {
            commandRepository.shareSelectedFileOutByPath(filePath, password, false, it)
        }
    }
}
