/*
 * Decides which share source is selected as sources appear, disappear or get spotlighted.
 * Selection state lives in ShareSourceDataSource, which this repository listens to from
 * construction until onCleared(). When nothing is selected, onItemAdded prefers a spotlighted
 * source. Otherwise a new item replaces the selection only if shouldAutoSwitch passes: auto switch
 * must be enabled, no blocking mode may be on (pure computer audio, immersive, proctoring, remote
 * control or annotation), and hasAnyShareSource() must report false. NormalShareSoundDataSource
 * has content listeners stopped and started as the displayed normal share changes. Most other
 * methods forward to the data source and log.
 */
package us.zoom.meeting.sharesource.repository

import us.zoom.core.helper.LogHelper
import us.zoom.meeting.sharesource.data.ShareSourceInfo
import us.zoom.meeting.sharesource.data.ShareSourceSubscription
import us.zoom.meeting.sharesource.datasource.NormalShareSoundDataSource
import us.zoom.meeting.sharesource.datasource.ShareSourceDataSource
import us.zoom.meeting.sharesource.helper.ShareEventListener
import us.zoom.meeting.sharesource.helper.ShareItemController
import us.zoom.share.base.data.ShareSource

/**
 * ShareItemController members are forwarded to shareSourceDataSource by delegation, so the
 * selection this class reads and changes is held in the data source.
 */
class ShareSourceRepository(
    private val shareSourceDataSource: ShareSourceDataSource,
    private val normalShareDataSource: NormalShareSoundDataSource,
) : ShareEventListener, ShareItemController by shareSourceDataSource {

    companion object {
        private const val TAG = "ShareSourceRepository"
    }

    init {
        // Registers this repository as a listener on the data source; onCleared() performs the
        // matching removal.
        shareSourceDataSource.addListener(this)
    }

    /**
     * A null input and an empty selection both force a switch, and an item equal to the selection
     * never switches. Otherwise all three checks must agree; for example, with auto switch enabled
     * and annotation mode on, true.and(false) gives false and the spotlight check is skipped.
     */
    private fun shouldAutoSwitch(newShareSource: ShareSourceSubscription?): Boolean {

        var result = false
        if (newShareSource == null) {
            LogHelper.e(TAG, "[shouldAutoSwitchShareSource] should switch when no share source exist")
            return true
        }

        val selectedShareSource =
            shareSourceDataSource.currentItem
        if (selectedShareSource == null) {
            LogHelper.e(TAG, "[shouldAutoSwitchShareSource] should switch when first share source appear")
            return true
        }
        if (newShareSource == selectedShareSource) {
            LogHelper.e(TAG, "[shouldAutoSwitchShareSource] same as selected item")
            return false
        }


        // Boolean.and does not short-circuit, so shouldBlockAutoSwitch() always runs and logs even
        // when auto switch is disabled. Each apply only logs and passes the same Boolean through.
        result = shareSourceDataSource.isAutoSwitchEnabled()
            .apply {
                if (this.not()) {
                    LogHelper.e(TAG, "[shouldAutoSwitchShareSource] auto switch op is disabled")
                }
            }
            .and(
                shouldBlockAutoSwitch().not()
                    .apply {
                        if (this.not()) {
                            LogHelper.e(TAG, "[shouldAutoSwitchShareSource] block")
                        }
                    }
            )
        // the spotlight check only runs while switching is still allowed
        result = result && shareSourceDataSource.hasAnyShareSource().not()
            .apply {
                if (this.not()) {
                    LogHelper.e(
                        TAG,
                        "[shouldAutoSwitchShareSource] has spotlighted share source"
                    )
                }
            }
        LogHelper.e(TAG, "[shouldAutoSwitchShareSource] result:$result")
        return result
    }

    /**
     * If nothing is selected and a spotlighted source exists, that source is made active and
     * selected and info is ignored. In every other case info is selected only when
     * shouldAutoSwitch(info) agrees, so a null info also goes to updateItem, because
     * shouldAutoSwitch returns true for null.
     */
    override fun onItemAdded(info: ShareSourceSubscription?) {
        LogHelper.e(TAG, "[onHighestPriorityShareSourceChanged] new info:$info")
        val selectedShareSource = currentItem

        //如果当前没有辅助流，但是有spotlight的辅助流，优先展示spotlight的流
        val shouldUpdateShareSource = if (selectedShareSource == null) {
            val share = shareSourceDataSource.getSpotlightedShareSourceInfo()
            if (share != null) {
                LogHelper.e(
                    TAG, "[onHighestPriorityShareSourceChanged]" +
                            " should select spotlighted share first, info:$share"
                )
                // The source is marked active before it is selected, so later
                // getActiveShareSource() reads in onItemRemoved and handleShareSpotlightChanged
                // see it.
                shareSourceDataSource.setActiveShareSource(share)
                updateItem(share)
                false
            } else {
                true
            }
        } else {
            true
        }

        if (shouldUpdateShareSource && shouldAutoSwitch(info)) {
            updateItem(info)
        }
    }

    /** The share source shown now, or null when none is. */
    fun getCurrentShareSource(): ShareSourceInfo? = currentItem?.content

    /**
     * No selection changes here; the result is only the data source's shouldDisableShareByBarrier
     * answer for the given id.
     */
    fun selectShareSourceById(shareSourceId: Long): Boolean {
        val result = shareSourceDataSource.shouldDisableShareByBarrier(shareSourceId)
        LogHelper.e(TAG, "[shareSourceDataSource] ret:$shareSourceId, result:$result")
        return result
    }

    /**
     * The checks run in a fixed order and stop at the first active mode, so only that mode is
     * logged. The remote control check is made against the current selection, and
     * handleShareSpotlightChanged reuses this same gate.
     */
    private fun shouldBlockAutoSwitch(): Boolean {
        if (shareSourceDataSource.isViewingPureComputerAudio()) {
            LogHelper.e(
                TAG, "[shouldBlockAutoSwitchShareSource]" + " view pure computer audio"
            )
            return true
        }
        if (shareSourceDataSource.isImmersiveEnabled()) {
            LogHelper.e(TAG, "[shouldBlockAutoSwitchShareSource] immesive is enabled")
            return true
        }
        if (shareSourceDataSource.isProctoringModeStarted()) {
            LogHelper.e(TAG, "[shouldBlockAutoSwitchShareSource] protoring mode is started")
            return true
        }
        if (shareSourceDataSource.isInRemoteControlMode(currentItem)) {
            LogHelper.e(TAG, "[shouldBlockAutoSwitchShareSource] in remote control mode")
            return true
        }
        if (shareSourceDataSource.isInAnnotationMode()) {
            LogHelper.e(
                TAG,
                "[shouldBlockAutoSwitchShareSource] in annotation mode"
            )
            return true
        }
        return false
    }

    /**
     * True only while sharing and isShareDiActive() both hold; when not sharing, the second call
     * is skipped.
     */
    val isSendingShareAndEditing: Boolean
        get() {
            val result = shareSourceDataSource.isSharing() &&
                    shareSourceDataSource.isShareDiActive()
            LogHelper.e(TAG, "[isSendingShareAndEditing] result:$result")
            return result
        }

    fun disableShareByBarrier() {
        LogHelper.e(TAG, "[disableShareByBarrier]")
        // The steps run in this order: the share is stopped, then the view returns to the
        // conference, then the barrier tip is shown.
        shareSourceDataSource.stopShare()
        shareSourceDataSource.returnToConfInScreenSharing()
        shareSourceDataSource.showTipForShareDisabledByBarrier()
    }

    fun recoverShareContent(displayShareSource: ShareSourceSubscription?) {
        LogHelper.e(
            TAG, "[recoverShareContentListener] display share source:$displayShareSource"
        )
        // Only a normal share that has no content listener yet survives this step. A normal share
        // that is already listened to, any other kind of share, or null all yield null, and
        // nothing is restarted.
        val shareSourceLabel = (displayShareSource?.content as? ShareSourceInfo.NormalShare)
            ?.run { if (normalShareDataSource.hasShareContentListener(this)) null else this }

        shareSourceLabel?.let {
            // Every existing listener is stopped first, so the recovered share's listener is not
            // left running alongside older ones.
            normalShareDataSource.stopAllShareContentListener()
            normalShareDataSource.startShareListener(it)
        }
    }

    fun updateRecommendedShareSourceInStorage(recommended: ShareSourceSubscription?) {
        LogHelper.e(
            TAG, "[updateRecommendedShareSourceInStorage] info:$recommended"
        )
        shareSourceDataSource.updateRecommendedShareSourceInStorage(recommended)
    }

    fun synchronizeRecommendedShareSource() {
        LogHelper.e(TAG, "[synchronizeRecommendedShareSource]")
        shareSourceDataSource.synchronizeRecommendedShareSource()
    }

    fun updatePrescribedShareSourceInProctoringMode(prescribed: ShareSourceSubscription?) {
        // A prescribed source that containsItem rejects is stored as null instead.
        val validPrescribed = prescribed?.takeIf { containsItem(it) }
        LogHelper.e(
            TAG, "[updatePrescribedShareSourceInProctoringMode]" + " info:$prescribed, valid info:$validPrescribed"
        )
        shareSourceDataSource.setPrescribedShareSource(validPrescribed)
    }

    /**
     * Reading this property has side effects: the stored prescribed source is cleared to null
     * outside proctoring mode, and also when it is missing or no longer contained. Only a
     * contained source read during proctoring mode is returned.
     */
    val prescribedShareSource: ShareSourceSubscription?
        get() {
            var prescribed: ShareSourceSubscription? = null
            if (shareSourceDataSource.isProctoringModeStarted()) {
                shareSourceDataSource.getPrescribedShareSource()
                    ?.takeIf { containsItem(it) }
                    ?.let { prescribed = it }
                    ?: run {
                        LogHelper.info(
                            TAG, "[getPrescribedShareSourceInProctoringMode]" + " invalid share source"
                        )
                        shareSourceDataSource.setPrescribedShareSource(null)
                    }
            } else
                shareSourceDataSource.setPrescribedShareSource(null)

            LogHelper.e(TAG, "[getPrescribedShareSourceInProctoringMode]" + " info:$prescribed")
            return prescribed
        }

    /**
     * The tip is shown only when a share is selected and it differs from newNoramalShare. For
     * example, with no selection, shouldShow is false and only the multi-share label is refreshed.
     */
    fun tryShowNewNormalShareTip(newNoramalShare: ShareSourceInfo.NormalShare) {
        val selectedShare = currentItem
        val shouldShow = selectedShare?.let {
            it.content != newNoramalShare
        } ?: false
        LogHelper.e(TAG, "[tryShowNewNoramalShareTip] should show:$shouldShow")

        if (shouldShow.not()) {
            refreshMultiShareLabel()
            return
        }
        shareSourceDataSource.showNewNormalShareTip(newNoramalShare)
    }

    fun refreshMultiShareLabel() {
        LogHelper.e(TAG, "[refreshMultiShareLabel]")
        shareSourceDataSource.refreshMultiShareLabel()
    }

    fun updateNormalShareSourceInStorage(shareSourceInfo: ShareSourceSubscription?) {
        // Content that is null or not a normal share is stored as null.
        val shareSource = shareSourceInfo?.content as? ShareSourceInfo.NormalShare
        LogHelper.e(
            TAG, "[updateNormalShareSoureInStorage] " + "normal share source: $shareSource"
        )
        shareSourceDataSource.updateNormalShareSourceInStorage(shareSource)
    }

    /**
     * There are four cases. Normal share to null or another kind stops every listener. Normal
     * share A to a different normal share B stops A's listener and starts B's. Another kind or
     * null to a normal share starts one listener. Equal contents, or two non-normal ones, change
     * nothing.
     */
    fun notifyNormalShareSourceChanged(
        oldShareSource: ShareSourceSubscription?,
        newShareSource: ShareSourceSubscription?
    ) {
        LogHelper.e(
            TAG,
            "[notifyNormalShareSourceChanged] old:$oldShareSource -> new:$newShareSource"
        )
        val oldShare = oldShareSource?.content
        val newShare = newShareSource?.content

        val hasOldShare = oldShare is ShareSourceInfo.NormalShare
        val hasNewShare = newShare is ShareSourceInfo.NormalShare

        if (hasOldShare && hasNewShare.not()) {
            //普通共享辅流取消
            LogHelper.e(TAG, "[notifyNormalShareSourceChanged] close normal share")
            normalShareDataSource.stopAllShareContentListener()
        } else if (oldShare != newShare) {
            if (oldShare is ShareSourceInfo.NormalShare) {
                LogHelper.e(TAG, "[notifyNormalShareSourceChanged] change normal share")
                normalShareDataSource.stopShareListener(oldShare)
                // In this branch hasNewShare is true, because the case where it was false was
                // taken by the first branch, so B's listener is always started here.
                newShare
                    .takeIf { hasNewShare }
                    ?.let { it as ShareSourceInfo.NormalShare }
                    ?.let {
                        normalShareDataSource.startShareListener(it)
                    }
            } else if (hasNewShare) {
                LogHelper.e(TAG, "[notifyNormalShareSourceChanged] start normal share")
                normalShareDataSource.startShareListener(newShare as ShareSourceInfo.NormalShare)
            }
        }
    }

    /**
     * Falls back to the active share source when isShareSourceAllowed accepts it. If there is no
     * active source, or it is not allowed, oldInfo is passed to updateItem instead.
     */
    override fun onItemRemoved(oldInfo: ShareSourceSubscription?) {
        LogHelper.e(TAG, "[onSelectedShareSourceInvalid]")
        shareSourceDataSource.getActiveShareSource()?.takeIf {
            shareSourceDataSource.isShareSourceAllowed(it)
        }?.let {
            updateItem(it)
        } ?: run {
            updateItem(oldInfo)
        }
    }

    /** The selected share source when it is a user's normal share; null for none or another kind. */
    fun getVisibleNormalShare(): ShareSourceInfo.NormalShare? =
        currentItem?.content as? ShareSourceInfo.NormalShare

    /**
     * Compares only against an active ShareSource.NormalShareSource, and both confInstType and
     * shareSourceId must match. For example, type 1 with id 5 against an active source of type 1
     * with id 6 gives false; any other kind of active source also gives false.
     */
    fun isSubscribedOthersShareSource(confInstType: Int, shareSourceId: Long): Boolean {
        val lbl = shareSourceDataSource.getActiveAsShareSource()
        if (lbl is ShareSource.NormalShareSource) {
            val result = confInstType == lbl.getConfInstType() && shareSourceId == lbl.getShareSourceId()
            LogHelper.e(TAG, "[isSubscribedOthersShareSource] result:$result")
            return result
        }
        LogHelper.e(TAG, "[isSubscribedOthersShareSource] not has active normal share source")
        return false
    }

    /**
     * When the spotlighted info differs from the active source, it becomes active even if a
     * blocking mode is on. The selection follows only when that info is non-null and
     * shouldBlockAutoSwitch() is false, so a null info clears the active source but leaves the
     * selection as it was.
     */
    fun handleShareSpotlightChanged(shareSourceId: Long) {
        var shareInfo = shareSourceDataSource.getSpotlightedShareSourceInfo(shareSourceId)
        LogHelper.e(
            TAG, "[handleShareSpotlightChanged] shareSourceId:$shareSourceId, info:$shareInfo"
        )
        val activeShareSource = shareSourceDataSource.getActiveShareSource()
        if (shareInfo == activeShareSource) {
            LogHelper.e(
                TAG, "[handleShareSpotlightChanged] spotlight share source not changed"
            )
        } else {
            shareSourceDataSource.setActiveShareSource(shareInfo)
            LogHelper.e(
                TAG, "[handleShareSpotlightChanged] spotlight share source changed"
            )
            if (shareInfo != null && shouldBlockAutoSwitch()) {
                shareInfo = null
            }
            shareInfo?.let { updateItem(it) }
        }
    }

    fun onCleared() {
        LogHelper.e(TAG, "[onCleard]")
        // The listener is removed before the data source is cleared, so callbacks raised during
        // its cleanup do not reach this repository.
        shareSourceDataSource.removeListener(this)
        shareSourceDataSource.onCleared()
    }

}
