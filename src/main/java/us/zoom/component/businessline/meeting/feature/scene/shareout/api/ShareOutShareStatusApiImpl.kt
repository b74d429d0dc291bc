/*
 * Implements ShareOperations mostly by forwarding to the ZmShareUtils.INSTANCE singleton. Every
 * method taking confInstType builds a new conf-inst bundle with ConfInstBundles.createConfInst on
 * each call and passes it to a single util method. Frame, bitmap and session calls also pass the
 * meeting component from AppHelper.getMeetingComponent(MeetingSdkMgr.INSTANCE). Permission checks
 * go through MeetingManager.instance.getPermissionApi() keyed by ShareOutRequest types. Many
 * members are empty or return fixed values, and the class keeps no state of its own.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareout.api

import android.graphics.Bitmap
import android.net.Uri
import android.widget.FrameLayout
import com.belrozo.cmmlib.AppUtil
import java.nio.ByteBuffer
import unnamed.AppHelper
import us.zoom.component.businessline.meeting.MeetingManager
import us.zoom.component.businessline.meeting.feature.scene.shareout.data.ShareOutRequest
import us.zoom.component.businessline.meeting.feature.scene.shareout.data.ShareOutStateFinder
import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.api.ShareOperations
import us.zoom.feature.shareout.data.ShareOutContentInfo

class ShareOutShareStatusApiImpl : ShareOperations {

    companion object {
        private const val TAG = "ZmShareOutShareStatusApiImpl"
    }

    /**
     * getShareUri and getShareCount below always report null and 0.
     */
    override fun getShareUri(): Uri? = null

    override fun getShareCount(): Int = 0

    override fun canShareScreenForSDK(): Boolean {
        return false
    }

    override fun cancelShare() {
    }

    /**
     * Returns ZmShareUtils' isShareSettingChanged result unchanged for the conf built from
     * confInstType.
     */
    override fun checkShareState(confInstType: Int, primary: Boolean, secondary: Boolean): Boolean {
        return ZmShareUtils.INSTANCE.isShareSettingChanged(
            ConfInstBundles.createConfInst(confInstType),
            primary,
            secondary,
        )
    }

    override fun clearShareBuffers() {
    }

    override fun getShareLimit(confInstType: Int): Int {
        return ZmShareUtils.INSTANCE.getShareRole(ConfInstBundles.createConfInst(confInstType))
    }

    override fun getWebinarMaxShareCount(): Int {
        return ZmShareUtils.INSTANCE.getShareLayoutMode()
    }

    override fun hasShareRight(confInstType: Int): Boolean {
        return ZmShareUtils.INSTANCE.isShareBlockedFor(ConfInstBundles.createConfInst(confInstType))
    }

    override fun isSDKCustomizeUIMode(): Boolean {
        return false
    }

    override fun isShareAllowedFor(confInstType: Int): Boolean {
        return ZmShareUtils.INSTANCE.isShareSourceRunning(ConfInstBundles.createConfInst(confInstType))
    }

    override fun isShareAllowedForUser(confInstType: Int): Boolean {
        return ZmShareUtils.INSTANCE.isShareOwnerVisible(ConfInstBundles.createConfInst(confInstType))
    }

    override fun isShareClosing(): Boolean {
        return ZmShareUtils.INSTANCE.isOneSharerMode()
    }

    /**
     * Only asks whether the SystemAlertWindow request type is already granted. Nothing is
     * requested here, and the result is returned as is.
     */
    override fun requireDrawOverlaysPermission(): Boolean {
        LogHelper.e(TAG, "[requireDrawOverlaysPermission]")
        return MeetingManager.instance.getPermissionApi().hasPermission(ShareOutRequest.SystemAlertWindow.type)
    }

    override fun isShareDisabledByExternalLimit(): Boolean {
        return ZmShareUtils.INSTANCE.isShareActive()
    }

    override fun isShareDisabledByInfoBarrier(): Boolean {
        return ZmShareUtils.INSTANCE.isShareLocked()
    }

    override fun isShareForbidden(): Boolean {
        return false
    }

    override fun isShareFlagSet(confInstType: Int): Boolean {
        return ZmShareUtils.INSTANCE.isShareMuted(ConfInstBundles.createConfInst(confInstType))
    }

    override fun isShareInProgress(): Boolean {
        return false
    }

    override fun isShareLimited(confInstType: Int): Boolean {
        return ZmShareUtils.INSTANCE.isMeetingShareSupported(ConfInstBundles.createConfInst(confInstType))
    }

    override fun isShareLocked(): Boolean {
        return ZmShareUtils.INSTANCE.isSharingEnabledForConf()
    }

    override fun isShareMuted(): Boolean {
        return false
    }

    override fun isShareOn(): Boolean {
        return false
    }

    override fun isShareReady(): Boolean {
        return false
    }

    override fun canShareAudio(): Boolean {
        return false
    }

    override fun isShareStarting(): Boolean {
        return ZmShareUtils.INSTANCE.isShareAllowed()
    }

    override fun isShareStopped(): Boolean {
        return false
    }

    override fun isShareSuspended(): Boolean {
        return false
    }

    override fun isShareTypeActive(confInstType: Int): Boolean {
        return ZmShareUtils.INSTANCE.isShareLayoutRequired(ConfInstBundles.createConfInst(confInstType))
    }

    override fun isShareTypeEnabled(confInstType: Int): Boolean {
        return ZmShareUtils.INSTANCE.isShareRecordingEnabled(ConfInstBundles.createConfInst(confInstType))
    }

    /**
     * The result is true only when ShareOutStateFinder recognises requestCode. Request codes come
     * from ShareOutRequest types assigned at runtime, so the same value can differ between runs.
     */
    override fun isShareTypeSupported(requestCode: Int): Boolean {
        val result = ShareOutStateFinder.isKnownState(requestCode)
        LogHelper.e(
            TAG,
            "[isShareOutRelativeRequestCode] requestCode:$requestCode, result:$result"
        )
        return result
    }

    /**
     * This lifecycle hook and the control calls after it (showShareOutUi, onStopShareZapp,
     * pauseShare, restartShare) have empty bodies.
     */
    override fun onShareInit() {
    }

    override fun showShareOutUi() {
    }

    override fun onStopShareZapp(layout: FrameLayout) {
    }

    override fun pauseShare() {
    }

    override fun restartShare() {
    }

    /**
     * The single-app-share toggle is passed into the permission check, and the check's
     * result is only logged, never returned or acted on here.
     */
    override fun requireScreenSharePermission() {
        // The toggle is read from the DI data cache on every call, so a change to it applies to
        // the next call.
        val requested = MeetingManager.instance.getDiContainer().dataCache.featureToggleData.supportSingleAppShare
        val result = MeetingManager.instance.getPermissionApi().checkPermission(
            ShareOutRequest.ScreenSharePermission.type,
            requested
        )
        LogHelper.e(TAG, "[requestScreenSharePermission] result:$result")
    }

    override fun scaleBitmap(bitmap: Bitmap, width: Int, height: Int): Bitmap? {
        return null
    }
    override fun sendShareFrame(
        type: Int,
        width: Int,
        height: Int,
        stride: Int,
        rotation: Int,
        offset: Int,
        length: Int,
        buffer: ByteBuffer,
    ): Boolean {
        // All frame geometry arguments and the buffer are forwarded unchanged, and the util's
        // boolean is the result.
        return ZmShareUtils.INSTANCE.sendShareFrame(
            AppHelper.getMeetingComponent(MeetingSdkMgr.INSTANCE),
            type, width, height, stride, rotation, offset, length,
            buffer,
        )
    }

    override fun setShareFlag(confInstType: Int, enabled: Boolean) {
        // enabled is passed through as is; setShareLimit and setShareMode below likewise take only
        // the conf built from confInstType.
        ZmShareUtils.INSTANCE.setShareStateForUser(ConfInstBundles.createConfInst(confInstType), enabled)
    }

    override fun setShareLimit(confInstType: Int) {
        ZmShareUtils.INSTANCE.stopShareForUser(ConfInstBundles.createConfInst(confInstType))
    }

    override fun setShareMode(confInstType: Int) {
        ZmShareUtils.INSTANCE.updateShareUserList(ConfInstBundles.createConfInst(confInstType))
    }

    override fun setShareSession(contentInfo: ShareOutContentInfo) {
        // Only the content subtype matters: ShareOutContentInfo.Blank gives
        // setShareState(component, true), and any other subtype gives false. The content's own
        // fields are not read.
        MeetingSdkMgr.INSTANCE.getServiceContainer().share.getAsSharePortMgr().setShareState(
            AppHelper.getMeetingComponent(MeetingSdkMgr.INSTANCE),
            contentInfo is ShareOutContentInfo.Blank,
        )
    }

    override fun setShareText(text: String) {
    }

    override fun shareBitmap(bitmap: Bitmap): Boolean {
        return ZmShareUtils.INSTANCE.sendShareBitmap(
            AppHelper.getMeetingComponent(MeetingSdkMgr.INSTANCE),
            bitmap,
        )
    }

    override fun showShareMessage(str: String) {
        // str goes to AppUtil.delShareTmp. Nothing is displayed by this method itself.
        AppUtil.delShareTmp(str)
    }

    override fun stopPresentToRoom(force: Boolean) {
    }

    override fun updateShareStats(
        confInstType: Int,
        apply: Boolean,
        userId: Long,
        sourceId: Long,
        sourceFlags: Long,
    ): Boolean {
        // One conf bundle is built here and shared by all three util calls below, rather than
        // creating one per call.
        val conf = ConfInstBundles.createConfInst(confInstType)
        // The return value of this source check is discarded. It still runs before the user query,
        // so any effect it has precedes that query.
        ZmShareUtils.INSTANCE.isShareAllowedForSource(conf, sourceId, sourceFlags, false)
        // The result is captured before the optional isShareStarted call. The returned value
        // therefore reflects state as read before that step runs.
        val result = ZmShareUtils.INSTANCE.isUserShareControlled(conf, userId)
        if (apply) {
            // This runs only when apply is true, and its return value is ignored. With apply
            // false, the method returns the same result without this call.
            ZmShareUtils.INSTANCE.isShareStarted(conf, userId)
        }
        return result
    }
}
