/*
 * Turns share-out commands from the presenter UI into calls on three data sources and two helpers
 * that are created on first use, and keeps the shared share state in the common data source: the
 * current content info, the sending flag, the picture-request gate and the flashlight flag. A
 * start usually runs trackAndStartShare, then startShare. That either opens a picker or selector,
 * whose result comes back through the shareSelected* methods, or begins a permission chain for
 * screen or camera share. Content then reaches the native share port through startSendingContent
 * or startScreenShare. Each stop path first tries stopDirectShare and does nothing more when that
 * returns true. Camera share moves between a live feed, held as Text with a camera id, and a still
 * picture, held as Bitmap, through takePicture and onCameraPictureTaken.
 */
package us.zoom.feature.shareout.repository

import android.content.Intent
import android.graphics.Bitmap
import android.media.projection.MediaProjection
import android.net.Uri
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import java.nio.ByteBuffer
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.base.ISharePresenterHost
import us.zoom.feature.shareout.data.ScreenShareExecution
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.feature.shareout.data.SharePresenterAlert
import us.zoom.feature.shareout.datasource.ShareCommonDataSource
import us.zoom.feature.shareout.datasource.SharePresenerCommandDataSource
import us.zoom.feature.shareout.datasource.SharePresenterPermissionDataSource
import us.zoom.feature.shareout.helper.ShareOutJobHelper
import us.zoom.feature.shareout.helper.ShareScreenHelper
import us.zoom.feature.shareout.listener.ShareOutListener
import us.zoom.feature.shareout.state.ShareOutBlockedAlertState
import us.zoom.feature.shareout.state.ShareOutFeedDataState
import us.zoom.hybrid.safeweb.core.ZmSafeWebView
import us.zoom.share.base.ShareBase
import us.zoom.share.base.data.ShareOutOptionType
import us.zoom.telemetry.jni.TelemetryHelper
import us.zoom.telemetry.jni.entities.ConnectionInfo
import us.zoom.videomeetings.R

/**
 * Delegates ISharePresenterHost to the given host, so host members such as appCtx can be read here
 * directly, and the repository can be handed to its helpers as the host.
 */
class SharePresenerCommandRepository(
    private val host: ISharePresenterHost,
    private val commandDataSource: SharePresenerCommandDataSource,
    private val permissionDataSource: SharePresenterPermissionDataSource,
    private val commonDataSource: ShareCommonDataSource,
) : ISharePresenterHost by host {

    companion object {
        private const val TAG = "SharePresenerCommandRepository"
    }

    /**
     * Built on first use without locking (LazyThreadSafetyMode.NONE). It receives this repository,
     * so the job helper can call back into the public methods below and into the delegated host.
     */
    private val shareOutJobHelper by lazy(LazyThreadSafetyMode.NONE) {
        ShareOutJobHelper(this)
    }
    /**
     * Also built lazily without locking. Its isPrepared state decides many branches below:
     * stopping, releasing, UI display and PT file lookup.
     */
    private val screenShareHelper by lazy(LazyThreadSafetyMode.NONE) {
        ShareScreenHelper(this)
    }

    /**
     * Performs the full stop before starting, so any previous capture and the sending flag are
     * cleared. The share then starts with Empty content rather than a camera id or bitmap.
     */
    private fun startShareOldWhiteBoard() {
        LogHelper.info(TAG, "[startShareOldWhiteBoard]")
        stopCurrentShareOutInternally()
        startSendingContent(ShareOutContentInfo.Empty())
    }

    /**
     * Picker and selector types only open UI here, and the share itself begins later when the
     * choice comes back through a shareSelected* method. The cloud storage types build a web URL
     * for the chosen type and open it. Types not listed only log an error.
     */
    private fun startShare(type: ShareOutOptionType) {
        LogHelper.info(TAG, "[startShare] type:$type")
        when (type) {
            is ShareOutOptionType.Image2 -> {
                commandDataSource.openNativePhotoPicker()
            }
            is ShareOutOptionType.ImageFromFile -> {
                commandDataSource.openNativePhotoPickerFromFile()
            }
            is ShareOutOptionType.Url -> {
                commandDataSource.showUrlSelector()
            }
            is ShareOutOptionType.Bookmark -> {
                commandDataSource.showBookmarkSelector()
            }
            is ShareOutOptionType.Box, is ShareOutOptionType.Dropbox, is ShareOutOptionType.GoogleDrive, is ShareOutOptionType.SharePoint, is ShareOutOptionType.OneDrive -> {
                val url = commandDataSource.getWebShareUrl(type)
                commandDataSource.openUrl(url)
            }
            is ShareOutOptionType.NativeFile -> {
                commandDataSource.openFilePicker()
            }
            is ShareOutOptionType.Screen -> {
                // Screen share turns the helper flag off and begins with the audio permission,
                // then overlays, then screen capture. CustomScreen turns the flag on and skips the
                // audio step.
                screenShareHelper.setShareEnabled(false)
                checkAudioSharePermissionInScreenShareProcess()
            }
            is ShareOutOptionType.CustomScreen -> {
                screenShareHelper.setShareEnabled(true)
                checkDrawOverlaysPermissionInScreenShareProcess()
            }
            is ShareOutOptionType.WebviewWhiteboard -> {
                commandDataSource.startWebWhiteBoard()
            }
            is ShareOutOptionType.Whiteboard -> {
                startShareOldWhiteBoard()
            }
            is ShareOutOptionType.Camera -> {
                startShareCamera()
            }
            else -> {
                LogHelper.error(TAG, "[startShare] wrong type witch cannot handle")
            }
        }
    }

    fun onFileSharing() {
        LogHelper.info(TAG, "[onFileSharing]")
        commandDataSource.clearPTSharedFile()
    }

    fun onVideoRotationChanged() {
        LogHelper.info(TAG, "[onVideoRotationChanged]")
        commonDataSource.handleVideoRotationChanged()
    }

    /**
     * The capture helper is stopped only when prepared. The common share status is reset in every
     * case, including when no screen share ran.
     */
    fun releaseCaptureObject() {
        LogHelper.info(TAG, "[releaseCaptureObject]")
        if (screenShareHelper.isPrepared()) {
            screenShareHelper.stop()
        }
        commonDataSource.resetCurrentShareStatus()
    }

    fun returnToConfByIntegrationActivity() {
        LogHelper.info(TAG, "[returnToConfByIntegrationActivity]")
        commandDataSource.returnToConfByIntegrationActivity()
    }

    /**
     * Both conditions must hold: returning to the conference is only done when an external limit
     * disables share while a screen capture is prepared.
     */
    fun returnToConfWhenShareDisabledByExternalLimit() {
        if (permissionDataSource.isShareDisabledByExternalLimit() &&
            screenShareHelper.isPrepared()) {
            LogHelper.info(TAG, "[returnToConfWhenShareDisabledByExternalLimit]")
            returnToConfByIntegrationActivity()
        } else {
            LogHelper.info(TAG, "[returnToConfWhenShareDisabledByExternalLimit] skip")
        }
    }

    /**
     * Does nothing when there is no current info. Otherwise it applies the info, restarts a
     * prepared screen capture, and posts Start with that info. It is called after in-place content
     * switches, where the feed was first set to Stop.
     */
    fun setMatchedCaptureObject() {
        LogHelper.info(TAG, "[setMatchedCaptureObject]")
        val info = getCurrentShareInfo() ?: return
        info.apply()
        if (screenShareHelper.isPrepared()) {
            screenShareHelper.start()
        }
        commandDataSource.updateShareOutFeedDataState(ShareOutFeedDataState.Start(info))
    }

    /**
     * Shows the in-meeting share-out UI at most once per info object, using the ready flag on that
     * object. Screen share (Blank info or a prepared capture) never shows it.
     */
    fun showShareOutInsideScene() {
        val info = getCurrentShareInfo()
        if (info == null) {
            LogHelper.warn(TAG, "[showShareOutInsideScene] no info")
            return
        }
        if (info is ShareOutContentInfo.Blank || screenShareHelper.isPrepared()) {
            LogHelper.info(TAG, "[showShareOutInsideScene] screen share not need share out inside ui")
            return
        }
        if (info.ready) {
            LogHelper.info(TAG, "[showShareOutInsideScene] info flag has setted")
            return
        }
        if (!commandDataSource.isInShareOutUi()) {
            LogHelper.info(TAG, "[showShareOutInsideScene] try show")
            commandDataSource.showShareOutUi()
        } else {
            LogHelper.info(TAG, "[showShareOutInsideScene] already shown")
        }
        // Set even when the UI was already showing, so later calls for this info return early.
        info.ready = true
    }

    fun showShareSheet() {
        LogHelper.info(TAG, "[showShareSheet]")
        commandDataSource.showShareSheet()
    }

    fun stopOthersShareContent() {
        LogHelper.info(TAG, "[stopOthersShareContent]")
        commandDataSource.stopOthersShareContent()
    }

    /**
     * Runs the same sequence as stopCurrentShareOutInternally with the default flag, then also
     * returns to the conference. When the direct-share stop handles it, none of these steps run
     * and the screen stays where it is.
     */
    fun stopSendingScreenShare() {
        LogHelper.info(TAG, "[stopSendingScreenShare]")
        if (stopDirectShare()) {
            return
        }
        stopSendingShare()
        updateShareOutCurrentStatus(false)
        releaseCaptureObject()
        returnToConfByIntegrationActivity()
    }

    /**
     * The feed is set to Stop before the channel stops, so consumers of the feed state see the
     * stop first.
     */
    fun stopSendingShare() {
        LogHelper.info(TAG, "[stopSendingShare]")
        commandDataSource.updateShareOutFeedDataState(ShareOutFeedDataState.Stop)
        commandDataSource.stopSendingShareChannel()
    }

    /**
     * Toggles camera share. A live feed (Text) asks for a picture, which onCameraPictureTaken
     * turns into a Bitmap share. A frozen picture (Bitmap) goes back to the live camera and keeps
     * the sending status.
     */
    fun switchCameraSharePauseResumeStatus() {
        val type = commonDataSource.currentContentInfo
        when(type) {
            is ShareOutContentInfo.Text -> {
                LogHelper.info(TAG, "[switchCameraSharePauseResumeStatus] try to take picture")
                // Must be set before takePicture, or onCameraPictureTaken rejects the result.
                commonDataSource.isRotationTracked = true
                commonDataSource.takePicture()
            }
            is ShareOutContentInfo.Bitmap -> {
                LogHelper.info(TAG, "[switchCameraSharePauseResumeStatus] return to share camera")
                resumeCameraShare(true)
            }
            else -> {
                LogHelper.error(TAG, "[switchCameraSharePauseResumeStatus] wrong info:$type")
            }
        }
    }

    /**
     * Same as the Text branch above but only one way: it freezes a live camera into a picture and
     * never resumes.
     */
    fun switchToShareCameraPicture() {
        val isCameraShare = commonDataSource.currentContentInfo is ShareOutContentInfo.Text
        LogHelper.info(TAG, "[switchToShareCameraPicture] is camera share:$isCameraShare")
        if (isCameraShare) {
            commonDataSource.isRotationTracked = true
            commonDataSource.takePicture()
        }
    }

    /**
     * Blank info marks a screen share, and only then is the attendee-annotation setting synced.
     */
    fun syncAttendeeAnnotationStatus() {
        val isScreenShare = commonDataSource.currentContentInfo is ShareOutContentInfo.Blank
        LogHelper.info(TAG, "[syncAttendeeAnnotationStatus] isScreenShare:$isScreenShare")
        if (isScreenShare) {
            commandDataSource.syncDisableAttendeeAnnotationForMySharedContentStatus()
        }
    }

    fun trackScreenShareRotate() {
        LogHelper.info(TAG, "[trackScreenShareRotate]")
        commonDataSource.trackScreenShareRotate()
    }

    fun trackScreenShareStart() {
        LogHelper.info(TAG, "[trackScreenShareStart]")
        commonDataSource.trackScreenShareStart()
    }

    fun trackScreenShareStop() {
        LogHelper.info(TAG, "[trackScreenShareStop]")
        commonDataSource.trackScreenShareStop()
        // After the local tracking, also reports a meeting interaction event through telemetry.
        TelemetryHelper.getInstance().sendMeetingInteract(334, 74, 1, 236, 2)
    }

    /**
     * Differs from tryStopDocs only in which check gates the stop. Both issue the same stopDocs,
     * and true means the stop was issued.
     */
    fun tryStopCurDocs(): Boolean {
        LogHelper.info(TAG, "[tryStopCurDocs]")
        if (commandDataSource.canStopCurDocs()) {
            commandDataSource.stopDocs()
            return true
        } else {
            return false
        }
    }

    fun tryStopDocs(): Boolean {
        LogHelper.info(TAG, "[tryStopDocs]")
        if (commandDataSource.canStopDocs()) {
            commandDataSource.stopDocs()
            return true
        } else {
            return false
        }
    }

    /**
     * Returns false without side effects when the web whiteboard cannot be stopped.
     */
    fun tryStopWebWhiteBoard(): Boolean {
        LogHelper.info(TAG, "[tryStopWebWhiteBoard]")
        if (commandDataSource.canStopWebWhiteBoard()) {
            commandDataSource.stopWebWhiteBoard()
            return true
        } else {
            return false
        }
    }

    fun onCameraPictureTaken(
        bitmap: Bitmap,
        angle: Int,
        mirror: Int,
    ) {
        // rotationTracked is a one-shot gate. takePicture is only ever called right after it is
        // set to true, so a picture that arrives without a pending request is dropped.
        val rotationTracked = commonDataSource.isRotationTracked
        if (rotationTracked == false) {
            LogHelper.error(TAG, "[onCameraPictureTaken] not property")
            return
        }
        // Cleared before conversion, so the request is used up even when conversion fails, and a
        // duplicate callback for the same request is dropped.
        commonDataSource.isRotationTracked = false
        val finalBitmap = commonDataSource.convertBitmapToShare(bitmap, angle, mirror)
        if (finalBitmap == null) {
            LogHelper.error(TAG, "[onCameraPictureTaken] convert failed")
            return
        }
        LogHelper.info(TAG, "[onCameraPictureTaken]")
        // The feed is set to Stop inside runWithRunningFlag, the same wrapper resumeCameraShare
        // uses before it switches content.
        commonDataSource.runWithRunningFlag {
            commandDataSource.updateShareOutFeedDataState(ShareOutFeedDataState.Stop)
        }
        // Switch the capture content in place instead of restarting the share
        if (ShareBase.INSTANCE.isDirectCaptureSwitchOn()) {
            val info = ShareOutContentInfo.Bitmap(finalBitmap)
            commonDataSource.dispatchShareContentType(info)
            setMatchedCaptureObject()
        } else {
            // Without the switch, the picture goes through startSendingContent, so the native port
            // is started again and a port failure shows the start-failed alert.
            val info = ShareOutContentInfo.Bitmap(finalBitmap)
            startSendingContent(info)
        }
    }

    /**
     * The option type is dispatched and telemetry sent before startShare. The choice is recorded
     * even when startShare only opens a picker or hits the unhandled branch.
     */
    fun trackAndStartShare(type: ShareOutOptionType) {
        LogHelper.info(TAG, "[trackAndStartShare] type:$type")
        commonDataSource.dispatchShareOutOptionType(type)
        TelemetryHelper.getInstance().sendMeetingInteractWithShareData(513, 74,
            107, 216, 2, ConnectionInfo())
        startShare(type)
    }

    /**
     * When keepSendingShareStatus is true, the sending flag is left set across the stop.
     * startShareCamera(true) relies on this when it restarts the camera. A successful direct-share
     * stop returns at once, so nothing is released in that case.
     */
    fun stopCurrentShareOutInternally(keepSendingShareStatus: Boolean = false) {
        LogHelper.info(TAG, "[stopCurrentShareOutInternally] keep sending share status:$keepSendingShareStatus")
        if (stopDirectShare()) {
            return
        }
        stopSendingShare()
        if (!keepSendingShareStatus) {
            updateShareOutCurrentStatus(false)
        }
        releaseCaptureObject()
    }

    /**
     * Returns true when the stop was handled by the direct-to-room path, and callers then skip
     * their own stop steps. For example, with the default and no prepared capture, it returns
     * false and stopCurrentShareOutInternally goes on to stopSendingShare. Passing false makes the
     * call whether or not a capture is prepared.
     */
    fun stopDirectShare(onlyIfPrepared: Boolean = true): Boolean {
        val result = if (onlyIfPrepared) {
            if (screenShareHelper.isPrepared()) {
                commandDataSource.stopPresentToRoomDirectly(true).also {
                    LogHelper.info(TAG, "[stopDirectShare] prepared, result:$it")
                }
            } else {
                LogHelper.info(TAG, "[stopDirectShare] false, not prepared")
                false
            }
        } else {
            commandDataSource.stopPresentToRoomDirectly(true).also {
                LogHelper.info(TAG, "[stopDirectShare] result:$it")
            }
        }
        return result
    }

    /**
     * Only asks the data source to toggle. The stored flag changes through updateFlashlightStatus
     * or clickFlashLightButton.
     */
    fun turnOnOrOffFlashlight(isOn: Boolean) {
        LogHelper.info(TAG, "[turnOnOrOffFlashlight] isOn:$isOn")
        commandDataSource.toggleFlashlight(isOn)
    }

    fun updateFlashlightStatus(isOn: Boolean) {
        LogHelper.info(TAG, "[updateFlashlightStatus] isOn:$isOn")
        // The flashlight state is kept in screenShareActive, which isFlashlightOn reads back.
        commonDataSource.screenShareActive = isOn
    }

    /**
     * When the permission request does not grant at once, nothing else happens here.
     * onCameraSharePermissionGranted calls this again later. The camera id is read before the
     * current share is stopped, and the new Text info carries that id.
     */
    private fun startShareCamera(
        keepSendingShare: Boolean = false,
    ) {
        val hasPermission = permissionDataSource.requestShareCameraPermission()
        LogHelper.info(TAG, "[startShareCamera] hasPermission:$hasPermission")
        if (hasPermission) {
            val cameraId = commandDataSource.getMatchedCameraId()
            stopCurrentShareOutInternally(keepSendingShare)
            val info = ShareOutContentInfo.Text(cameraId)
            startSendingContent(info)
        }
    }

    /**
     * With overlay permission, it goes straight to the screen capture permission. Without it, it
     * asks for overlays, and the chain continues in onDrawOverlaysPermissionRequested.
     */
    private fun checkDrawOverlaysPermissionInScreenShareProcess() {
        LogHelper.info(TAG, "[checkDrawOverlaysPermissionInScreenShareProcess]")
        val canDraw = permissionDataSource.canDrawOverlays(false)
        if (canDraw) {
            permissionDataSource.requireScreenSharePermission()
        } else {
            permissionDataSource.requireDrawOverlaysPermission()
        }
    }

    /**
     * If the camera permission is missing, the share is fully stopped. The in-place switch only
     * happens when keepSendingShare is false and direct capture switching is on. The toggle above
     * passes true, so it always takes the startShareCamera(true) branch.
     */
    private fun resumeCameraShare(keepSendingShare: Boolean) {
        LogHelper.info(TAG, "[resumeCameraShare]")
        if (permissionDataSource.requestShareCameraPermission()) {
            commonDataSource.runWithRunningFlag {
                commandDataSource.updateShareOutFeedDataState(ShareOutFeedDataState.Stop)
            }
            if (!keepSendingShare && ShareBase.INSTANCE.isDirectCaptureSwitchOn()) {
                val cameraId = commandDataSource.getMatchedCameraId()
                val info = ShareOutContentInfo.Text(cameraId)
                commonDataSource.dispatchShareContentType(info)
                setMatchedCaptureObject()
            } else {
                startShareCamera(true)
            }
        } else {
            stopCurrentShareOutInternally()
        }
    }

    /**
     * If audio can be shared but the permission is not granted yet, the chain stops here and
     * onAudioSharePermissionGranted resumes it. If audio cannot be shared, it moves straight on to
     * the overlay check.
     */
    private fun checkAudioSharePermissionInScreenShareProcess() {
        val canShareAudio = permissionDataSource.canShareAudio()
        LogHelper.info(TAG, "[checkAudioSharePermissionInScreenShareProcess] canShareAudio:$canShareAudio")
        if (canShareAudio) {
            if (!permissionDataSource.requestAudioSharePermission()) {
                return
            }
        }
        checkDrawOverlaysPermissionInScreenShareProcess()
    }

    fun closeAudioShare() {
        LogHelper.info(TAG, "[closeAudioShare]")
        commandDataSource.closeAudioShare()
    }

    fun forceStopScreenShareIfNeed(): Boolean {
        val result = screenShareHelper.forceStopScreenShareIfNeed()
        LogHelper.info(TAG, "[forceStopScreenShareIfNeed] result:$result")
        return result
    }

    fun getCurrentShareInfo(): ShareOutContentInfo? {
        return commonDataSource.currentContentInfo
    }

    fun isShareRunning(): Boolean {
        return commonDataSource.runningAction
    }

    /**
     * Returns the pending PT shared file path only when all checks pass. A missing path, a direct
     * share client, a prepared screen capture or a view-only meeting each clear the pending file
     * and return null.
     */
    fun getPTShareFilePath(): String? {
        val filePath = commandDataSource.getPTSharedFile()?.path
        if (filePath == null) {
            LogHelper.warn(TAG, "[getPTShareFilePath] file path is null")
            commandDataSource.clearPTSharedFile()
            return null
        }
        if (commandDataSource.isDirectShareClient()) {
            LogHelper.warn(TAG, "[getPTShareFilePath] in direct share client")
            commandDataSource.clearPTSharedFile()
            return null
        }
        if (screenShareHelper.isPrepared()) {
            LogHelper.warn(TAG, "[getPTShareFilePath] in screen sharing")
            commandDataSource.clearPTSharedFile()
            return null
        }
        if (commandDataSource.isViewOnlyMeeting()) {
            LogHelper.warn(TAG, "[getPTShareFilePath] in view only meeting")
            commandDataSource.clearPTSharedFile()
            return null
        }
        // The pending file is not cleared here, so a later call can still return it once read
        // permission is granted.
        if (!permissionDataSource.checkReadLocalFilePermission()) {
            LogHelper.warn(TAG, "[getPTShareFilePath] no read local file permission")
            return null
        }
        LogHelper.debug(TAG, "[getPTShareFilePath] path:$filePath")
        return filePath
    }

    fun getScreenShareLeftTopOffset(): Int {
        val result = commandDataSource.getScreenShareLeftTopOffset()
        LogHelper.info(TAG, "[getScreenShareLeftTopOffset] result:${result}")
        return result
    }

    fun getScreenShareMediaProjection(): MediaProjection? {
        LogHelper.info(TAG, "[getScreenShareMediaProjection]")
        return screenShareHelper.getMediaProjection()
    }

    /**
     * Both a live camera feed (Text) and a frozen camera picture (Bitmap) count as camera sharing.
     */
    fun isCameraSharing(): Boolean {
        val type = commonDataSource.currentContentInfo
        val result = type is ShareOutContentInfo.Text || type is ShareOutContentInfo.Bitmap
        LogHelper.info(TAG, "[isCameraSharing] result:$result")
        return result
    }

    fun isConfServiceAlive(): Boolean {
        val result = commandDataSource.isConfServiceAlive()
        LogHelper.info(TAG, "[isConfServiceAlive] result:$result")
        return result
    }

    fun isFlashlightOn(): Boolean {
        return commonDataSource.screenShareActive
    }

    fun isSDKCustomizeUIMode(): Boolean {
        val result = commandDataSource.isSDKCustomizeUIMode()
        LogHelper.info(TAG, "[isSDKCustomizeUIMode] result:$result")
        return result
    }

    fun isScreenSharePrepared(): Boolean {
        val result = screenShareHelper.isPrepared()
        LogHelper.info(TAG, "[isScreenSharePrepared] result:$result")
        return result
    }

    fun isSharingContent(): Boolean {
        return commonDataSource.sendingShare
    }

    fun leaveShareOutUi() {
        if (commandDataSource.isInShareOutUi()) {
            LogHelper.info(TAG, "[leaveShareOutUi] in share out ui now")
            commandDataSource.leaveShareOutUi()
        } else {
            LogHelper.info(TAG, "[leaveShareOutUi] skip")
        }
    }

    fun onAudioSharePermissionGranted() {
        LogHelper.info(TAG, "[onAudioSharePermissionGranted]")
        checkDrawOverlaysPermissionInScreenShareProcess()
    }

    /**
     * Only acts during a live camera share. It builds a new Text info with the newly matched id,
     * applies it and dispatches it, without stopping or restarting the feed.
     */
    fun onCameraIdChanged() {
        val info = commonDataSource.currentContentInfo
        if (info is ShareOutContentInfo.Text) {
            val preCameraId = info.text
            val curCameraId = commandDataSource.getMatchedCameraId()
            LogHelper.info(TAG, "[onCameraIdChanged] oldId:$preCameraId, newId:$curCameraId")
            val newInfo = ShareOutContentInfo.Text(curCameraId)
            newInfo.apply()
            commonDataSource.dispatchShareContentType(newInfo)
        } else {
            LogHelper.warn(TAG, "[onCameraIdChanged] current is not camera share")
        }
    }

    fun onCameraSharePermissionGranted() {
        LogHelper.info(TAG, "[onCameraSharePermissionGranted]")
        startShareCamera()
    }

    /**
     * Removes the overlay permission listener before checking the result. If overlays are still
     * denied, it stops the direct share without requiring a prepared capture.
     */
    fun onDrawOverlaysPermissionRequested() {
        LogHelper.info(TAG, "[onDrawOverlaysPermissionRequested]")
        permissionDataSource.stopDrawOverlaysPermissionListener()
        if (permissionDataSource.canDrawOverlays(true)) {
            permissionDataSource.requireScreenSharePermission()
        } else {
            stopDirectShare(false)
        }
    }

    fun dismissShareRelativeAlert() {
        LogHelper.info(TAG, "[dismissShareRelativeAlert]")
        commandDataSource.dismissShareRelativeAlert()
    }

    fun dismissShareSheet() {
        LogHelper.info(TAG, "[dismissShareSheet]")
        commandDataSource.dismissShareSheet()
    }

    fun updateShareOutCurrentStatus(isSendingShare: Boolean) {
        LogHelper.info(TAG, "[updateShareOutCurrentStatus] isSendingShare:$isSendingShare")
        commonDataSource.sendingShare = isSendingShare
    }

    /**
     * Requests the opposite of the stored state and stores it only when toggleFlashlight returns
     * true. For example, stored false requests true, and a failed toggle leaves the flag false.
     */
    fun clickFlashLightButton() {
        LogHelper.info(TAG, "[clickFlashLightButton]")
        val isOn = isFlashlightOn()
        val newStatus = isOn.not()
        if (commandDataSource.toggleFlashlight(newStatus)) {
            commonDataSource.screenShareActive = newStatus
        }
    }

    fun onPtStartZappShare(url: String) {
        LogHelper.info(TAG, "[onPtStartZappShare] url:$url")
        commandDataSource.startZappShare(url)
    }

    /**
     * The listener registration is tied to the given lifecycle through the screen share helper.
     */
    fun setScreenShareStatusChangedListener(
        listener: ShareOutListener,
        lifecycle: Lifecycle,
    ) {
        LogHelper.info(TAG, "[setScreenShareStatusChangedListener]")
        screenShareHelper.initListener(listener, lifecycle)
    }

    internal fun showAlert(alert: SharePresenterAlert) {
        LogHelper.info(TAG, "[showAlert] alert:$alert")
        commandDataSource.showAlert(alert)
    }

    /**
     * Needs appCtx from the delegated host, and stops after logging when it is null. The alert the
     * job helper shows for invalid content is chosen by isPicture: an image alert for pictures,
     * the URL alert otherwise.
     */
    fun shareSelectedFileOutByUri(
        uri: Uri,
        fileName: String?,
        isPicture: Boolean,
        blockedInfo: ShareOutBlockedAlertState.GrabOtherShareBlockedAlert? = null,
    ) {
        val ctx = appCtx
        if (ctx == null) {
            LogHelper.error(TAG, "[shareSelectedFileOutByUri] appCtx is null")
            return
        }
        LogHelper.info(TAG, "[shareSelectedFileOutByUri] uri:$uri, isPicture:$isPicture")

        val invalidAlert = if (isPicture) {
            SharePresenterAlert.Value(R.string.zm_alert_invalid_image)
        } else {
            SharePresenterAlert.Value(R.string.zm_alert_invlid_url)
        }
        shareOutJobHelper.shareOutFileByUri(uri, fileName, ctx, invalidAlert, blockedInfo)
    }

    /**
     * Same alert choice as the Uri variant, but it needs no context, so it has no appCtx check.
     */
    fun shareSelectedFileOutByPath(
        path: String,
        fileName: String?,
        isPicture: Boolean,
        blockedInfo: ShareOutBlockedAlertState.GrabOtherShareBlockedAlert? = null,
    ) {
        LogHelper.info(TAG, "[shareSelectedFileOutByPath] path:$path, isPicture:$isPicture")
        val invalidAlert = if (isPicture) {
            SharePresenterAlert.Value(R.string.zm_alert_invalid_image)
        } else {
            SharePresenterAlert.Value(R.string.zm_alert_invlid_url)
        }
        shareOutJobHelper.shareOutFileByPath(path, fileName, invalidAlert, blockedInfo)
    }

    fun shareSelectedWebUrlOut(
        url: String,
        blockedInfo: ShareOutBlockedAlertState.GrabOtherShareBlockedAlert? = null,
    ) {
        LogHelper.info(TAG, "[shareSelectedWebUrlOut] url:$url")
        shareOutJobHelper.shareOutWebViewByUrl(url, blockedInfo)
    }

    fun shareSelectedZappOut(
        content: FrameLayout,
        webview: ZmSafeWebView,
        blockedInfo: ShareOutBlockedAlertState.GrabOtherShareBlockedAlert? = null,
    ) {
        LogHelper.info(TAG, "[shareSelectedZappOut]")
        shareOutJobHelper.shareOutZapp(content, webview, blockedInfo)
    }

    /**
     * Hands the screen-capture result intent and any blocked-share info to the job helper.
     */
    fun shareSelectedIntentOut(intent: Intent, blockedInfo: ShareOutBlockedAlertState.GrabOtherShareBlockedAlert? = null) {
        LogHelper.info(TAG, "[onScreenSharePermissonGranted]")
        shareOutJobHelper.shareOutScreen(intent, blockedInfo)
    }

    /**
     * Only applies to LabeledText content: it replaces the text with the new URL through
     * copyWithText and dispatches the copy. Other content types are left unchanged.
     */
    fun changeSharedWebUrl(newUrl: String) {
        LogHelper.info(TAG, "[changeSharedWebUrl] newUrl:$newUrl")
        val currentContentInfo = commonDataSource.currentContentInfo
        if (currentContentInfo is ShareOutContentInfo.LabeledText) {
            commonDataSource.dispatchShareContentType(currentContentInfo.copyWithText(newUrl))
        } else {
            LogHelper.warn(TAG, "[changeSharedWebUrl] current is not share webview")
        }
    }

    fun changeShareLoadingUiVisibility(isVisible: Boolean) {
        LogHelper.info(TAG, "[changeShareLoadingUiVisibility] isVisible:$isVisible")
        commandDataSource.changeShareLoadingUiVisibility(isVisible)
    }

    fun cancelShareOutProcessingJob() {
        LogHelper.info(TAG, "[cancelShareOutProcessingJob]")
        shareOutJobHelper.cancelShareOutJob()
    }

    /**
     * The port mode is requested from the content before the native port starts. The content type
     * is dispatched only when the port starts. On failure the start-failed alert is shown and
     * nothing is dispatched here.
     */
    fun startSendingContent(contentInfo: ShareOutContentInfo) {
        LogHelper.info(TAG, "[startSendingContent] info:$contentInfo")
        commandDataSource.requestUpdateSharePortMode(contentInfo)
        if (commandDataSource.startNativeSharePort()) {
            commonDataSource.dispatchShareContentType(contentInfo)
            commandDataSource.stopListenShareWhenSendingShare()
        } else {
            commandDataSource.showStartShareFailedAlert()
        }
    }

    /**
     * Same port sequence as startSendingContent, using Blank info for screen share. After a
     * successful port start, the direct share client is notified and capture is prepared from the
     * projection intent, before share listening is stopped.
     */
    fun startScreenShare(intent: Intent) {
        LogHelper.info(TAG, "[StartScreenShare]")
        val contentInfo = ShareOutContentInfo.Blank()
        commandDataSource.requestUpdateSharePortMode(contentInfo)
        if (commandDataSource.startNativeSharePort()) {
            commonDataSource.dispatchShareContentType(contentInfo)
            commandDataSource.notifyDirectShareClientStart()
            screenShareHelper.prepare(intent)
            commandDataSource.stopListenShareWhenSendingShare()
        } else {
            commandDataSource.showStartShareFailedAlert()
        }
    }

    /**
     * Passes the frame parameters and buffer straight to the native sender without checking them.
     */
    fun sendVideoFrame(
        timeStamp: Int,
        dataLength: Int,
        width: Int,
        height: Int,
        frameRate: Int,
        orientation: Int,
        colorFormat: Int,
        captureData: ByteBuffer
    ) {
        commandDataSource.sendNativeFrame(timeStamp, dataLength, width, height, frameRate, orientation, colorFormat, captureData)
    }

    /**
     * Ignored unless a screen capture is prepared. Idle triggers an orientation check, a
     * configuration change forwards the new configuration, and any other execution kind is
     * ignored.
     */
    fun handleScreenShareExcution(excution: ScreenShareExecution) {
        val isPrepared = screenShareHelper.isPrepared()
        LogHelper.info(TAG, "[handleScreenShareExcution] excution:$excution, isPrepared:$isPrepared")
        if (isPrepared) {
            if (excution is ScreenShareExecution.Idle) {
                screenShareHelper.onOrientationChanged()
            } else if (excution is ScreenShareExecution.ConfigurationChange) {
                screenShareHelper.onLocalConfigChanged(excution.configuration)
            }
        }
    }

    /**
     * Only camera share can be blocked, and only while video effects are applied. The alert is
     * shown before returning true.
     */
    fun shouldBlockShare(type: ShareOutOptionType): Boolean {
        LogHelper.info(TAG, "[shouldBlockShare]")
        if (type is ShareOutOptionType.Camera) {
            if (commandDataSource.isVideoEffectsApplied()) {
                commandDataSource.showVEBlockCameraShareAlert()
                return true
            }
        }
        return false
    }

    /**
     * The path is passed through as given, including null.
     */
    fun deleteTemplateShareFile(path: String?) {
        LogHelper.info(TAG, "[deleteTemplateShareFile] path:$path")
        commandDataSource.deleteShareTmp(path)
    }
}
