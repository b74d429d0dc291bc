/*
 * Adapts share-presenter calls onto the native share-status API and the native share controller in
 * ShareBase's DI container. Most methods first read the current conference instance type from the
 * meeting status controller and pass it along. Calls through the nullable api use safe calls, so
 * methods with a Boolean result fall back to false when it is absent. Every method logs under one
 * fixed tag.
 */
package us.zoom.feature.shareout.usecase

import android.graphics.Bitmap
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.base.ISharePresenterHost
import us.zoom.share.base.ShareBase

/**
 * Implements ShareSessionUseCase while forwarding every ISharePresenterHost member to
 * shareOutHost.
 */
class SharePresenterNativeUseCaseImpl(
    private val shareOutHost: ISharePresenterHost,
) : ISharePresenterHost by shareOutHost, ShareSessionUseCase {

    companion object {
        private const val TAG = "SharePresenterNativeUseCaseImpl"
    }

    /**
     * The instance type is read at call time, not cached. If api or shareStatusApi is null,
     * checkShareState is skipped and only the log line runs.
     */
    override fun setCaptureObject(isCameraShare: Boolean, isWbShare: Boolean) {
        val confInstType = ShareBase.INSTANCE.di.meetingStatusController.currentConfInstType
        LogHelper.info(
            TAG,
            "[setCaptureObject] confInstType:$confInstType, isCameraShare:$isCameraShare, isWbShare:$isWbShare"
        )
        api?.shareStatusApi?.checkShareState(confInstType, isCameraShare, isWbShare)
    }

    /**
     * A null api, null shareStatusApi or null result from shareBitmap all end in false.
     */
    override fun submitShareBitmap(captureFrame: Bitmap): Boolean {
        val result = api?.shareStatusApi?.shareBitmap(captureFrame)
        LogHelper.info(TAG, "[feedCaptureFrame]")
        return result ?: false
    }

    override fun stopShareUnitRunning(
        confInstType: Int,
        clearRender: Boolean,
        topPadding: Long,
        layoutInfo: Long,
        slideCount: Long
    ): Boolean {
        // The five arguments go to updateShareStats unchanged and in the same order. A null
        // anywhere in the chain makes the method return false.
        val result = api?.shareStatusApi?.updateShareStats(
            confInstType,
            clearRender,
            topPadding,
            layoutInfo,
            slideCount
        )
        LogHelper.info(
            TAG,
            "[stopShareUnitRunning] confInstType:$confInstType, clearRender:$clearRender, renderInfo:$topPadding, shareSourceId:$layoutInfo, myId:$slideCount, result:$result"
        )
        return result ?: false
    }

    /**
     * Queries hasShareRight for the current instance and logs the answer; the method returns
     * nothing.
     */
    override fun resumeFeedCaptureFrame() {
        val confInstType = ShareBase.INSTANCE.di.meetingStatusController.currentConfInstType
        val result = api?.shareStatusApi?.hasShareRight(confInstType)
        LogHelper.info(
            TAG,
            "[resumeFeedCaptureFrame] confInstType:$confInstType, result:$result"
        )

    }

    /**
     * Queries isShareAllowedForUser for the current instance and logs the answer; the method
     * returns nothing.
     */
    override fun pauseFeedCaptureFrame() {
        val confInstType = ShareBase.INSTANCE.di.meetingStatusController.currentConfInstType
        val result = api?.shareStatusApi?.isShareAllowedForUser(confInstType)
        LogHelper.info(
            TAG,
            "[pauseFeedCaptureFrame] confInstType:$confInstType, result:$result"
        )
    }

    override fun getSubscribableShareSourceCount(): Int {
        // Copying the property into a local lets the compiler smart-cast it to non-null after the
        // check, and later lines use that same snapshot.
        val api = api
        if (api == null) {
            LogHelper.info(TAG, "[getSubscribableShareSourceCount] api is null")
            return 0
        }
        val confInstType = ShareBase.INSTANCE.di.meetingStatusController.currentConfInstType
        // Past the null check there is no fallback, so the count is exactly what getShareLimit
        // returns for this instance.
        val result = api.shareStatusApi.getShareLimit(confInstType)
        LogHelper.info(
            TAG,
            "[getSubscribableShareSourceCount] currentConfInstType:$confInstType, result:$result"
        )
        return result
    }

    override fun isCameraShareSessionTypeSet(): Boolean {
        // When nothing is being sent, this returns false before any source id is looked up, so the
        // lookups below run only during an active send.
        if (!ShareBase.INSTANCE.di.shareNativeController.isSendingShare()) {
            LogHelper.info(TAG, "[isCameraShareSessionTypeSetted] not sending")
            return false
        }
        val confInstType = ShareBase.INSTANCE.di.meetingStatusController.currentConfInstType
        val shareSourceId = ShareBase.INSTANCE.di.shareNativeController.getMySendingShareSourceId(confInstType)
        // The session type is fetched for this client's own sending source in the current
        // instance. For example, a type of 5 yields true and a type of 3 yields false.
        val sessionTypeBySourceId = ShareBase.INSTANCE.di
            .shareNativeController
            .getShareSessionType(confInstType, shareSourceId)
        // Session type 5 marks a camera share session
        val result = sessionTypeBySourceId == 5
        LogHelper.info(
            TAG,
            "[isCameraShareSessionTypeSetted] instType:$confInstType, shareSourceId:$shareSourceId, shareSessionType:$sessionTypeBySourceId, result:$result"
        )
        return result
    }
}
