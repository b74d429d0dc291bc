/*
 * Gathers the share-out permission checks and their alerts. The boolean gates (canShareOut,
 * canShareOutExceptScreen, canShareOutWithoutMeetingStatusBlock) test mode flags and, for some
 * failures, show the matching dialog through the data source themselves. The check* methods
 * delegate to a lazily created ShareOutBlockChecker and return an alert state for the caller to
 * show via showShareOutBlockAlert or showGrabOtherShareAlert. Many other members simply pass
 * through to the data source with logging. The only state held is the checker, which is built once
 * on first use and shares this repository's data source.
 */
package us.zoom.feature.shareout.repository

import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.data.SharePresenterAlert
import us.zoom.feature.shareout.datasource.SharePresenterPermissionDataSource
import us.zoom.feature.shareout.helper.ShareOutBlockChecker
import us.zoom.feature.shareout.state.ShareOutBlockedAlertState
import us.zoom.share.base.data.ShareOutOptionType
import us.zoom.videomeetings.R

/**
 * 共享相关的权限检查与弹框逻辑
 */
class SharePresenterPermissionRepository(
        private val dataSource: SharePresenterPermissionDataSource
) {
    companion object {
        private const val TAG = "SharePresenterPermissionRepository"
    }

    /**
     * 懒加载shareOutBlockChecker
     */
    private val shareOutBlockCheckerLazy =
        lazy(LazyThreadSafetyMode.NONE) { ShareOutBlockChecker(dataSource) }

    /**
     * 检查指定ShareOutType是否需要做网络检查
     */
    private fun isNetworkCheckNeeded(type: ShareOutOptionType): Boolean {
        // Only these six cloud storage types need a network check; every other type passes
        // checkNetWorkBeforeShareOut without one.
        val shouldNeedNetworkCheck = (type is ShareOutOptionType.OneDrive ||
                type is ShareOutOptionType.OneDriveBusiness ||
                type is ShareOutOptionType.Dropbox ||
                type is ShareOutOptionType.Box ||
                type is ShareOutOptionType.GoogleDrive ||
                type is ShareOutOptionType.SharePoint)
        LogHelper.e(TAG, "[isNeedNetworkCheck] type:$type, result:$shouldNeedNetworkCheck")
        return shouldNeedNetworkCheck
    }

    /**
     * 检查会中状态以外是否会block分享，被block时显示对应弹框
     *
     * 1.检查是否被信息屏障block
     * 2.检查是否以观看者身份处于网页白板中
     * 3.检查是否以观看者身份处于Doc中
     * 4.检查是否以参会者身份处于全屏模式
     */
    private fun canShareOutWithoutMeetingStatusBlock(): Boolean {
        // Checks run in order and the first failure shows its own dialog and returns false, so one
        // call shows at most one dialog.
        if (dataSource.isShareDisabledByInfoBarrier()) {
            LogHelper.info(TAG, "[canShareOutWithoutMeetingStatusBlock] blcok by barrier")
            dataSource.showCannotLaunchShareAlert()
            return false
        }

        if (dataSource.isInWebwhiteBoardAsViewer()) {
            LogHelper.info(TAG, "[canShareOutWithoutMeetingStatusBlock] blcok by web white board")
            dataSource.showShareBlockByWebWhiteBoardAlert()
            return false
        }

        if (dataSource.isInDocAsViewer()) {
            LogHelper.info(TAG, "[canShareOutWithoutMeetingStatusBlock] blcok by doc")
            dataSource.showShareBlockByDocAlert()
            return false
        }

        if (dataSource.isInFullScreenModeAsParticipant()) {
            LogHelper.info(TAG, "[canShareOutWithoutMeetingStatusBlock] blcok by full screen mode")
            dataSource.showShareBlockByFullScreenModeAlert()
            return false
        }

        if (dataSource.isInFullScreenModeAsParticipant()) {
            LogHelper.info(TAG, "[canShowShareSheet] blcok by full screen mode")
            dataSource.showShareBlockByFullScreenModeAlert()
            return false
        }

        return true
    }

    /**
     * 显示网络断开弹框
     * @return 是否存在网络
     */
    private fun checkNetworkAndShowAlertWhenDisconnect() = dataSource.isShareOutStatusEnabled().also { shareOutStatusEnabled ->
        LogHelper.e(TAG, "[checkNetworkAndShowAlertWhenDisconnect] result:$shareOutStatusEnabled")
        // isShareOutStatusEnabled serves as the network signal. The disconnect dialog appears only
        // on false, and the value is returned unchanged.
        if (!shareOutStatusEnabled) {
            dataSource.showNetworkDisconnectDialog()
        }
    }

    private fun getShareOutBlockChecker() = shareOutBlockCheckerLazy.value

    /**
     * A grab alert is rebuilt so its positive button runs the caller's positiveAction first and
     * then the state's own positive action, while negative keeps the state's negative action.
     * Every other state is shown as it is.
     */
    fun showGrabOtherShareAlert(
            state: ShareOutBlockedAlertState,
            positiveAction: () -> Unit
    ) {
        LogHelper.e(TAG, "[showGrabOtherShareBlockedAlertWithPositiveBlock]")
        showShareOutBlockAlert(
                when (state) {
                    is ShareOutBlockedAlertState.GrabOtherShareBlockedAlert ->
                        ShareOutBlockedAlertState.GrabOtherShareBlockedAlert(
                                pureAudio = state.pureAudio,
                                cancelable = state.cancelable,
                                positiveAction = {
                                    positiveAction()
                                    state.positiveAction?.invoke()
                                },
                                negativeAction = {
                                    state.negativeAction?.invoke()
                                }
                        )

                    else -> state
                }
        )
    }

    /**
     * 受外部限制时显示ExternalLimit弹框，否则取消该弹框
     */
    fun cancelShareDisabledByExternalLimitDialogIfNeed(
            externalAction: () -> Unit
    ) {
        // The flag and the checker both read isShareDisabledByExternalLimit. If the checker returns null, no alert is shown and
        // externalAction does not run.
        val isShareDisabledByExternalLimit = isSilentMode()
        LogHelper.e(TAG, "[cancelShareDisabledByExternalLimitDialogIfNeed] isShareDisabledByExternalLimit:$isShareDisabledByExternalLimit")

        if (
            isShareDisabledByExternalLimit
        ) {
            // externalAction runs and the alert is shown only when the checker returns a state.
            // The else branch dismisses the external-limit dialog by its fragment tag.
            getShareOutBlockChecker()
                    .getBlockByExternalLimitAlertState(isShareInterrupted = true)
                    ?.let {
                        externalAction()
                        dataSource.showShareOutBlockAlert(alert = it)
                    }
        } else {
            dataSource.dismissShareOutBlockedAlert(
                    fragmentTag = "ExternalLimitBlockedAlert"
            )
        }
    }

    /**
     * Silent mode blocks without a dialog. A direct share client without screen permission gets
     * the screen-disabled alert; other clients pass whatever their screen permission.
     */
    fun canShareOut(): Boolean {
        // If in silent mode, we cannot launch share.
        if (dataSource.isInSilentMode()) {
            LogHelper.info(TAG, "[canShareOut] cannot share in silent mode")
            return false
        }

        // If in direct share client, and cannot share screen,
        // we cannot launch share.
        if (dataSource.isDirectShareClient() && !hasShareScreenPermission()) {
            LogHelper.info(TAG, "[canShareScreenOut] cannot share in direct share client but can't share screen")
            dataSource.showShareScreenDisabledAlert()
            return false
        }
        return true
    }

    /**
     * checkShareOutPermission and canShareWithoutMeetingStatus run the same checks, and either one
     * may show a dialog.
     */
    fun checkShareOutPermission() = canShareOutWithoutMeetingStatusBlock()

    /**
     * No callback is passed, so a grab alert returned here has a null positive action until
     * showGrabOtherShareAlert adds one.
     */
    fun checkShareOutBlockWhenShareOutFile() = getShareOutBlockChecker()
            .getNormalBlockAlertState()
            .also { state ->
                LogHelper.e(TAG, "[checkShareOutBlockWhenShareOutFile] state is null:${state == null}")
            }

    fun hasShareScreenPermission() = dataSource.hasShareScreenPermission().also { hasShareScreenPermission ->
        LogHelper.e(TAG, "[hasShareScreenPermission] result:$hasShareScreenPermission")
    }


    /**
     * isFullScreenMode returns the data source's grab-maximum flag. isSilentMode and
     * isViewOnlyMeeting below return the external-limit and share-locked flags.
     */
    fun isFullScreenMode() = dataSource.isGrabOthersReachedMaximum()

    fun isSilentMode() = dataSource.isShareDisabledByExternalLimit()

    fun isViewOnlyMeeting() = dataSource.isShareLocked()

    /**
     * Uses isInSilentMode and isInViewOnlyMeeting, which are separate data source queries from the
     * flags behind isSilentMode and isViewOnlyMeeting above; either one being true means skip.
     */
    fun shouldSkipCheckShareExternalLimitStatusChanged() : Boolean {
        if (dataSource.isInSilentMode()) {
            LogHelper.e(TAG, "[shouldSkipCheckShareExternalLimitStatusChanged] in silent mode, skip")
            return true
        }
        if (dataSource.isInViewOnlyMeeting()) {
            LogHelper.e(TAG, "[shouldSkipCheckShareExternalLimitStatusChanged] in view only meeting, skip")
            return true
        }
        LogHelper.e(TAG, "[shouldSkipCheckShareExternalLimitStatusChanged] should not skil")
        return false
    }

    /**
     * Both invalid-input alerts wrap a string resource in SharePresenterAlert.Value and go through
     * showSharePresentAlert.
     */
    fun showInvalidImageAlert() {
        LogHelper.e(TAG, "[showInvalidImageAlert]")
        showSharePresentAlert(
                alert = SharePresenterAlert.Value(
                        R.string.zm_alert_invalid_image
                )
        )
    }

    fun showInvalidUrlAlert() {
        LogHelper.e(TAG, "[showInvalidUrlAlert]")
        showSharePresentAlert(
                alert = SharePresenterAlert.Value(
                        R.string.zm_alert_invlid_url
                )
        )
    }

    fun canShareAudio() = dataSource.canShareAudio()

    fun isShareOutAllowedForType(type: ShareOutOptionType) = dataSource.isCloudFilesSupportShare(type)

    fun checkShareOutBlockAlertWhenShareFileFromPT(
            tempFilePath: String,
            positiveAction: (String) -> Unit
    ) = getShareOutBlockChecker()
            .getBlockByPtShareFileAlertState(
                    tempFilePath = tempFilePath,
                    action = positiveAction
            )
            .also { state ->
                LogHelper.e(TAG, "[checkShareOutBlockAlertWhenShareFileFromPT] state is null:${state == null}")
            }

    fun canShareWithoutMeetingStatus() = canShareOutWithoutMeetingStatusBlock()

    /**
     * True only when group private share is enabled for the request code and the user is not host
     * or co-host; BO moderator status is not considered here.
     */
    fun isCapableOfShare(
            requestCode: Int
    ) = dataSource.isGroupPrivateShareEnabled(requestCode) && !dataSource.isHostOrCoHost()

    /**
     * The caller's action becomes the positive action of any grab alert the checker returns.
     */
    fun checkShareOutBlockAlertWhenShowActionSheet(
            positiveAction: () -> Unit
    ): ShareOutBlockedAlertState? = getShareOutBlockChecker()
            .getNormalBlockAlertState(positiveAction)
            .also { state ->
                LogHelper.e(TAG, "[checkShareOutBlcokAlertWhenShowActionSheet] state is null:${state == null}")
            }

    fun checkNetWorkBeforeShareOut(
            type: ShareOutOptionType
    ): Boolean {
        val isNeedNetworkCheck = isNetworkCheckNeeded(type)
        // Short-circuits, so the network query and its dialog happen only for the cloud types
        // listed in isNetworkCheckNeeded.
        val isNetworkStatusChecked = !isNeedNetworkCheck || checkNetworkAndShowAlertWhenDisconnect()
        LogHelper.e(TAG, "[checkNetWorkBeforeShareOut] type:$type, result:$isNetworkStatusChecked")
        return isNetworkStatusChecked
    }

    /**
     * Unlike canShareOut, this ignores direct share client and screen permission. It blocks
     * participants in full screen mode, and neither block shows a dialog.
     */
    fun canShareOutExceptScreen(): Boolean {
        // If in silent mode, we cannot launch share.
        if (dataSource.isInSilentMode()) {
            LogHelper.info(TAG, "[canShareOutExceptScreen] cannot share in silent mode")
            return false
        }
        // If in full screen mode, we cannot launch share.
        if (dataSource.isInFullScreenModeAsParticipant()) {
            LogHelper.info(TAG, "[canShareOutExceptScreen] lcok by full screen mode")
            return false
        }
        return true
    }

    internal fun showSharePresentAlert(alert: SharePresenterAlert) {
        LogHelper.e(TAG, "[showSharePresentAlert] alert:$alert")
        dataSource.showSharePresentAlert(alert)
    }

    fun showShareOutBlockAlert(state: ShareOutBlockedAlertState) {
        LogHelper.e(TAG, "[showShareOutBlockAlert]")
        dataSource.showShareOutBlockAlert(state)
    }

    fun isShareTypeAllowed(typeCode: Int) = dataSource.isShareOutRelativeRequestCode(typeCode)

    /**
     * Records the group private share status for the given conf inst type code. Only on start, and
     * only for a participant in full screen mode, are receivers added for that code; stopping
     * removes none here.
     */
    fun setShareState(code: Int, isStart: Boolean) {
        dataSource.updateGroupPrivateShareStatus(
                confInstType = code,
                enabled = isStart
        )
        if (isStart) {
            if (dataSource.isInFullScreenModeAsParticipant()) {
                dataSource.addGroupPrivateShareReceivers(code)
            }
        }
    }
}
