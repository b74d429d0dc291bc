/*
 * Decides which share subscription is shown, by reacting to repository callbacks, and passes most
 * item and list calls straight to the repository. The repository calls back through the
 * ShareEventListener methods: a new list is stored as session state, and a changed item goes
 * through updateCurrentShareSource, which removes it, stores it as recommended and recomputes the
 * display. updateDisplayShareSubscriptionInfo is the one place that writes the active state,
 * stores and announces the normal share source, and clears a matching content-size notification. A
 * source prescribed in proctoring mode overrides every candidate until refreshShare clears it, and
 * reset undoes the registration made at construction.
 */
package us.zoom.meeting.sharesource.usecase

import kotlinx.coroutines.launch
import us.zoom.core.helper.LogHelper
import us.zoom.meeting.sharesource.base.IShareSourceMgrHost
import us.zoom.meeting.sharesource.data.ShareSourceAction
import us.zoom.meeting.sharesource.data.ShareSourceInfo
import us.zoom.meeting.sharesource.data.ShareSourceSubscription
import us.zoom.meeting.sharesource.data.ShareSubscriptionList
import us.zoom.meeting.sharesource.helper.ShareEventListener
import us.zoom.meeting.sharesource.helper.ShareItemController
import us.zoom.meeting.sharesource.repository.ShareSourceRepository

class ShareSourceUseCaseImpl(
    private val repository: ShareSourceRepository,
    private val host: IShareSourceMgrHost,
) : ShareUseCaseActions,
    ShareEventListener,
    ShareItemController,
    IShareSourceMgrHost by host {

    companion object {
        private const val TAG = "ShareSourceUseCaseImpl"
    }

    /**
     * Last value accepted by updateCurrentShareSource, kept only to skip repeated handling of an
     * equal value; it is separate from the repository's currentItem.
     */
    private var currentShareSource: ShareSourceSubscription? = null

    init {
        // Registers for repository callbacks such as onItemChanged and onDataUpdated; reset
        // removes this listener.
        repository.addListener(this)
    }

    private fun onShareSourceListChanged(info: ShareSubscriptionList?) {
        LogHelper.e(
            TAG,
            "[onShareSourceListChanged] form:$shareSourceList, to:$info"
        )
        // The list is stored before the display is recomputed, with the repository's current item
        // as the candidate.
        states.setSession(info)
        updateDisplayShareSubscriptionInfo(displayShareSubscriptionInfo, currentItem)
    }

    private fun onRecommendedShareSubscriptionInfoChanged(newInfo: ShareSourceSubscription?) {
        LogHelper.e(TAG, "[onRecommendedShareSubscriptionInfoChanged] info:$newInfo")
        // The item is removed before it is stored as recommended; the display is then recomputed
        // with newInfo as the candidate.
        removeItem(
            newInfo = newInfo,
        )
        repository.updateRecommendedShareSourceInStorage(newInfo)
        updateDisplayShareSubscriptionInfo(displayShareSubscriptionInfo, newInfo)
    }

    private fun onShareSourceRequiredAutoChanged(newInfo: ShareSourceSubscription?) {
        LogHelper.e(
            TAG,
            "[onShareSourceRequiredAutoChanged] from:$currentShareSource, to:$newInfo"
        )
        updateCurrentShareSource(newInfo)
    }

    private fun onPrescribeShareSourceInProctoringMode(newInfo: ShareSourceSubscription) {
        LogHelper.e(
            TAG,
            "[onPrescribeShareSourceInProctoringMode] info:$newInfo"
        )
        // Stored before the display update, which reads repository.prescribedShareSource to choose
        // what to show.
        repository.updatePrescribedShareSourceInProctoringMode(newInfo)
        updateDisplayShareSubscriptionInfo(displayShareSubscriptionInfo, newInfo)
    }

    private fun onUnprescribeShareSourceInProctoringMode() {
        LogHelper.e(
            TAG,
            "[onUnprescribeShareSourceInProctoringMode]"
        )
        // With the prescription cleared to null, the display falls back to the repository's
        // current item.
        repository.updatePrescribedShareSourceInProctoringMode(null)
        updateDisplayShareSubscriptionInfo(displayShareSubscriptionInfo, currentItem)
    }

    private fun updateDisplayShareSubscriptionInfo(
        oldInfo: ShareSourceSubscription?,
        newInfo: ShareSourceSubscription?,
    ) {
        // A share source prescribed in proctoring mode takes precedence over the new one
        val actualInfo = repository.prescribedShareSource ?: newInfo
        // Example: prescribed A, candidate B, active already A gives actualInfo A, so nothing is
        // stored, notified or refreshed.
        if (oldInfo == actualInfo) {
            LogHelper.debug(TAG, "[updateDisplayShareSubscriptionInfo] no changes")
            return
        }
        repository.updateNormalShareSourceInStorage(actualInfo)
        // The old value passed here is the active state read before setActive below replaces it.
        repository.notifyNormalShareSourceChanged(
            oldShareSource = oldInfo,
            newShareSource = actualInfo,
        )
        LogHelper.debug(TAG, "[updateDisplayShareSubscriptionInfo] newInfo:$newInfo")
        states.setActive(actualInfo)

        syncNormalShareContentSizeChangedNotification(actualInfo)
        repository.refreshMultiShareLabel()
    }

    private fun syncNormalShareContentSizeChangedNotification(newInfo: ShareSourceSubscription?) {
        LogHelper.e(
            TAG,
            "[syncNormalShareContentSizeChangedNotification]"
        )
        // With no pending content-size notification there is nothing to dismiss.
        val notificationInfo = notifications.current ?: return

        // A null display always dismisses; a non-null one dismisses only on a match, e.g.
        // notification (1, 42) against a normal share (1, 42) dismisses, while (1, 43) keeps it.
        if (newInfo != null) {
            val isMatched = isMatchedNormalShareSubscriptionInfo(
                notificationInfo.confInstanceType,
                notificationInfo.sourceId,
                newInfo
            )
            if (!isMatched) {
                return
            }
        }

        // show(null) runs in a coroutine on lifecycleScope; when that scope is null the call is
        // skipped.
        lifecycleScope?.launch {
            notifications.show(null)
        }
    }

    /**
     * Active state is the displayed subscription and serves as the old value for each display
     * update.
     */
    private val displayShareSubscriptionInfo: ShareSourceSubscription?
        get() = states.active

    private val shareSourceList: ShareSubscriptionList?
        get() = states.sessionState

    override fun getCurrentItem(): ShareSourceSubscription? =
        repository.currentItem

    /**
     * Null unless the active content is a NormalShare, so isShareActive is true only for a normal
     * share while isControlled is true for any content.
     */
    override fun getShareMode(): ShareSourceInfo.NormalShare? =
            states.active?.content as? ShareSourceInfo.NormalShare

    override fun getShareContent(): ShareSourceInfo? =
        states.active?.content

    override fun setSharing(isSharing: Boolean) {
        LogHelper.e(
            TAG,
            "[onViewPresentingInGreenRoomStatusChanged] isViewing:$isSharing"
        )
        // The flag picks one of a pair of actions, and the multi-share label is refreshed after
        // the list.
        repository.refreshShareSourceList(
            if (isSharing) {
                ShareSourceAction.GreenRoomViewing
            } else {
                ShareSourceAction.GreenRoomNotViewing
            }
        )
        repository.refreshMultiShareLabel()
    }

    override fun setShareAudio(enabled: Boolean) {
        LogHelper.e(
            TAG,
            "[onWhiteBoardStatusChanged] enable:$enabled"
        )
        repository.refreshShareSourceList(
            if (enabled) {
                ShareSourceAction.WhiteboardEnabled
            } else {
                ShareSourceAction.WhiteboardDisabled
            }
        )
    }

    override fun setShareVideo(enabled: Boolean) {
        LogHelper.e(
            TAG,
            "[onZoomDocsStatusChanged] enable:$enabled"
        )
        repository.refreshShareSourceList(
            if (enabled) {
                ShareSourceAction.ZoomDocsEnabled
            } else {
                ShareSourceAction.ZoomDocsDisabled
            }
        )
    }

    override fun isControlled(): Boolean =
        shareContent != null

    override fun isShareActive(): Boolean =
        shareMode != null

    override fun requestControl() {
        LogHelper.e(
            TAG,
            "[showShareManually]"
        )
        // Differs from pauseShare only in the action sent to the repository.
        repository.refreshShareSourceList(ShareSourceAction.ShowShareManually)
    }

    override fun releaseControl() {
        LogHelper.e(
            TAG,
            "[synchronizeRecommendedShareSource]"
        )
        // Asks the repository to synchronize the recommended share source; stop calls this too.
        repository.synchronizeRecommendedShareSource()
    }

    override fun pauseShare() {
        LogHelper.e(
            TAG,
            "[showShareManually]"
        )
        repository.refreshShareSourceList(ShareSourceAction.ShowShareManuallyAlt)
    }

    override fun resumeShare() {
        LogHelper.e(
            TAG,
            "[onNormalShareSourceSelected]"
        )
        repository.refreshShareSourceList(ShareSourceAction.NormalShareSourceSelected)
    }

    override fun start() {
        LogHelper.e(
            TAG,
            "[onBindActivityResume]"
        )
        // Passes the subscription currently displayed to the repository for recovery.
        repository.recoverShareContent(displayShareSubscriptionInfo)
    }

    override fun stop() {
        LogHelper.e(
            TAG,
            "[onBindActivityResume]"
        )
        // Recommended synchronization runs before the Resume action is sent.
        releaseControl()
        repository.refreshShareSourceList(ShareSourceAction.Resume)
    }

    override fun refreshShare() {
        // Clears any prescription and recomputes the display from the current item.
        onUnprescribeShareSourceInProctoringMode()
    }

    override fun start(subscriptionInfo: ShareSourceSubscription) {
        val oldInfo = currentItem
        LogHelper.e(TAG, "[switchShareSource] from:$oldInfo, to:$subscriptionInfo")
        // Compared with the repository's current item, not with currentShareSource;
        // updateCurrentShareSource repeats its own check against that field.
        if (oldInfo == subscriptionInfo) {
            LogHelper.info(TAG, "[switchShareSource] same share source")
            return
        }
        // Subscriptions the repository does not hold are ignored.
        if (!repository.containsItem(subscriptionInfo)) {
            LogHelper.info(TAG, "[switchShareSource] target info is invalid")
            return
        }

        updateCurrentShareSource(subscriptionInfo)
    }

    override fun switchTo(item: ShareSourceSubscription) {
        // The item overrides every other candidate until refreshShare.
        onPrescribeShareSourceInProctoringMode(item)
    }

    override fun onItemChanged(item: ShareSourceSubscription?) {
        onShareSourceRequiredAutoChanged(item)
    }

    override fun onDataUpdated(items: ShareSubscriptionList?) {
        onShareSourceListChanged(items)
    }

    /**
     * These ShareItemController members forward unchanged to the repository.
     */
    override fun updateItem(info: ShareSourceSubscription?) {
        repository.updateItem(info)
    }

    override fun containsItem(info: ShareSourceSubscription): Boolean =
        repository.containsItem(info)

    override fun findItem(confInstType: Int, shareSourceId: Long): ShareSourceSubscription? =
        repository.findItem(confInstType, shareSourceId)

    override fun removeItem(newInfo: ShareSourceSubscription?) {
        repository.removeItem(newInfo)
    }

    override fun clear() {
        repository.clear()
    }

    /**
     * Forwards to the repository, the same list that init adds this instance to.
     */
    override fun addListener(listener: ShareEventListener) {
        repository.addListener(listener)
    }

    override fun removeListener(listener: ShareEventListener) {
        repository.removeListener(listener)
    }

    override fun refreshShareSourceList(action: ShareSourceAction) {
        repository.refreshShareSourceList(action)
    }

    override fun addItem(info: ShareSourceSubscription) {
        repository.addItem(info)
    }

    override fun isEnabled(confInstType: Int): Boolean =
        repository.isEnabled(confInstType)

    /**
     * Unregisters this instance, then lets the repository clean up; after this no repository
     * callbacks reach it.
     */
    fun reset() {
        removeListener(this)
        repository.onCleared()
    }

    private fun updateCurrentShareSource(
        newInfo: ShareSourceSubscription?
    ) {
        // Null counts as a value: going from a source to null still runs removeItem(null), stores
        // null as recommended and recomputes the display.
        if (currentShareSource != newInfo) {
            currentShareSource = newInfo
            onRecommendedShareSubscriptionInfoChanged(
                newInfo = newInfo
            )
        }
    }

    private fun isMatchedNormalShareSubscriptionInfo(
        confInstType: Int,
        sharingSourceId: Long,
        displayInfo: ShareSourceSubscription
    ): Boolean {
        // Only a normal share carries the instance type and source id compared below.
        if (displayInfo.content !is ShareSourceInfo.NormalShare) {
            LogHelper.e(TAG, "[isMatchedNormalShareSubscriptionInfo] display share subscription info is not normal share")
            return false
        }
        // Both the conference instance type and the share source id must equal the notified ones.
        if (displayInfo.content.instanceType != confInstType
            || displayInfo.content.shareSourceId != sharingSourceId
        ) {
            LogHelper.e(TAG, "[isMatchedNormalShareSubscriptionInfo] display share subscription info is not matched with notified one")
            return false
        }
        return true
    }
}
