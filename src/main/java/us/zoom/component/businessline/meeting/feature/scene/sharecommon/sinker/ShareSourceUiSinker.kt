/*
 * Receives ShareSink callbacks and forwards each one to one or both share use cases: the
 * ShareUseCaseCallback from ShareSourceManager and the ShareOutUseCase from
 * SharePresenterMgrFacade. Most callbacks pass the conf instance type, plus an id, port or flag
 * unchanged, to a single use-case method. Read the mapping in each override, not its name, to see
 * where an event goes. Both use cases are looked up on every call, so the sinker keeps no
 * references or state. Some callbacks log their arguments first, and a few make several use-case
 * calls in a fixed order.
 */
package us.zoom.component.businessline.meeting.feature.scene.sharecommon.sinker

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.share.ShareSink
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.usecase.ShareOutUseCase
import us.zoom.meeting.sharesource.ShareSourceManager
import us.zoom.meeting.sharesource.usecase.ShareUseCaseCallback

class ShareSourceUiSinker : ShareSink {

    companion object {
        private const val TAG = "ShareSourceUiSinker"
    }

    /**
     * A closed share source is reported to the use case as onShareStarted, with the same instance
     * type and id.
     */
    override fun OnShareSourceClosed(confInst: ConfInstInfo, shareSourceId: Long) {
        getShareSourceUseCase().onShareStarted(confInst.confInstType, shareSourceId)
    }

    /**
     * sendStatus is passed through as the state flag of onSharerStoppedWithState.
     */
    override fun OnShareSourceSendStatusChanged(confInst: ConfInstInfo, shareSourceId: Long, sendStatus: Boolean) {
        getShareSourceUseCase().onSharerStoppedWithState(
            confInst.confInstType,
            shareSourceId,
            sendStatus
        )
    }

    /**
     * Forwards the instance type and id to onShareEnded.
     */
    override fun OnStartReceivingShareContent(confInst: ConfInstInfo, shareSourceId: Long) {
        getShareSourceUseCase().onShareEnded(confInst.confInstType, shareSourceId)
    }

    override fun onShareStarted(
        confInst: ConfInstInfo,
        app: String,
        vendor: String,
        previewUrl: String,
        fromDeepLink: Boolean
    ) {
        LogHelper.info(
            TAG,
            "[OnPTStartAppShare] instType:${confInst.confInstType}, app:$app, vendor:$vendor, previewUrl:$previewUrl, fromDeepLink:$fromDeepLink"
        )
        // Only previewUrl reaches the share-out use case; app, vendor and fromDeepLink are logged
        // but not passed on.
        getShareOutUseCase().onPtStartZappShare(previewUrl)
    }

    override fun onShareStopped(confInst: ConfInstInfo, sharePortId: String) {
        LogHelper.info(
            TAG,
            "[OnStopSendShare] instType:${confInst.confInstType}, sharePortId:$sharePortId"
        )
        // The port id string goes to onSharerNameChanged unchanged.
        getShareSourceUseCase().onSharerNameChanged(confInst.confInstType, sharePortId)
    }

    override fun onShareProgress(
        confInst: ConfInstInfo,
        sharePortId: String,
        shareSourceId: Long
    ) {
        LogHelper.info(
            TAG,
            "[OnStartSendShare] instType:${confInst.confInstType}, sharePortId:$sharePortId, shareSourceId:$shareSourceId"
        )
        // The share-source use case is updated first; the share-out use case then syncs group
        // private share status for the same instance type.
        getShareSourceUseCase().onSharerNameAndTimeChanged(
            confInst.confInstType,
            sharePortId,
            shareSourceId
        )
        getShareOutUseCase().syncGroupPrivateShareStatus(confInst.confInstType)
    }

    override fun onShareResumed(confInst: ConfInstInfo, shareSourceId: Long) {
        getShareSourceUseCase().onSharerUnmuted(confInst.confInstType, shareSourceId)
    }

    override fun onShareError(confInst: ConfInstInfo, sharePortId: String) {
        LogHelper.info(
            TAG,
            "[OnCaptureShareFailed] instType:${confInst.confInstType}, sharePortId:$sharePortId"
        )
        // An error ends the share-out flow through onShareDismiss, the same call that
        // onShareWarning makes.
        getShareOutUseCase().onShareDismiss()
    }

    override fun onShareMuteChanged(
        confInst: ConfInstInfo,
        senderId: Long
    ) {
        LogHelper.info(
            TAG,
            "[OnRequestedToStartShareDesktopForProctoringMode] instType:${confInst.confInstType}, senderId:$senderId"
        )
        // The calls run in a fixed order: stop sending this and other shares, request the
        // draw-overlays permission, then clear share-source state. senderId is only logged.
        getShareOutUseCase().stopSendingShareAndOtherShare()
        getShareOutUseCase().onDrawOverlaysPermissionRequested()
        getShareSourceUseCase().onShareCleared()
    }

    override fun onShareBitrateChanged(confInst: ConfInstInfo, shareSourceId: Long) {
        // Forwards to onSharerAdded.
        getShareSourceUseCase().onSharerAdded(confInst.confInstType, shareSourceId)
    }

    override fun onShareSourceAdded(confInst: ConfInstInfo, shareSourceId: Long) {
        // Forwards to onSharerMuted.
        getShareSourceUseCase().onSharerMuted(confInst.confInstType, shareSourceId)
    }

    /**
     * After the layout type is forwarded, audio share is closed if not allowed and dismissShareBlockAlert is called
     * within the same callback.
     */
    override fun onShareModeChanged(confInst: ConfInstInfo, type: Int) {
        LogHelper.info(
            TAG,
            "[OnShareSettingTypeChanged] instType:${confInst.confInstType}, type:$type"
        )
        getShareSourceUseCase().onLayoutChanged(confInst.confInstType, type)

        getShareOutUseCase().closeAudioShareIfNeed()
        getShareOutUseCase().dismissShareBlockAlert()
    }

    override fun onShareViewerJoined(
        confInst: ConfInstInfo,
        shareSourceId: Long
    ) {
        LogHelper.info(
            TAG,
            "[OnShareContentFlashDetected] instType:${confInst.confInstType}, shareSourceId:$shareSourceId"
        )
        // Forwards to onSharerStopped, while the log line labels the event a content-flash
        // detection.
        getShareSourceUseCase().onSharerStopped(confInst.confInstType, shareSourceId)
    }

    override fun onShareSessionStarted(confInst: ConfInstInfo, shareSourceId: Long) {
        LogHelper.info(
            TAG,
            "[OnSharerScreensParamUpdated] instType:${confInst.confInstType}, shareSourceId:$shareSourceId"
        )
        getShareSourceUseCase().onSharerScreensParamUpdated(confInst.confInstType, shareSourceId)
    }

    override fun onShareRequestCancelled(confInst: ConfInstInfo, shareSourceId: Long) {
        // Forwards to onShareFocused.
        getShareSourceUseCase().onShareFocused(confInst.confInstType, shareSourceId)
    }

    override fun onShareCleared(confInst: ConfInstInfo) {
        // Only the instance type is passed on; onSharerRemoved gets no source id.
        getShareSourceUseCase().onSharerRemoved(confInst.confInstType)
    }

    /**
     * Fetched from ShareSourceManager's container on each call rather than kept in a field.
     */
    private fun getShareSourceUseCase(): ShareUseCaseCallback = ShareSourceManager.INSTANCE.di.getShareSinkUseCase()

    override fun onShareLayoutChanged(confInst: ConfInstInfo, shareSourceId: Long) {
        // Forwards to onSharerResumed.
        getShareSourceUseCase().onSharerResumed(confInst.confInstType, shareSourceId)
    }

    override fun onShareAnnotationChanged(confInst: ConfInstInfo, annotationCount: Long, enabled: Boolean) {
        // annotationCount becomes the second argument and enabled the flag, in the order they
        // arrive.
        getShareSourceUseCase().onSharerAddedWithState(
            confInst.confInstType,
            annotationCount,
            enabled
        )
    }

    override fun onShareWarning(confInst: ConfInstInfo, sharePortId: String) {
        LogHelper.info(
            TAG,
            "[OnStartSendShareFailed] instType:${confInst.confInstType}, sharePortId:$sharePortId"
        )
        // Dismisses the share-out flow, the same call that onShareError makes.
        getShareOutUseCase().onShareDismiss()
    }

    override fun onShareStateChanged(confInst: ConfInstInfo, shareSourceId: Long) {
        // Forwards to onShareUpdated.
        getShareSourceUseCase().onShareUpdated(confInst.confInstType, shareSourceId)
    }

    /**
     * Fetched on each call through SharePresenterMgrFacade.INSTANCE.di.commandUseCase, the same
     * accessor that ZmShareSourceApiImpl uses to dismiss the share sheet.
     */
    private fun getShareOutUseCase(): ShareOutUseCase = SharePresenterMgrFacade.INSTANCE.di.commandUseCase
}
