/*
 * Turns share-out permission checks and alert requests into calls on the host's api,
 * OverlayPermission and the ShareBase DI controllers, and posts the resulting alerts to the host's
 * notifications. Every member of ISharePresenterHost is delegated to the wrapped host, so appCtx,
 * api, lifecycleScope and notifications are read from the host at each use. Alert methods launch a
 * coroutine on lifecycleScope and hand a SharePresenterAlert or ExternalExecution to
 * notifications. Query methods read one flag from api and turn a missing api or null result into
 * false. requireDrawOverlaysPermission starts the OverlayPermission watcher and
 * stopDrawOverlaysPermissionListener stops it, so the two are meant to be called as a pair.
 */
package us.zoom.feature.shareout.datasource

import kotlinx.coroutines.launch
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.base.ISharePresenterHost
import us.zoom.feature.shareout.data.ExternalExecution
import us.zoom.feature.shareout.data.SharePresenterAlert
import us.zoom.feature.shareout.state.ShareOutBlockedAlertState
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.helper.OverlayPermission
import us.zoom.libtools.utils.AudioTypeUtils
import us.zoom.libtools.utils.BroadcastUtils
import us.zoom.libtools.utils.DeviceInfoUtils
import us.zoom.share.base.ShareBase
import us.zoom.share.base.data.ShareOutOptionType
import us.zoom.videomeetings.R

/**
 * Keeps no state of its own apart from host, so results can change between calls whenever the
 * host's api or context changes.
 */
class SharePresenterPermissionDataSource(private val host: ISharePresenterHost) :
    ISharePresenterHost by host {

    //【界面展示】
    fun showNetworkDisconnectDialog() {
        LogHelper.info(TAG, "[showNetworkDisconnectDialog]")
        // When lifecycleScope is null the alert is dropped with only the log line above as a
        // trace, and because launch is used, the method returns before notifications receives the
        // alert.
        lifecycleScope?.launch {
            notifications.handleShareStatus(SharePresenterAlert.Code(R.string.zm_alert_network_disconnected))
        }
    }

    fun showCannotLaunchShareAlert() {
        LogHelper.info(TAG, "[showCannotLaunchShareAlert]")
        lifecycleScope?.launch {
            notifications.handleShareStatus(
                SharePresenterAlert.Range(
                    R.string.zm_unable_to_share_in_meeting_title_93170,
                    R.string.zm_unable_to_share_in_meeting_msg_93170
                )
            )
        }
    }

    fun showShareBlockByWebWhiteBoardAlert() {
        LogHelper.info(TAG, "[showShareBlockByWebWhiteBoardAlert]")
        lifecycleScope?.launch {
            notifications.handleShareStatus(SharePresenterAlert.Reset)
        }
    }

    fun showShareBlockByFullScreenModeAlert() {
        LogHelper.info(TAG, "[showShareBlockByFullScreenModeAlert]")
        lifecycleScope?.launch {
            notifications.handleShareStatus(SharePresenterAlert.Hidden)
        }
    }

    fun showShareBlockByDocAlert() {
        LogHelper.info(TAG, "[showShareBlockByDocAlert]")
        lifecycleScope?.launch {
            notifications.handleShareStatus(SharePresenterAlert.Shown)
        }
    }

    fun showShareScreenDisabledAlert() {
        LogHelper.info(TAG, "[showShareScreenDisabledAlert]")
        lifecycleScope?.launch {
            notifications.handleShareStatus(SharePresenterAlert.Cleared)
        }
    }

    /**
     * The caller's ShareOutBlockedAlertState goes to notifications unchanged, wrapped in a
     * BlockedAlert.
     */
    fun showShareOutBlockAlert(alert: ShareOutBlockedAlertState) {
        LogHelper.info(TAG, "[showShareOutBlockAlert]")
        lifecycleScope?.launch {
            notifications.handleShareStatus(SharePresenterAlert.BlockedAlert(alert))
        }
    }

    /**
     * Dismissal goes through handleShareData rather than handleShareStatus, and the fragment tag
     * is passed as the message payload.
     */
    fun dismissShareOutBlockedAlert(fragmentTag: String) {
        LogHelper.info(TAG, "[dismissShareOutBlockedAlert] tag:$fragmentTag")
        lifecycleScope?.launch {
            notifications.handleShareData(ExternalExecution.Message(fragmentTag))
        }
    }

    /**
     * Generic entry for callers that already built the alert; like the alert methods above it, it
     * does nothing if lifecycleScope is null.
     */
    internal fun showSharePresentAlert(msg: SharePresenterAlert) {
        LogHelper.info(TAG, "[showSharePresentAlert] alert:$msg")
        lifecycleScope?.launch {
            notifications.handleShareStatus(msg)
        }
    }

    fun stopDrawOverlaysPermissionListener() {
        val ctx = appCtx
        if (ctx == null) {
            LogHelper.error(TAG, "[stopDrawOverlaysPermissionListener] appCtx is null")
            return
        }
        LogHelper.info(TAG, "[stopDrawOverlaysPermissionListener]")
        // takeIf yields null when the workaround is not needed, so stopWatching is only called on
        // devices that need it.
        OverlayPermission.getInstance().takeIf { it.needsOpsWorkaround() }?.stopWatching(ctx)
    }

    fun requireDrawOverlaysPermission() {
        val ctx = appCtx
        if (ctx == null) {
            LogHelper.error(TAG, "[requireDrawOverlaysPermission] appCtx is null")
            return
        }
        LogHelper.info(TAG, "[requireDrawOverlaysPermission]")
        // The watcher is started before the api request, so a permission change made while the
        // request is handled can be observed; stopDrawOverlaysPermissionListener must be called
        // later to stop it.
        OverlayPermission.getInstance().takeIf { it.needsOpsWorkaround() }?.startWatching(ctx)
        // result is null when api or shareStatusApi is null, and in that case no alert is
        // launched.
        val result = api?.shareStatusApi?.requireDrawOverlaysPermission()
        // Only an explicit false result shows the start-share failure alert
        lifecycleScope?.takeIf { result == false }?.launch {
            notifications.handleShareStatus(SharePresenterAlert.Value(R.string.zm_alert_start_share_fail))
        }
    }

    fun requireScreenSharePermission() {
        LogHelper.info(TAG, "[requireScreenSharePermission]")
        api?.shareStatusApi?.requireScreenSharePermission()
    }

    // 权限检查
    fun hasShareScreenPermission(): Boolean {
        val ctx = appCtx
        if (ctx == null) {
            LogHelper.error(TAG, "[hasShareScreenPermission] appCtx is null")
            return false
        }
        val api = api
        if (api == null) {
            LogHelper.error(TAG, "[hasShareScreenPermission] api is null")
            return false
        }

        // Example: while a share is starting, isShareStarting is true and canShareScreen is asked
        // to require the draw-overlays permission as well; otherwise that permission is not part
        // of the check.
        val needDrawOverlaysPermission = api.shareStatusApi.isShareStarting
        LogHelper.info(TAG, "[hasShareScreenPermission] needDrawOverlaysPermission:$needDrawOverlaysPermission")
        if (!BroadcastUtils.canShareScreen(ctx, needDrawOverlaysPermission)) {
            LogHelper.warn(TAG, "[hasShareScreenPermission] not support share screen")
            return false
        }
        if (api.confContextApi.isScreenShareDisabled) {
            LogHelper.warn(TAG, "[hasShareScreenPermission] screen share disabled")
            return false
        }
        if (api.confContextApi.isShareDesktopDisabled) {
            LogHelper.warn(TAG, "[hasShareScreenPermission] share desktop disabled")
            return false
        }
        // This last check fails without a log line, unlike the checks before it.
        if (!api.shareStatusApi.canShareScreenForSDK()) {
            return false
        }
        return true
    }

    /**
     * Screen-share permission is required first, so the api is never asked about audio when that
     * check fails; a null api result also gives false.
     */
    fun canShareAudio(): Boolean {
        if (!hasShareScreenPermission()) {
            LogHelper.info(TAG, "[canShareAudio] no share screen permission")
            return false
        }
        val res = api?.shareStatusApi?.canShareAudio()
        LogHelper.info(TAG, "[canShareAudio] result:$res")
        return res ?: false
    }
    
    /**
     * Returns true on either of two paths: the settings check through DeviceInfoUtils, or, only
     * when checkBySysApi is true, the OverlayPermission workaround reporting the permission
     * granted. Example: with checkBySysApi false and the settings check failing, the result is
     * false even if OverlayPermission.isGranted() is true.
     */
    fun canDrawOverlays(checkBySysApi: Boolean): Boolean {
        val ctx = appCtx
        if (ctx == null) {
            LogHelper.error(TAG, "[canDrawOverlays] appCtx is null")
            return false
        }
        // Unlike hasShareScreenPermission, a null api does not return early here; it is treated as
        // no share starting, so overlay permission is not required for the check.
        val needDrawOverlaysPermission = api?.shareStatusApi?.isShareStarting
        LogHelper.info(TAG, "[canDrawOverlays] needDrawOverlaysPermission:$needDrawOverlaysPermission")
        if (DeviceInfoUtils.canShareDrawOverlays(ctx, needDrawOverlaysPermission ?: false)) {
            LogHelper.info(TAG, "[canDrawOverlays] settings enable")
            return true
        } else if (checkBySysApi &&
            OverlayPermission.getInstance().needsOpsWorkaround() &&
            OverlayPermission.getInstance().isGranted()
        ) {
            LogHelper.info(TAG, "[canDrawOverlays] adapter helper enable")
            return true
        }
        LogHelper.info(TAG, "[canDrawOverlays] can not draw")
        return false
    }

    /**
     * The stop request goes out only for a direct share client, and the cancel-status flag is
     * passed through to stopPresentToRoom unchanged.
     */
    fun stopPresentToRoomInDirectShareClient(showPresentToRoomCancelStatus: Boolean) {
        val isDirectShareClient = isDirectShareClient()
        LogHelper.info(
            TAG,
            "[stopPresentToRoomInDirectShareClient] isDirectShareClient:$isDirectShareClient, showPresentToRoomCancelStatus:$showPresentToRoomCancelStatus"
        )
        if (isDirectShareClient) {
            api?.shareStatusApi?.stopPresentToRoom(showPresentToRoomCancelStatus)
        }
    }

    fun requestShareCameraPermission(): Boolean {
        val result = api?.shareStatusApi?.isShareForbidden
        LogHelper.info(TAG, "[requestShareCameraPermission] result:$result")
        return result ?: false
    }

    fun requestAudioSharePermission(): Boolean {
        val result = api?.shareStatusApi?.isShareStopped ?: false
        LogHelper.info(TAG, "[requestAudioSharePermission]")
        return result
    }

    fun deleteShareTmp(imagePath: String) {
        LogHelper.info(TAG, "[delShareTmp] path:$imagePath")
        api?.shareStatusApi?.showShareMessage(imagePath)
    }

    fun isDirectShareClient(): Boolean {
        // Read from the ShareBase DI container rather than from api, so this answer does not
        // depend on api being set.
        val res = ShareBase.INSTANCE.di.directShareController.isDirectShareClient()
        LogHelper.info(TAG, "[isDirectShareClient] result:$res")
        return res
    }

    /**
     * From here on, most query methods share one pattern: a null api or sub-API gives null, which
     * is logged as is and returned as false.
     */
    fun isInViewOnlyMeeting(): Boolean {
        val res = api?.meetingStatusApi?.isViewOnlyMeeting
        LogHelper.info(TAG, "[isInViewOnlyMeeting] result:$res")
        return res ?: false
    }

    fun isInSilentMode(): Boolean {
        val res = api?.confContextApi?.isShareAllowed
        LogHelper.info(TAG, "[isInSilentMode] result:$res")
        return res ?: false
    }

    fun isInDocAsViewer(): Boolean {
        val res = api?.meetingStatusApi?.isShareRunning
        LogHelper.info(TAG, "[isInDocAsViewer] result:$res")
        return res ?: false
    }

    fun isInWebwhiteBoardAsViewer(): Boolean {
        val res = api?.meetingStatusApi?.isShareAvailable
        LogHelper.info(TAG, "[isInWebwhiteBoardAsViewer] result:$res")
        return res ?: false
    }

    fun isInFullScreenModeAsParticipant(): Boolean {
        val res = api?.meetingStatusApi?.isShareVisible
        LogHelper.info(TAG, "[isInFullScreenModeAsParticipant] result:$res")
        return res ?: false
    }

    fun isFocusModeOn(): Boolean {
        val res = api?.meetingStatusApi?.isFocusModeOn
        LogHelper.info(TAG, "[isFocusModeOn] result:$res")
        return res ?: false
    }

    fun checkReadLocalFilePermission(): Boolean {
        val res = api?.shareStatusApi?.isShareOn
        LogHelper.info(TAG, "[checkReadLocalFilePermission] result:$res")
        return res ?: false
    }

    fun isBoModerator(): Boolean {
        val res = api?.userInfoApi?.isBoModerator()
        LogHelper.info(TAG, "[isBoModerator] result:$res")
        return res ?: false
    }

    fun isHostOrCoHost(): Boolean {
        val res = api?.userInfoApi?.isHostOrCoHost()
        LogHelper.info(TAG, "[isHostOrCoHost] result:$res")
        return res ?: false
    }

    /**
     * groupId is logged as confInstType and passed unchanged to isShareLimited.
     */
    fun isGroupPrivateShareEnabled(groupId: Int): Boolean {
        val res = api?.shareStatusApi?.isShareLimited(groupId)
        LogHelper.info(TAG, "[isGroupPrivateShareEnabled] confInstType:$groupId, result:$res")
        return res ?: false
    }

    fun isShareOutRelativeRequestCode(requestCode: Int): Boolean {
        val res = api?.shareStatusApi?.isShareTypeSupported(requestCode)
        LogHelper.info(TAG, "[isShareOutRelativeRequestCode] requestCode:$requestCode, result:$res")
        return res ?: false
    }

    fun shouldShowShareFileFromPtTip(): Boolean {
        val res = api?.shareStatusApi?.isShareMuted
        LogHelper.info(TAG, "[shouldShowShareFileFromPtTip] result:$res")
        return res ?: false
    }

    fun isCloudFilesSupportShare(optionType: ShareOutOptionType): Boolean {
        val res = api?.confContextApi?.canShareSession(optionType)
        LogHelper.info(TAG, "[isCloudFilesSupportShare] requestCode:$optionType, result:$res")
        return res ?: false
    }

    fun isShareOutStatusEnabled(): Boolean {
        // Uses the application context from ZmBaseApplication instead of the host's appCtx, so it
        // works when appCtx is null.
        val res = AudioTypeUtils.isNetworkAvailable(ZmBaseApplication.getAppContext())
        LogHelper.info(TAG,"[ShareOutStatusRepository] result:$res")
        return res
    }

    fun addGroupPrivateShareReceivers(confInstType: Int){
        LogHelper.info(TAG, "[addGroupPrivateShareReceivers] confInstType:$confInstType")
        // confInstType is forwarded unchanged; there is no check for a null api beyond the safe
        // calls.
        api?.shareStatusApi?.setShareMode(confInstType)
    }

    fun updateGroupPrivateShareStatus(confInstType: Int, enabled: Boolean) {
        LogHelper.info(TAG, "[updateGroupPrivateShareStatus] confInstType:$confInstType, enable:$enabled")
        api?.shareStatusApi?.setShareFlag(confInstType, enabled)
    }

    /**
     * Returns true only when every gate passes: api present, in a webinar, not in GR,
     * isShareClosing true, and the count reaches the limit. Each early exit returns false.
     */
    fun isGrabOthersReachedMaximum(): Boolean {
        val api = api
        if (api == null) {
            LogHelper.info(TAG, "[isGrabOthersReachedMaximum] api is null")
            return false
        }
        if (!ShareBase.INSTANCE.di.meetingStatusController.isInWebinar()) {
            LogHelper.info(TAG, "[isGrabOthersReachedMaximum] not in webinar")
            return false
        }
        if (ShareBase.INSTANCE.di.meetingStatusController.isInGR()) {
            LogHelper.info(TAG, "[isGrabOthersReachedMaximum] is in gr")
            return false
        }
        if (!api.shareStatusApi.isShareClosing) {
            LogHelper.info(TAG, "[isGrabOthersReachedMaximum] is not in multi share")
            return false
        }
        // The value from currentConfInstType is passed as the argument to
        // getViewableASShareSourceCount.
        val currentUserId = ShareBase.INSTANCE.di.meetingStatusController.currentConfInstType
        val otherVisibleShareSourceCount =
            ShareBase.INSTANCE.di.shareStatusController.getViewableASShareSourceCount(currentUserId)
        val webinarMaxShareCount = api.shareStatusApi.webinarMaxShareCount
        // The comparison is >=, so equal counts already count as the maximum. Example: 2 viewable
        // sources with a maximum of 2 gives true; 1 source gives false.
        val reachToMax = otherVisibleShareSourceCount >= webinarMaxShareCount
        LogHelper.info(
            TAG,
            "[isGrabOthersReachedMaximum] otherVisibleShareSourceCount:$otherVisibleShareSourceCount, webinarMaxShareCount:$webinarMaxShareCount"
        )
        return reachToMax
    }

    /**
     * A missing api is reported as not disabled, so callers see sharing as allowed when api is
     * null.
     */
    fun isShareDisabledByExternalLimit(): Boolean {
        val api = api
        if (api == null) {
            LogHelper.info(TAG, "[isShareDisabledByExternalLimit] api is null")
            return false
        }
        val result = api.shareStatusApi.isShareDisabledByExternalLimit
        LogHelper.info(TAG, "[isShareDisabledByExternalLimit] result:$result")
        return result
    }

    /**
     * As with the external limit check, a null api returns false, meaning not blocked by the
     * information barrier.
     */
    fun isShareDisabledByInfoBarrier(): Boolean {
        val api = api
        if (api == null) {
            LogHelper.info(TAG, "[isShareDisabledByInfoBarrier] api is null")
            return false
        }
        val result = api.shareStatusApi.isShareDisabledByInfoBarrier
        LogHelper.info(TAG, "[isShareDisabledByInfoBarrier] result:$result")
        return result
    }

    /**
     * A null api gives false (not locked); unlike the checks above, the api's answer is returned
     * without logging it.
     */
    fun isShareLocked(): Boolean {
        val api = api
        if (api == null) {
            LogHelper.info(TAG, "[isShareLocked] api is null")
            return false
        }
        return api.shareStatusApi.isShareLocked
    }

    companion object {
        /**
         * One tag is shared by every log line in this class, and each message starts with the
         * bracketed method name, which keeps lines from different methods apart.
         */
        private const val TAG = "SharePresenterPermissionDataSource"
    }
}
