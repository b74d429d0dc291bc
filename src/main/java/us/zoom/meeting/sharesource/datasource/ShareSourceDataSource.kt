/*
 * Holds share-source state for a meeting view and answers share questions by combining the host's
 * api with controllers under ShareBase.INSTANCE.di. Every ShareItemController item operation is
 * forwarded to a single ShareSourceSubscriptionHandler. The recommended, prescribed and active
 * subscriptions are kept in fields of their own. When api is null, the boolean queries return
 * false and lookups return null or 0.
 */
package us.zoom.meeting.sharesource.datasource

import kotlin.Pair
import com.belrozo.videobox.conference.helper.ConfActivityHelper
import us.zoom.core.helper.LogHelper
import us.zoom.meeting.sharesource.base.IShareSourceMgrHost
import us.zoom.meeting.sharesource.data.ShareSourceAction
import us.zoom.meeting.sharesource.data.ShareSourceInfo
import us.zoom.meeting.sharesource.data.ShareSourceSubscription
import us.zoom.meeting.sharesource.helper.ShareEventListener
import us.zoom.meeting.sharesource.helper.ShareItemController
import us.zoom.meeting.sharesource.helper.ShareSourceSubscriptionHandler
import us.zoom.share.base.ShareBase
import us.zoom.share.base.data.ShareSource
import us.zoom.uicommon.activity.ZMActivity

class ShareSourceDataSource(private val host: IShareSourceMgrHost) : IShareSourceMgrHost by host, ShareItemController {
    companion object {
        private const val TAG = "ShareSourceDataSource"
    }

    /**
     * Stored only while isSharingScreen reports false, and pushed into the handler only while it
     * reports true.
     */
    private var recommendedShareSource: ShareSourceSubscription? = null
    private var prescribedShareSource: ShareSourceSubscription? = null
    /**
     * Written only through setActiveShareSource; onCleared leaves this field and the other two
     * untouched.
     */
    private var activeShareSource: ShareSourceSubscription? = null

    private val subscriptionHandler = ShareSourceSubscriptionHandler()

    /**
     * Mutes through the api when a prescribed source is set and unmutes when it is cleared to
     * null.
     */
    private fun onPrescribedShareSourceChanged(info: ShareSourceSubscription?) {
        val isOn = info != null
        LogHelper.e(TAG, "[onPrescribedShareSourceInProctoringModeChanged] isOn:$isOn, info:$info")
        api?.setMuted(isOn)
    }

    /**
     * The default argument is recomputed on every call from currentShareSourceId, and 0 means
     * there is no spotlighted source.
     */
    fun getSpotlightedShareSourceInfo(needFetchSourceId: Long = currentShareSourceId): ShareSourceSubscription? {
        if (needFetchSourceId == 0L) {
            LogHelper.e(TAG, "[getSpotlightedShareSubscriptionInfo] not exist")
            return null
        }
        // The lookup key pairs the active AS source's matched instance type with the requested id.
        return this.findItem(ShareBase.INSTANCE.di.shareStatusController.activeASShareSourceMatchedConfInstType, needFetchSourceId).also {
            LogHelper.e(TAG, "[getSpotlightedShareSubscriptionInfo] info:$it")
        }
    }

    /**
     * A null info passes null to both the selected and the pending pair setters.
     */
    fun updateNormalShareSourceInStorage(info: ShareSourceInfo.NormalShare?) {
        val isInPip = api?.isSharingScreen() ?: false
        LogHelper.e(TAG, "[updateNormalShareSoureInStorage] info: $info, isInPip:$isInPip")
        // The selected pair is written only when isSharingScreen is false; the pending pair below
        // is written in every case.
        if (!isInPip) {
            ShareBase.INSTANCE.di.localCachedInfoController.setSelectedPair(info?.let { Pair(it.instanceType, it.shareSourceId) })
        }
        ShareBase.INSTANCE.di.localCachedInfoController.setPendingPair(info?.let { Pair(it.instanceType, it.shareSourceId) })
    }

    fun shouldDisableShareByBarrier(ret: Long): Boolean {
        val isSharing = ShareBase.INSTANCE.di.shareNativeController.isSendingShare()
        if (!isSharing) {
            LogHelper.e(TAG, "[shouldDisableShareByBarrier] not sending share")
            return false
        }
        // Only the lowest bit of ret matters: ret 3 or 1 asks the api, while ret 2 or 0 returns
        // false.
        if ((ret and 1L) == 1L) {
            val result = api?.isShareDisabledByInfoBarrier()
            LogHelper.e(TAG, "[shouldDisableShareByBarrier] ret:$ret, result:$result")
            return result ?: false
        }
        LogHelper.e(TAG, "[shouldDisableShareByBarrier] false, ret:$ret")
        return false
    }

    /**
     * Returns false when the info, its content or the api is null.
     */
    fun isShareSourceAllowed(info: ShareSourceSubscription?): Boolean {
        return info?.content?.let {
            val instanceType = it.instanceType
            val shareSourceId = it.shareSourceId
            // The when covers all three sealed variants, and each one is checked by a different
            // api query.
            return@let when (it) {
                is ShareSourceInfo.NormalShare -> {
                    api?.canShare(instanceType, shareSourceId)
                }
                is ShareSourceInfo.WhiteboardShare -> {
                    api?.isSharing(instanceType, shareSourceId)
                }
                is ShareSourceInfo.DocsShare -> {
                    api?.isSourceVisible(instanceType, shareSourceId)
                }
            }
        } ?: false
    }

    /**
     * Short-circuit means the spotlight lookup runs only when the active source is not allowed.
     */
    fun hasAnyShareSource(): Boolean =
        isShareSourceAllowed(activeShareSource) || getSpotlightedShareSourceInfo() != null

    fun isAutoSwitchEnabled(): Boolean {
        return api?.isAutoSwitchToNewestShareEnabled().also {
            LogHelper.e(TAG, "[isAutoSwitchEnabled] result:$it")
        } ?: false
    }

    fun isImmersiveEnabled(): Boolean {
        return api?.isImmersiveEnabled().also {
            LogHelper.e(TAG, "[isImmersiveEnabled] result:$it")
        } ?: false
    }

    fun isInAnnotationMode(): Boolean {
        return api?.isInitialized().also {
            LogHelper.e(TAG, "[isInAnnotationMode] result:$it")
        } ?: false
    }

    fun updateRecommendedShareSourceInStorage(info: ShareSourceSubscription?) {
        val isInPip = api?.isSharingScreen() ?: false
        LogHelper.e(TAG, "[updateRecommendedShareSourceInStorage] is in pip:$isInPip, info:$info")
        // While the screen is being shared the stored recommendation is kept and the new value is
        // dropped.
        if (isInPip) {
            return
        }
        recommendedShareSource = info
    }

    fun isShareDiActive(): Boolean {
        return ShareBase.INSTANCE.di.annotationController.isShareEditEnabled()
    }

    fun isProctoringModeStarted(): Boolean {
        return api?.hasShare().also {
            LogHelper.e(TAG, "[isProctoringModeStarted] result:$it")
        } ?: false
    }

    fun isSharing(): Boolean {
        return ShareBase.INSTANCE.di.shareNativeController.isSendingShare()
    }

    fun isSharingOut(): Boolean {
        val isSharing = ShareBase.INSTANCE.di.shareNativeController.isSendingShare()
        LogHelper.e(TAG, "[isSharingOut] result:$isSharing")
        return isSharing
    }

    fun isViewingPureComputerAudio(): Boolean {
        val itemId = ShareBase.INSTANCE.di.meetingStatusController.currentConfInstType
        val result = ShareBase.INSTANCE.di.shareNativeController.isViewingPureComputerAudio(itemId)
        LogHelper.e(TAG, "[isViewingPureComputerAudio] result:$result")
        return result
    }

    /**
     * Empties only the handler; the recommended, prescribed and active fields keep their values.
     */
    fun onCleared() {
        LogHelper.e(TAG, "[onCleard]")
        clear()
    }

    fun refreshMultiShareLabel() {
        LogHelper.e(TAG, "[refreshMultiShareLabel]")
        api?.refresh()
    }

    fun returnToConfInScreenSharing() {
        // Elvis binds tighter than &&, so this reads as (isShareActive, or false with no api) and
        // the front activity is not the conference one. That activity check runs only when the
        // first part is true.
        val needReturnToConf = api?.isShareActive() ?: false &&
                !ConfActivityHelper.isConfActivity(ZMActivity.getFrontActivity())
        LogHelper.e(TAG, "[returnToConfInScreenSharing] needReturnToConf:$needReturnToConf")
        if (needReturnToConf) {
            api?.clearAll()
        }
    }

    fun showTipForShareDisabledByBarrier() {
        LogHelper.e(TAG, "[showTipForShareDisabledByBarrier]")
        api?.notifyShareChanged()
    }

    fun stopShare() {
        LogHelper.e(TAG, "[stopShare]")
        if (ShareBase.INSTANCE.di.shareNativeController.isSendingShare()) {
            api?.stopShare()
        }
    }

    /**
     * Pairs with updateRecommendedShareSourceInStorage: a value stored while the screen was not
     * shared is added to the handler here once isSharingScreen reports true.
     */
    fun synchronizeRecommendedShareSource() {
        val isInPip = api?.isSharingScreen() ?: false
        LogHelper.e(TAG, "[synchronizeRecommendedShareSource] is in pip:$isInPip")
        recommendedShareSource?.takeIf { isInPip }?.also {
            addItem(it)
        }
    }

    fun setActiveShareSource(activeShareSource: ShareSourceSubscription?) {
        this.activeShareSource = activeShareSource
    }

    /**
     * Relies on ShareSourceSubscription equality, so setting an equal value again does not repeat
     * the mute call.
     */
    fun setPrescribedShareSource(prescribedShareSource: ShareSourceSubscription?) {
        if (this.prescribedShareSource == prescribedShareSource) {
            return
        }
        this.prescribedShareSource = prescribedShareSource
        // Runs after the field is updated, so getPrescribedShareSource already returns the new
        // value inside the callback.
        onPrescribedShareSourceChanged(prescribedShareSource)
    }

    /**
     * This and the other overrides below pass straight through to subscriptionHandler, which owns
     * the item list and the listeners.
     */
    override fun updateItem(item: ShareSourceSubscription) {
        subscriptionHandler.updateItem(item)
    }

    override fun containsItem(item: ShareSourceSubscription): Boolean {
        return subscriptionHandler.containsItem(item)
    }

    override fun findItem(instanceType: Int, shareSourceId: Long): ShareSourceSubscription? {
        return subscriptionHandler.findItem(instanceType, shareSourceId)
    }

    /**
     * Yields 0 when api is null, and getSpotlightedShareSourceInfo treats 0 as no source.
     */
    private val currentShareSourceId: Long get() {
        return api?.getSourceId(ShareBase.INSTANCE.di.shareStatusController.activeASShareSourceMatchedConfInstType) ?: 0L
    }

    override fun getCurrentItem(): ShareSourceSubscription? {
        return subscriptionHandler.getCurrentItem()
    }

    override fun refreshShareSourceList(action: ShareSourceAction) {
        subscriptionHandler.refreshShareSourceList(action)
    }

    override fun addItem(item: ShareSourceSubscription) {
        subscriptionHandler.addItem(item)
    }

    override fun addListener(listener: ShareEventListener) {
        return subscriptionHandler.addListener(listener)
    }

    fun showNewNormalShareTip(info: ShareSourceInfo.NormalShare) {
        LogHelper.e(TAG, "[showNewNoramalShareTip]")
        api?.showNewNormalShare(info)
    }

    override fun isEnabled(shareSourceId: Int): Boolean {
        return subscriptionHandler.isEnabled(shareSourceId)
    }

    fun getActiveAsShareSource(): ShareSource? {
        return api?.let {
            // The inner return leaves the function directly, so a null result from
            // getActiveShareSource is returned as it is, and the warning branch runs only when api
            // is null.
            return ShareBase.INSTANCE.di.shareStatusController.getActiveShareSource(it.isSharingScreen())
        } ?: run {
            LogHelper.warn(TAG, "[getActiveASShareSource] api is null")
            null
        }
    }

    fun getPrescribedShareSource(): ShareSourceSubscription? {
        return prescribedShareSource
    }

    fun isInRemoteControlMode(info: ShareSourceSubscription?): Boolean {
        // Only NormalShare content is checked; any other variant or a null info gives false.
        return (info?.content as? ShareSourceInfo.NormalShare)?.let {
            isShareSourceInRemoteControllingStatus(it.shareSourceId)
        }.also {
            LogHelper.e(TAG, "[isInRemoteControlMode] result:$it")
        } ?: false
    }

    override fun clear() {
        return subscriptionHandler.clear()
    }

    override fun removeItem(item: ShareSourceSubscription) {
        return subscriptionHandler.removeItem(item)
    }

    fun getActiveShareSource(): ShareSourceSubscription? {
        return activeShareSource
    }

    override fun removeListener(listener: ShareEventListener) {
        return subscriptionHandler.removeListener(listener)
    }

    /**
     * A null api or a null answer from isSharerActive gives false.
     */
    private fun isShareSourceInRemoteControllingStatus(shareSourceId: Long): Boolean {
        return api?.isSharerActive(shareSourceId).also {
            LogHelper.e(TAG, "[isShareSourceInRemoteControllingStatus] shareSourceId:$shareSourceId, result:$it")
        } ?: false
    }
}
