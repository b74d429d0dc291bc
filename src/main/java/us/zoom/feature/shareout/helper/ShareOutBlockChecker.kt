/*
 * Decides which blocking alert, if any, should stop the local user from starting a share. It reads
 * permission flags from the data source and meeting and share state from the ShareBase DI
 * controllers. getNormalBlockAlertState runs its checks in a fixed priority order and returns the
 * first matching ShareOutBlockedAlertState, or null when sharing may go ahead; the external-limit
 * and PT file checks are also callable on their own. Every alert takes its cancelable flag from
 * isNotAllowed. The checker keeps no state, so each call reflects the data source and controllers
 * at that moment.
 */
package us.zoom.feature.shareout.helper

import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.feature.shareout.datasource.SharePresenterPermissionDataSource
import us.zoom.feature.shareout.state.ShareOutBlockedAlertState
import us.zoom.share.base.ShareBase

class ShareOutBlockChecker(private val dataSource: SharePresenterPermissionDataSource) {

    companion object {
        private const val TAG = "ShareOutBlockChecker"
    }

    /**
     * True when the client is not a direct share client, so alerts can be dismissed everywhere
     * except in a direct share client.
     */
    private fun isNotAllowed() = !dataSource.isDirectShareClient()

    /**
     * Branches on matchedMainSessionConfInstTypeInBo. A value of 2 always yields true. A value of
     * 1 yields true only while a share is being sent or received in the active conf instance. Any
     * other value yields false, and each branch logs its outcome.
     */
    private fun shouldSubscribeMainSessionFromBo(): Boolean {
        val result = when (ShareBase.INSTANCE.di.meetingStatusController.matchedMainSessionConfInstTypeInBo) {
            2 -> {
                LogHelper.e(TAG, "[shouldSubscribeMainSessionFromBo] true (old)")
                true
            }

            1 -> {
                val isGreater = ShareBase.INSTANCE.di.shareStatusController.isSendingShareOrReceivingShareInActiveConfInst()
                if (isGreater) {
                    LogHelper.e(TAG, "[shouldSubscribeMainSessionFromBo] true (new)")
                } else {
                    LogHelper.e(TAG, "[shouldSubscribeMainSessionFromBo] false")
                }
                isGreater
            }

            else -> {
                LogHelper.e(TAG, "[shouldSubscribeMainSessionFromBo] false")
                false
            }
        }
        return result
    }

    /**
     * 依次检查：信息屏障、外部限制、主会场共享、抢共享达上限、共享锁定、他人正在共享
     */
    fun getNormalBlockAlertState(
            afterSendingShareInterruptedAction: (() -> Unit)? = null
    ): ShareOutBlockedAlertState? {
        // Runs before every other check, so an info barrier block wins over all the others; its
        // positive action stops presenting to the room with false.
        if (dataSource.isShareDisabledByInfoBarrier()) {
            LogHelper.e(TAG, "[getNormalBlockAlertState] blcok by info barrier")
            return ShareOutBlockedAlertState.InfoBarrierBlockedAlert(
                    cancelable = isNotAllowed(),
                    positiveAction = { dataSource.stopPresentToRoomInDirectShareClient(false) }
            )
        }

        // Reuses the standalone external-limit check with isShareInterrupted false, so the alert
        // describes a blocked start rather than a share that was stopped.
        getBlockByExternalLimitAlertState(
                isShareInterrupted = false
        )?.let { state ->
            LogHelper.e(TAG, "[getNormalBlockAlertState] blcok by info external limit")
            return state
        }

        if (shouldSubscribeMainSessionFromBo()) {
            LogHelper.e(TAG, "[getNormalBlockAlertState] blcok by main session share")
            return ShareOutBlockedAlertState.MainSessionShareSourceBlockedAlert(
                    cancelable = isNotAllowed()
            )
        }

        if (dataSource.isGrabOthersReachedMaximum()) {
            LogHelper.e(TAG, "[getNormalBlockAlertState] blcok by reached maximum when grab others")
            return ShareOutBlockedAlertState.GrabWhenReachMaximunBlockedAlert(
                    cancelable = isNotAllowed()
            )
        }

        // BO moderators are treated like host or co-host for the share lock check and both
        // other-share checks below.
        val isHostOrCoHost = dataSource.isHostOrCoHost() || dataSource.isBoModerator()
        val isShareLocked = dataSource.isShareLocked()
        // A share lock blocks only non-hosts; hosts, co-hosts and moderators fall through to the
        // later checks.
        if (!isHostOrCoHost && isShareLocked) {
            LogHelper.e(TAG, "[getNormalBlockAlertState] blcok by share locked")
            return ShareOutBlockedAlertState.ShareLockedBlockedAlert(
                    cancelable = isNotAllowed(),
                    positiveAction = { dataSource.stopPresentToRoomInDirectShareClient(false) }
            )
        }

        // isMainShare is false only for flag 3, and isViewShare is true only for flag 2. For
        // example, flag 2 makes both true, so a non-host skips the next branch and can land in the
        // grab branch.
        val shareSettingType = ShareBase.INSTANCE.di.shareNativeController.shareFlags
        val isMainShare = shareSettingType != 3
        val isViewShare = shareSettingType == 2
        val isPureAudioShare = ShareBase.INSTANCE.di.shareNativeController
                .isViewingPureComputerAudio(ShareBase.INSTANCE.di.meetingStatusController.currentConfInstType)

        val isOthersSharing = isOtherShareActive()

        // A non-host who is not in view-share mode is blocked outright when another share is
        // active under a main-share setting. The same happens when pure computer audio is being
        // viewed, whatever the flags.
        if (
            !isHostOrCoHost && !isViewShare && (isMainShare && isOthersSharing || isPureAudioShare)
        ) {
            LogHelper.e(TAG, "[getNormalBlockAlertState] blcok by other share")

            return ShareOutBlockedAlertState.OthersSharingBlockedAlert(
                    cancelable = isNotAllowed(),
                    positiveAction = { dataSource.stopPresentToRoomInDirectShareClient(false) },
            )
        }

        // Covers the case the previous branch excludes, and offers a takeover instead of a hard
        // block. Positive runs the caller's callback, which may be null; negative stops presenting
        // with true. For example, a host with flag 0 while another user shares gets a grab alert
        // with pureAudio false.
        if (
            (isHostOrCoHost || isViewShare) &&
                    (isMainShare && isOthersSharing || isPureAudioShare)
        ) {
            LogHelper.e(TAG, "[getNormalBlockAlertState] blcok by grab other share")

            return ShareOutBlockedAlertState.GrabOtherShareBlockedAlert(
                    pureAudio = isPureAudioShare,
                    cancelable = isNotAllowed(),
                    positiveAction = afterSendingShareInterruptedAction,
                    negativeAction = { dataSource.stopPresentToRoomInDirectShareClient(true) },
            )
        }

        LogHelper.e(TAG, "[getNormalBlockAlertState] no alter")

        return null
    }

    /**
     * isShareInterrupted is passed on as stopped, so the same alert type serves both a blocked
     * start and a share that was cut off. It returns null when no external limit applies.
     */
    fun getBlockByExternalLimitAlertState(
            isShareInterrupted: Boolean
    ): ShareOutBlockedAlertState? {
        LogHelper.e(TAG, "[getBlockByExternalLimitAlertState] afterSendingShareInterrupted:$isShareInterrupted")
        /**
         * 共享外部限模式
         */
        if (dataSource.isShareDisabledByExternalLimit()) {
            LogHelper.e(TAG, "[getBlockByExternalLimitAlertState] blcok by info external limit")
            return ShareOutBlockedAlertState.ExternalLimitBlockedAlert(
                    stopped = isShareInterrupted,
                    cancelable = isNotAllowed(),
                    positiveAction = { dataSource.stopPresentToRoomInDirectShareClient(false) },
            )
        }
        return null
    }

    /**
     * When the tip is due, positive passes the path to the caller's action, and negative deletes
     * the temp file through deleteShareTmp using the path it receives. Null means the caller can
     * proceed without a tip.
     */
    fun getBlockByPtShareFileAlertState(
            tempFilePath: String,
            action: (String) -> Unit
    ): ShareOutBlockedAlertState.PtShareFileTipBlockedAlert? {
        LogHelper.e(TAG, "[getBlockByPtShareFileAlertState] tempFilePath:$tempFilePath")
        /**
         * 是否提示自PT分享的文件提示
         */
        if (dataSource.shouldShowShareFileFromPtTip()) {
            LogHelper.e(TAG, "[getBlockByPtShareFileAlertState] blcok by PT share file")
            return ShareOutBlockedAlertState.PtShareFileTipBlockedAlert(
                    filePath = tempFilePath,
                    cancelable = isNotAllowed(),
                    positiveBlock = action,
                    negativeBlcok = {
                        dataSource.deleteShareTmp(it)
                    }
            )
        }
        return null
    }

    /**
     * 是否其他人已经在分享
     * 专注模式下按正在分享的人数判断
     */
    private fun isOtherShareActive(): Boolean {
        // In focus mode the check counts viewable AS share sources in the current conf instance,
        // and any count above zero counts as another share. Otherwise it asks whether the user is
        // purely receiving a share.
        return if (dataSource.isFocusModeOn()) {
            ShareBase.INSTANCE.di.shareStatusController.getViewableASShareSourceCount(ShareBase.INSTANCE.di.meetingStatusController.currentConfInstType) > 0
        } else {
            ShareBase.INSTANCE.di.shareStatusController.isPureReceivingShare(ShareBase.INSTANCE.di.meetingStatusController.currentConfInstType)
        }
    }
}
