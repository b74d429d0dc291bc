/*
 * Implements the share-out operations by forwarding them to the meeting SDK's share services, the
 * conference instance manager, shared storage and a lazily created lifecycle delegate. Most
 * per-conference methods turn a confId into a conference instance with createConfInst and pass it
 * to one of the share interfaces. Those interfaces are looked up again from MeetingSdkMgr on every
 * access, not cached. Bitmaps pass through scaleBitmap, which rotates them to match the display
 * and shrinks large images toward a base area, before shareBitmap hands them to the SDK; raw
 * frames go through sendShareFrame. shareBitmap and sendShareFrame hold one shared lock, so each
 * hidden-state check and its push are never interleaved with the other method's.
 */
package com.belrozo.videobox.conference.ui.share.presenter

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Point
import android.net.Uri
import android.provider.Settings
import android.widget.FrameLayout
import com.belrozo.cmmlib.AppUtil
import com.belrozo.nydus.camera.ZMCameraMgr
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava
import com.belrozo.videobox.conference.helper.ConfActivityHelper
import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import com.belrozo.videobox.conference.ui.share.delegate.SharePresenterLifeCycleApiDelegateImpl
import com.belrozo.videobox.utils.MeetingCommonUtils
import com.belrozo.videobox.utils.MeetingWebWbUtils
import com.belrozo.videobox.utils.ZoomDocsUtils
import us.zoom.internal.MeetingState
import us.zoom.internal.helper.MeetingStateHelper
import java.io.File
import java.nio.ByteBuffer
import kotlin.math.min
import kotlin.math.sqrt
import unnamed.AppHelper
import unnamed.ListUtils
import unnamed.MessageFormatter
import unnamed.BuilderFlagHelper
import us.zoom.bridge.ServiceBridge
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.share.ShareAttributes
import us.zoom.component.sdk.meetingsdk.api.share.ShareController
import us.zoom.component.sdk.meetingsdk.api.share.ShareDataProvider
import us.zoom.component.sdk.meetingsdk.api.share.ShareStateListener
import us.zoom.component.sdk.meetingsdk.api.share.ShareStatusProvider
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles.createConfInst
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.api.ShareOperations
import us.zoom.feature.shareout.data.ShareOutContentInfo
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.helper.ActivityLifecycleMgr
import us.zoom.libtools.utils.ActivityUtils
import us.zoom.libtools.utils.AppVersionUtil
import us.zoom.libtools.utils.BitmapUtils
import us.zoom.libtools.utils.FileUtils
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.module.api.zapp.IZmZappConfService
import us.zoom.share.base.ShareBase

class SharePresenterShareStatusApiImpl : ShareOperations {

    companion object {
        private const val TAG = "SharePresenterShareStatusApiImpl"

        /** Held while a shared picture or frame is checked against the blocked state and pushed. */
        private val SHARE_SESSION_LOCK = Any()
    }


    /**
     * Writes the bitmap as a JPEG at quality 60 to a fixed file name in the cache directory, so
     * each call overwrites the previous file. Returns without writing when there is no application
     * context or the null check fails.
     */
    private fun saveBitmap(bitmap: Bitmap) {
        val context = ZmBaseApplication.getAppContext() ?: return
        if (!MeetingCommonUtils.checkNotNull(context, "saveBitmap")) {
            return
        }

        val tmpDir = FileUtils.getCachePath(context, false, true)
        val destFile = File(tmpDir, "123.jpeg")
        LogHelper.logDebug(
            TAG, ListUtils.concat(
                "[saveBitmap] destFile", destFile.absolutePath
            )
        )

        BitmapUtils.saveJpeg(bitmap, destFile.absolutePath, 60)
    }

    /**
     * Created on first access; LazyThreadSafetyMode.NONE adds no locking around that creation. The
     * lifecycle methods and several isShare* checks below all go through this one instance.
     */
    val sharePresenterLifeCycleApiDelegate by lazy(LazyThreadSafetyMode.NONE) {
        SharePresenterLifeCycleApiDelegateImpl()
    }

    /**
     * This getter and the four below fetch their share interface from MeetingSdkMgr on each read,
     * so they follow whatever the SDK's service container currently holds.
     */
    private val shareApi: ShareAttributes
        get() {
            return AppHelper.getShareApi(MeetingSdkMgr.INSTANCE)
        }

    private val shareControlApi: ShareController
        get() {
            return MeetingSdkMgr.INSTANCE.serviceContainer.share.getAsSharePortMgr()
        }

    private val shareState: ShareStateListener
        get() {
            return MeetingSdkMgr.INSTANCE.serviceContainer.share.getAsShareMgr()
        }

    private val shareSessionApi: ShareDataProvider
        get() {
            return AppHelper.getShareSession(MeetingSdkMgr.INSTANCE)
        }

    private val shareSettingApi: ShareStatusProvider
        get() {
            return MeetingSdkMgr.INSTANCE.serviceContainer.share.getShareMgr()
        }

    /**
     * Each confId check below builds a fresh conference instance from the id and returns the SDK's
     * answer unchanged.
     */
    override fun isShareFlagSet(confId: Int): Boolean {
        return shareControlApi.isShareEnabled(createConfInst(confId))
    }

    override fun hasShareRight(confId: Int): Boolean {
        return shareControlApi.isShareVisible(createConfInst(confId))
    }

    override fun isShareAllowedFor(confId: Int): Boolean {
        return shareControlApi.isShareControl(createConfInst(confId))
    }

    override fun isShareTypeActive(confId: Int): Boolean {
        return shareControlApi.isShareLocal(createConfInst(confId))
    }

    override fun isShareAllowedForUser(confId: Int): Boolean {
        return shareControlApi.isShareRecording(createConfInst(confId))
    }

    override fun isShareLimited(confId: Int): Boolean {
        return shareControlApi.isShareVideo(createConfInst(confId))
    }

    override fun isShareTypeEnabled(confId: Int): Boolean {
        return shareState.canStartShare(createConfInst(confId))
    }

    override fun setShareMode(confId: Int) {
        // Copies every user ID from the UI's user list, in list order, into the array passed to
        // setShareUsers; an empty list sends an empty array.
        val mShareUserlist = MeetingSdkMgr.INSTANCE.serviceContainer.uiManagement.getUiNative().allUsers
        val shareUserList = LongArray(mShareUserlist.size)
        for (i in shareUserList.indices) {
            shareUserList[i] = mShareUserlist[i].userID
        }
        shareControlApi.setShareUsers(createConfInst(confId), shareUserList)
    }

    /**
     * Passes a literal false to setShareLocal whatever the conference's current setting is.
     */
    override fun setShareLimit(confId: Int) {
        shareControlApi.setShareLocal(createConfInst(confId), false)
    }

    override fun setShareFlag(confId: Int, isEnabled: Boolean) {
        shareControlApi.setShareVisible(createConfInst(confId), isEnabled)
    }

    /**
     * Returns null without touching the bitmap when no video session manager exists. Otherwise the
     * ratio of the bitmap's pixel count to the base area decides the downscale. For example, a
     * 1920x1080 bitmap against a 1280x720 base gives ratio 2.25 and ratioSqrt 1.5, so
     * rotateAndScaleBitmap scales each side by 1/1.5, to about 1280x720.
     */
    override fun scaleBitmap(bitmap: Bitmap, previewW: Int, previewH: Int): Bitmap? {
        if (ZmVideoMultiInstHelper.getVideoSessionMgr() == null) {
            return null
        }

        LogHelper.logInfo(
            TAG,
            "[convertBitmapToShare] previewW:" + previewW + ", previewH:" + previewH
        )

        val rotation = MeetingCommonUtils.getRotationDegrees(ZmDeviceUtils.getDisplayRotation(ZmBaseApplication.getAppContext()))
        val baseSize: Point = ZMCameraMgr.getBasePoint(previewW, previewH)
        // The base area is capped at 9927348 pixels before it divides the bitmap's pixel count.
        val baseArea: Int = min(((baseSize.x * baseSize.y).toFloat()), 9927348.0f).toInt()

        val ratio =
            (bitmap.height * bitmap.width * 1.0f / baseArea).toDouble()
        // The square root turns the area ratio into a per-side factor, so dividing width and
        // height by it brings the area down to the base area.
        val ratioSqrt = sqrt(ratio)


        LogHelper.logInfo(
            TAG,
            "[convertBitmapToShare] ratio:" + ratio + ", ratioSqrt:" + ratioSqrt + ", rotation:" + rotation + ", baseArea:" + baseArea
                    + ", bitmapSize:(" + bitmap.width + "," + bitmap.height

        )

        // When a new bitmap comes back, the input has been recycled, so callers must use the
        // returned bitmap. That bitmap is also written to the cache by saveBitmap.
        val destBitmap = rotateAndScaleBitmap(bitmap, rotation, ratioSqrt.toFloat())
        if (destBitmap == null) {
            return null
        }

        LogHelper.logInfo(
            TAG,
            "[convertBitmapToShare] destBitmap:(" + destBitmap.width + "," + destBitmap.height
        )
        saveBitmap(destBitmap)
        return destBitmap
    }

    /**
     * Returns the input unchanged when there is no rotation and the scale exceeds 1 by 0.3 or
     * less; a scale of 1.2, for example, is left alone. A scale below 1 never enlarges the image,
     * because only scales above 1.3 add a postScale.
     */
    private fun rotateAndScaleBitmap(
        bitmap: Bitmap,
        rotation: Int,
        mScale: Float
    ): Bitmap? {
        if (rotation == 0 && mScale - 1.0f <= 0.3f) {
            return bitmap
        }
        val m = Matrix()
        if (rotation != 0) {
            m.postRotate(rotation.toFloat())
        }
        if (mScale - 1.0f > 0.3f) {
            val s = 1 / mScale
            m.postScale(s, s)
        }

        try {
            if (bitmap.isRecycled) {
                return null
            }
            val bmp =
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, m, true)
            // The source is recycled only after the new bitmap exists. If createBitmap throws, the
            // source is left as it is and null is returned.
            bitmap.recycle()
            return bmp
        } catch (e: Exception) {
            LogHelper.logError(TAG, "[getBitmap] error:$e")
            return null
        }
    }

    override fun getShareLimit(confId: Int): Int {
        return shareSessionApi.getShareCount(createConfInst(confId))
    }

    override fun canShareScreenForSDK(): Boolean {
        // The SDK shares the screen from its foreground service (as startShareScreenSession requires).
        return MeetingStateHelper.hasForegroundService()
    }

    override fun getWebinarMaxShareCount(): Int {
        val statusObj = ConfInstMgr.getInstance().defaultConfStatus
        if (statusObj != null) {
            return statusObj.webinarMaxShareCount
        }
        // Without a default conference status the count falls back to Int.MAX_VALUE.
        return Int.MAX_VALUE
    }

    override fun canShareAudio(): Boolean {
        // False below Android Q. From Q on, false only when the current conference instance type
        // is 3 and a meeting is in progress.
        if (!ZmOsUtils.isAtLeastQ()) {
            return false
        }
        return ShareBase.INSTANCE.di.meetingStatusController.getCurrentConfInstType() != 3 || !ConfHelper2.isInMeeting()
    }

    override fun isSDKCustomizeUIMode(): Boolean {
        return MeetingState.isCustomUi()
    }

    override fun isShareDisabledByExternalLimit(): Boolean {
        return MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingStateAccessor
            .isStateActive(AppHelper.getMeetingComponent(MeetingSdkMgr.INSTANCE))
    }

    override fun isShareDisabledByInfoBarrier(): Boolean {
        return MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingFeatureAccessor
            .isFeatureLocked(AppHelper.getMeetingComponent(MeetingSdkMgr.INSTANCE))
    }

    override fun isShareLocked(): Boolean {
        return MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingStateAccessor
            .isScreenShareLocked(AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE))
    }

    override fun isShareTypeSupported(requestCode: Int): Boolean {
        // Request codes that belong to the share-out flow
        val result = when (requestCode) {
            // Any other code gives false. 1020 is also the code requireDrawOverlaysPermission uses
            // when it opens the overlay settings screen.
            1004,
            1005,
            1010,
            1013,
            1020,
            1027 -> true

            else -> false
        }
        LogHelper.logInfo(
            TAG,
            "[isShareOutRelativeRequestCode] requestCode:$requestCode, result:$result"
        )
        return result
    }

    override fun isShareStarting(): Boolean {
        // The default meeting UI floats its share toolbar over other apps, which needs the overlay
        // permission; a custom UI draws its own.
        return !MeetingState.isCustomUi()
    }

    override fun isShareReady(): Boolean {
        return sharePresenterLifeCycleApiDelegate.isSharing
    }

    override fun isShareStopped(): Boolean {
        return sharePresenterLifeCycleApiDelegate.isShareActive
    }

    override fun setShareSession(shareSession: ShareOutContentInfo) {
    }

    /**
     * Reads the share progress of the conference instance built from id 1 and compares it with 3,
     * the same value ShareOutTrackApiImpl checks for the secondary meeting instance.
     */
    override fun isShareClosing(): Boolean {
        return shareSettingApi.getShareProgress(
            createConfInst(1)
        ) == 3
    }

    override fun stopPresentToRoom(showCancelStatus: Boolean) {
        MeetingCommonUtils.stopPresentToRoom(showCancelStatus)
        LogHelper.logInfo(
            TAG,
            "[stopPresentToRoom] showPresentToRoomCancelStatus:$showCancelStatus"
        )
    }

    override fun isShareSuspended(): Boolean {
        return MeetingWebWbUtils.canStopCloudDocument()
    }

    override fun requireScreenSharePermission() {
        sharePresenterLifeCycleApiDelegate.resumeShare()
    }

    override fun onShareInit() {
        sharePresenterLifeCycleApiDelegate.startShare()
    }

    override fun pauseShare() {
        MeetingWebWbUtils.stopCloudWhiteboardAndUI(true)
    }

    override fun restartShare() {
        ConfMultiInstStorageManagerForJava.getSharedStorage().clearInfoForShareFileFromPT()
    }

    override fun cancelShare() {
        ZoomDocsUtils.DocsShareActions.stopAllMyDocsShare()
    }

    override fun showShareOutUi() {
        sharePresenterLifeCycleApiDelegate.pauseShare()
    }

    /**
     * Does nothing when ServiceBridge has no IZmZappConfService registered.
     */
    override fun onStopShareZapp(mainBoardContainer: FrameLayout) {
        val zoomZappService = ServiceBridge.getInstance()
            .getService(IZmZappConfService::class.java)
        zoomZappService?.onStopShareZapp(mainBoardContainer)
    }

    override fun isShareForbidden(): Boolean {
        return sharePresenterLifeCycleApiDelegate.isShareMuted
    }

    override fun clearShareBuffers() {
        sharePresenterLifeCycleApiDelegate.stopShare()
    }

    /**
     * Deletes the temporary share file at path through AppUtil.delShareTmp, then logs the path.
     */
    override fun showShareMessage(path: String) {
        AppUtil.delShareTmp(path)
        LogHelper.logInfo(
            TAG, "[delShareTmp] path:$path"
        )
    }

    override fun isShareOn(): Boolean {
        return sharePresenterLifeCycleApiDelegate.isShareLocked
    }

    /**
     * Returns false without launching anything when the conference activity is not currently
     * tracked. The result is whatever startActivityForResult reports.
     */
    override fun requireDrawOverlaysPermission(): Boolean {
        val info = ConfActivityHelper.getConfActivityClass()
        val className = info.getName()
        val activity = ActivityLifecycleMgr.getInstance().findActivityByClassName(className)

        if (activity == null) {
            LogHelper.logError(TAG, "[requireDrawOverlaysPermission] activity is null")
            return false
        }

        // The intent opens the overlay-permission settings screen for this app's own package.
        return ActivityUtils.startActivityForResult(
            activity, Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + AppVersionUtil.getPackageName(activity))
            ), 1020
        )
    }

    override fun getShareUri(): Uri? {
        return ConfMultiInstStorageManagerForJava.getSharedStorage().shareFileFromPT
    }

    /**
     * Returns the first element of the notify status's leftTopOffset array.
     */
    override fun getShareCount(): Int {
        return ConfInstMgr.getInstance().notifyStatus.leftTopOffset[0]
    }

    override fun isShareMuted(): Boolean {
        val result =
            ConfMultiInstStorageManagerForJava.getSharedStorage().getShouldShowShareFileTip()
        LogHelper.logInfo(
            TAG,
            "[shouldShowShareFileFromPtTip] result:$result"
        )
        return result
    }

    /**
     * Returns false without calling the SDK while the notify status is hidden. Otherwise it
     * returns whatever setShareBitmap reports for the current conference instance.
     */
    override fun shareBitmap(bitmap: Bitmap): Boolean {
        synchronized(SHARE_SESSION_LOCK) {
            return if (!ConfInstMgr.getInstance().notifyStatus.isHidden) {
                val mMeetingSdkMgr = MeetingSdkMgr.INSTANCE
                val mMeetingState = mMeetingSdkMgr.serviceContainer.meeting
                mMeetingSdkMgr.serviceContainer.share.getAsSharePortMgr()
                    .setShareBitmap(
                        mMeetingState.getCurConfInstInfo(),
                        bitmap
                    )
            } else {
                false
            }
        }
    }

    override fun setShareText(path: String) {
        sharePresenterLifeCycleApiDelegate.setShareTitle(path)
    }

    /**
     * Follows the same rule as shareBitmap under the same lock: false while hidden; otherwise the
     * frame, its geometry and its format go unchanged to pushShareFrame for the current conference
     * instance.
     */
    override fun sendShareFrame(
        rotation: Int,
        width: Int,
        height: Int,
        srcW: Int,
        srcH: Int,
        scale: Int,
        format: Int,
        frame: ByteBuffer
    ): Boolean {
        synchronized(SHARE_SESSION_LOCK) {
            return if (!ConfInstMgr.getInstance().notifyStatus.isHidden) {
                val mMeetingSdkMgr = MeetingSdkMgr.INSTANCE
                val mMeetingState = mMeetingSdkMgr.serviceContainer.meeting
                mMeetingSdkMgr.serviceContainer.share.getAsSharePortMgr()
                    .pushShareFrame(
                        mMeetingState.getCurConfInstInfo(),
                        rotation,
                        width,
                        height,
                        srcW,
                        srcH,
                        scale,
                        format,
                        frame
                    )
            } else {
                false
            }

        }
    }

    /**
     * First links the render and capture handles to the conference instance, then resets share
     * state for userId, and clears that user's share data only when needClear is set. The returned
     * value comes from resetShareState alone.
     */
    override fun updateShareStats(
        confId: Int,
        needClear: Boolean,
        userId: Long,
        sharehandleRender: Long,
        shareCapture: Long
    ): Boolean {
        val conninst = createConfInst(confId)
        shareSessionApi.linkShare(
            conninst,
            sharehandleRender,
            shareCapture,
            false
        )
        val result = shareApi.resetShareState(conninst, userId)
        if (needClear) {
            shareApi.clearShareData(conninst, userId)
        }
        return result
    }

    /**
     * Passes both flags unchanged to setShareFlags and returns its result.
     */
    override fun checkShareState(
        confId: Int,
        isShareLocalOn: Boolean,
        showShareRecordingBar: Boolean
    ): Boolean {
        return shareControlApi.setShareFlags(
            createConfInst(confId),
            isShareLocalOn,
            showShareRecordingBar
        )
    }

    override fun isShareInProgress(): Boolean {
        return ZoomDocsUtils.DocsShareState.canControlDocsShare()
    }
}
