/*
 * Receives share-source callbacks and turns each one into calls on the share API, the repository
 * or the notification surface. It also exposes the repository's item and listener operations as a
 * ShareItemController. Each callback logs its arguments, may check a guard (subscription, edit
 * mode, session readiness or states.checkState) and then passes the event on. Members such as api,
 * states, notifications and lifecycleScope are not declared here and reach the class through its
 * interfaces, with IShareSourceMgrHost calls forwarded to host. Calls on api and lifecycleScope
 * are safe calls, so when either is null that step is skipped without error.
 */
package us.zoom.meeting.sharesource.usecase

import kotlinx.coroutines.launch

import us.zoom.core.helper.LogHelper
import us.zoom.meeting.sharesource.base.IShareSourceMgrHost
import us.zoom.meeting.sharesource.data.ShareContentSizeInfo
import us.zoom.meeting.sharesource.data.ShareSourceAction
import us.zoom.meeting.sharesource.data.ShareSourceInfo
import us.zoom.meeting.sharesource.data.ShareSourceSubscription
import us.zoom.meeting.sharesource.helper.ShareEventListener
import us.zoom.meeting.sharesource.helper.ShareItemController
import us.zoom.meeting.sharesource.repository.ShareSourceRepository
import us.zoom.share.base.ShareBase

/**
 * Implements IShareSourceMgrHost by delegation, so every host member not overridden below is
 * answered by the host passed in, while the repository holds the item state read by both callbacks
 * and controller methods.
 */
class ShareSinkUseCaseImpl(
    private val repository: ShareSourceRepository,
    private val host: IShareSourceMgrHost,
) : ShareUseCaseCallback, ShareItemController, IShareSourceMgrHost by host {

    companion object {
        private const val TAG = "ShareSinkUseCaseImpl"
    }

    override fun onSharerAdded(confInstType: Int, shareSourceId: Long) {
        LogHelper.info(TAG, "[OnNewShareSourceViewable] confInstType:$confInstType, shareSourceId:$shareSourceId")

        // The api update runs first. The list is then refreshed with the ShareSourceViewable
        // action, and the tip is offered for a NormalShare built from the same pair; if api is
        // null, only the repository steps run.
        api?.setActiveSource(confInstType, shareSourceId)
        repository.refreshShareSourceList(ShareSourceAction.ShareSourceViewable)
        repository.tryShowNewNormalShareTip(ShareSourceInfo.NormalShare(confInstType, shareSourceId))
    }

    override fun onSharerRemoved(confInstType: Int) {
        LogHelper.info(TAG, "[OnShareSessionCompleted] confInstType:$confInstType")
        repository.refreshShareSourceList(ShareSourceAction.ShareSessionCompleted)
    }

    override fun onSharerAddedWithState(
            confInstType: Int,
            shareSourceId: Long,
            supportAnnotation: Boolean,
    ) {
        LogHelper.info(
                TAG,
                "[onShareSourceAnnotationSupportPropertyChanged] confInstType:" +
                        "$confInstType, shareSourceId:$shareSourceId, supportAnnotation:$supportAnnotation",
        )

        // Two guards come before the api call: an event for a source that is not subscribed, or
        // one that arrives while the repository reports sending share in edit mode, returns after
        // a warning and leaves auto-switch unchanged.
        if (!repository.isSubscribedOthersShareSource(confInstType, shareSourceId)) {
            LogHelper.warn(
                    TAG,
                    "[onShareSourceAnnotationSupportPropertyChanged] not subscribed user",
            )
            return
        }

        if (repository.isSendingShareAndEditing) {
            LogHelper.warn(
                    TAG,
                    "[onShareSourceAnnotationSupportPropertyChanged] is sending share and in edit mode",
            )
            return
        }

        // The annotation flag is passed straight through as the auto-switch setting, so true turns
        // it on and false turns it off.
        api?.setAutoSwitchToNewestShare(supportAnnotation)
    }

    override fun onSharerStopped(confInstType: Int, shareSourceId: Long) {
        LogHelper.info(TAG, "[onShareContentFlashDetected] confInstType:$confInstType, shareSourceId:$shareSourceId")
        api?.handleShareContentFlash(confInstType, shareSourceId)
    }

    override fun onSharerStoppedWithState(
            confInstType: Int,
            shareSourceId: Long,
            flashForDesktopState: Boolean,
    ) {
        // Only a source that passes states.checkState triggers a refresh. The refresh runs in a
        // coroutine on lifecycleScope, so it finishes after this callback returns, and
        // flashForDesktopState is never read.
        if (states.checkState(confInstType, shareSourceId)) {
            lifecycleScope?.launch { notifications.refresh() }
        }
    }

    override fun onSharerScreensParamUpdated(confInstType: Int, shareSourceId: Long) {
        LogHelper.info(TAG, "[onSharerScreensParamUpdated] confInstType:$confInstType, shareSourceId:$shareSourceId")
        api?.onSharerScreensParamUpdated(confInstType, shareSourceId)
    }

    override fun onSharerMuted(confInstType: Int, shareSourceId: Long) {
        if (states.checkState(confInstType, shareSourceId)) {
            lifecycleScope?.launch {
                // The native resolution is cast to Pair<Int, Int> and destructured as width then
                // height; a result of another type would throw ClassCastException inside the
                // coroutine.
                val (bitMapWidth, bitMapHeight) =
                    ShareBase.INSTANCE.di.shareNativeController.getShareDataResolution(confInstType, shareSourceId) as Pair<Int, Int>
                notifications.show(ShareContentSizeInfo(confInstType, shareSourceId, bitMapWidth, bitMapHeight))
            }
        }
    }

    override fun onSharerNameAndTimeChanged(confInstType: Int, sharePortId: String, shareSourceId: Long) {
        LogHelper.info(
                TAG,
                "[onStartSendShare] confInstType:$confInstType, sharePortId:" +
                        "$sharePortId, shareSourceId:$shareSourceId",
        )

        // The source id is mapped to a user node id for the same conference instance, and that
        // node id, not the source id, is what the api selects.
        val item = ShareBase.INSTANCE.di.userInfoController.getUserNodeIdByShareSourceId(confInstType, shareSourceId)
        api?.selectSource(item)
    }

    override fun onSharerNameChanged(confInstType: Int, sharePortId: String) {
        LogHelper.info(TAG, "[onStopSendShare] confInstType:$confInstType, sharePortId:$sharePortId")
        // resume takes no arguments, so the conference instance and port id are only logged.
        api?.resume()
    }

    override fun onSharerPaused(confInstType: Int, shareSourceId: Long) {
        // The Boolean returned here decides whether sharing is disabled by the barrier; when it is
        // false, nothing happens beyond the log.
        val shouldDisableShareByBarrier = repository.selectShareSourceById(shareSourceId)
        LogHelper.info(
                TAG,
                "[handleBarrierChanged] confInstType:$confInstType, ret:$shareSourceId" +
                        ", shouldDisableShareByBarrier:$shouldDisableShareByBarrier",
        )
        if (shouldDisableShareByBarrier) {
            repository.disableShareByBarrier()
        }
    }

    override fun onSharerResumed(confInstType: Int, shareSourceId: Long) {
        LogHelper.info(
                TAG,
                "[onStartViewPureComputerAudio] confInstType:$confInstType, shareSourceId:$shareSourceId",
        )

        api?.selectSharer(shareSourceId)
    }

    override fun onSharerUnmuted(confInstType: Int, shareSourceId: Long) {
        LogHelper.info(TAG, "[onStopViewPureComputerAudio] confInstType:$confInstType, shareSourceId:$shareSourceId")
        api?.stopSharer(shareSourceId)
    }

    override fun onShareFocused(confInstType: Int, shareSourceId: Long) {
        LogHelper.info(TAG, "[OnShareSpotlightChanged] confInstType:$confInstType, shareSourceId:$shareSourceId")
        // Routed through runOnSessionReady, so the spotlight change is dropped with a warning if
        // the session for confInstType is not enabled yet.
        runOnSessionReady(confInstType) { repository.handleShareSpotlightChanged(shareSourceId) }
    }

    override fun onLayoutChanged(confInstType: Int, type: Int) {
        LogHelper.info(TAG, "[onShareSettingTypeChanged] confInstType:$confInstType, type:$type")
        // Only the conference instance is passed on; the layout type is logged but not used.
        api?.removeSource(confInstType)
    }

    override fun onShareStarted(confInstType: Int, shareSourceId: Long) {
        // The display check is taken once at entry and passed to the api. Afterwards the list is
        // refreshed with ShareSourceClosed and the multi-share label is recomputed.
        val isDisplayShareSource = states.checkState(confInstType, shareSourceId)
        LogHelper.info(
                TAG,
                "[OnShareSourceClosed] confInstType:$confInstType, shareSourceId:" +
                        "$shareSourceId, isDisplayShareSource:$isDisplayShareSource",
        )

        api?.setSourceEnabled(confInstType, shareSourceId, isDisplayShareSource)
        repository.refreshShareSourceList(ShareSourceAction.ShareSourceClosed)
        repository.refreshMultiShareLabel()
    }

    override fun onShareEnded(confInstType: Int, shareSourceId: Long) {
        val isDisplayShareSource = states.checkState(confInstType, shareSourceId)

        api?.resetShare(confInstType, shareSourceId, isDisplayShareSource)

        // The reset runs for every source, but notifications are dismissed only when the ended
        // source passes the display check.
        if (isDisplayShareSource) {
            lifecycleScope?.launch { notifications.dismissAll() }
        }
    }

    override fun onShareUpdated(confInstType: Int, shareSourceId: Long) {
        if (states.checkState(confInstType, shareSourceId)) {
            lifecycleScope?.launch {
                // Same path as onSharerMuted: for a source that passes the check, the resolution
                // is read inside the coroutine and shown, so a 1920 by 1080 result yields a
                // ShareContentSizeInfo with width 1920 and height 1080.
                val (bitMapWidth, bitMapHeight) =
                    ShareBase.INSTANCE.di.shareNativeController.getShareDataResolution(confInstType, shareSourceId) as Pair<Int, Int>
                notifications.show(ShareContentSizeInfo(confInstType, shareSourceId, bitMapWidth, bitMapHeight))
            }
        }
    }

    override fun onShareCleared() {
        LogHelper.info(TAG, "[onRequestedToStartShareDesktopForProctoringMode]")
        api?.startShareDesktopForProctoringMode()
    }

    // Runs the action only while the share session of the given conference instance is ready.
    private fun runOnSessionReady(confInstType: Int, action: () -> Unit) {
        // Readiness comes from the repository through isEnabled, so whatever the repository
        // reports for the instance decides whether the action runs or only a warning is logged.
        if (isEnabled(confInstType)) {
            action()
        } else {
            LogHelper.warn(TAG, "[runOnSessionReady] share session no ready, confInstType:$confInstType")
        }
    }

    /**
     * This and the following overrides hand each ShareItemController call unchanged to the
     * repository. Null items given to updateItem and removeItem reach it as they are, and results
     * come back as the repository returns them.
     */
    override fun findItem(confInstType: Int, shareSourceId: Long): ShareSourceSubscription? {
        return repository.findItem(confInstType, shareSourceId)
    }

    override fun isEnabled(confInstType: Int): Boolean {
        return repository.isEnabled(confInstType)
    }

    override fun getCurrentItem(): ShareSourceSubscription? {
        return repository.getCurrentItem()
    }

    override fun clear() {
        repository.clear()
    }

    override fun refreshShareSourceList(action: ShareSourceAction) {
        repository.refreshShareSourceList(action)
    }

    override fun containsItem(item: ShareSourceSubscription): Boolean {
        return repository.containsItem(item)
    }

    override fun addItem(item: ShareSourceSubscription) {
        repository.addItem(item)
    }

    override fun updateItem(item: ShareSourceSubscription?) {
        repository.updateItem(item)
    }

    override fun removeItem(item: ShareSourceSubscription?) {
        repository.removeItem(item)
    }

    override fun addListener(listener: ShareEventListener) {
        repository.addListener(listener)
    }

    override fun removeListener(listener: ShareEventListener) {
        repository.removeListener(listener)
    }
}
