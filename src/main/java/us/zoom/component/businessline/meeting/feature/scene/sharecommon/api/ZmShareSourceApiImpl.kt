/*
 * Connects the meeting-side ShareSourceApi to ZmShareUtils, SharePresenterMgrFacade and
 * MeetingReturnUtils. Methods that take an instance type or sending view id first turn that int
 * into a conf instance with ConfInstBundles.createConfInst, then ask ZmShareUtils, log the
 * argument and result, and return that result. Several commands (selectSource, resume,
 * setActiveSource, setSourceEnabled) all dismiss the share sheet through the share-out command use
 * case, while refresh stops share-out and clearAll resumes the ready meeting. The remaining
 * members keep no state and return fixed values or do nothing.
 */
package us.zoom.component.businessline.meeting.feature.scene.sharecommon.api

import us.zoom.component.businessline.meeting.utils.MeetingReturnUtils
import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.meeting.sharesource.api.ShareSourceApi
import us.zoom.meeting.sharesource.data.ShareSourceInfo
import us.zoom.uicommon.widget.ToastUtils

internal class ZmShareSourceApiImpl : ShareSourceApi {
    companion object {
        private const val TAG = "ZmShareSourceApiImpl"
    }

    /**
     * Passes the id unchanged to ZmShareUtils.isShareForSelf. The log line uses the label
     * isShareSourceInRemoteControllingStatus, so search the logs for that text.
     */
    override fun isSharerActive(targetSourceId: Long): Boolean {
        val result = ZmShareUtils.INSTANCE.isShareForSelf(targetSourceId)
        LogHelper.info(TAG,
            "[isShareSourceInRemoteControllingStatus] shareSourceId:$targetSourceId, result:$result"
        )
        return result
    }

    override fun removeSource(index: Int) {}

    /**
     * The index is ignored. Selecting any source only asks the share-out use case to dismiss
     * the share sheet.
     */
    override fun selectSource(index: Int) {
        LogHelper.info(TAG, "[onStartSendShare]")
        SharePresenterMgrFacade.INSTANCE.di.commandUseCase.dismissShareSheet()
    }

    /**
     * The result is whatever ZmShareUtils.getShareEndTime reports for the conf instance built from
     * instanceType. No source id is looked up, and the log labels the value
     * getSpotlightedShareSourceId.
     */
    override fun getSourceId(instanceType: Int): Long {
        val result = ZmShareUtils.INSTANCE.getShareEndTime(ConfInstBundles.createConfInst(instanceType))
        LogHelper.info(TAG, "[getSpotlightedShareSourceId] instanceType:$instanceType, result:$result")
        return result
    }

    /**
     * sendingViewId goes to createConfInst as an instance type, and targetSourceId goes straight
     * through to getShareStreamId.
     */
    override fun findSourceId(sendingViewId: Int, targetSourceId: Long): Long {
        val result = ZmShareUtils.INSTANCE.getShareStreamId(
            ConfInstBundles.createConfInst(sendingViewId),
            targetSourceId
        )
        LogHelper.info(
            TAG,
            "[getSendingUserId] instanceType:$sendingViewId, shareSourceId:$targetSourceId, result:$result"
        )
        return result
    }

    override fun hasShare(): Boolean {
        return false
    }

    /**
     * The answer comes from ZmShareUtils.isScreenAutoSubscribed for the given instance and source,
     * and is logged under isSpotlight.
     */
    override fun canShare(instanceType: Int, targetSourceId: Long): Boolean {
        val result = ZmShareUtils.INSTANCE.isScreenAutoSubscribed(
            ConfInstBundles.createConfInst(instanceType),
            targetSourceId
        )
        LogHelper.info(
            TAG,
            "[isSpotlight] instanceType:$instanceType, shareSourceId:$targetSourceId, result:$result"
        )
        return result
    }


    /**
     * Resuming only dismisses the share sheet, the same call that selectSource, setActiveSource
     * and setSourceEnabled make.
     */
    override fun resume() {
        SharePresenterMgrFacade.INSTANCE.di.commandUseCase.dismissShareSheet()
    }

    /**
     * Reports whether share-out is supported, not whether a share is running at this moment.
     */
    override fun isShareActive(): Boolean {
        return ZmShareUtils.INSTANCE.isShareOutSupported()
    }

    /**
     * Reads the meeting-wide setting from ZmShareUtils.isMeetingShareEnabled.
     * setAutoSwitchToNewestShare below does nothing, so this value cannot be changed through this
     * class.
     */
    override fun isAutoSwitchToNewestShareEnabled(): Boolean {
        val result = ZmShareUtils.INSTANCE.isMeetingShareEnabled()
        LogHelper.info(TAG, "[isAutoSwitchToNewestShareEnabled] result:$result")
        return result
    }

    /**
     * Maps straight to ZmShareUtils.isShareLocked.
     */
    override fun isShareDisabledByInfoBarrier(): Boolean {
        return ZmShareUtils.INSTANCE.isShareLocked()
    }

    override fun isSharingScreen(): Boolean {
        return false
    }

    override fun isImmersiveEnabled(): Boolean {
        return false
    }

    /**
     * Shows a fixed toast string resource each time it is called, without reading or changing any
     * share state.
     */
    override fun notifyShareChanged() {
        ToastUtils.show(us.zoom.videomeetings.R.string.zm_unable_to_share_in_meeting_msg_93170)
    }

    override fun stopShare() {}

    /**
     * A constant false. No initialization state is tracked here.
     */
    override fun isInitialized(): Boolean {
        return false
    }

    override fun isShareEnabled(): Boolean {
        return false
    }

    override fun onSharerScreensParamUpdated(instanceType: Int, shareSourceId: Long) {}

    /**
     * A constant true, the only fixed-true answer among this class's fixed-value queries.
     */
    override fun shouldBlockWebWb(): Boolean {
        return true
    }

    override fun handleShareContentFlash(index: Int, shareSourceId: Long) {}

    override fun resetShare(index: Int, sharerId: Long, flag: Boolean) {}

    override fun isSharing(index: Int, shareSourceId: Long): Boolean {
        return false
    }

    override fun stopSharer(shareSourceId: Long) {}

    override fun setAutoSwitchToNewestShare(isEnabled: Boolean) {}

    override fun isSourceVisible(index: Int, shareSourceId: Long): Boolean {
        return false
    }
    /**
     * Stops share-out through ZmShareUtils.stopShareOut. The log line labels this
     * stopSendingContent.
     */
    override fun refresh() {
        LogHelper.info(TAG, "[stopSendingContent]")
        ZmShareUtils.INSTANCE.stopShareOut()
    }

    override fun selectSharer(sharerId: Long) {}

    override fun startShareDesktopForProctoringMode() {}

    override fun showNewNormalShare(normalShare: ShareSourceInfo.NormalShare) {}

    /**
     * Queries ZmShareUtils.isShareSourceActive for the conf instance built from instanceType.
     */
    override fun isSourceActive(instanceType: Int): Boolean {
        val result = ZmShareUtils.INSTANCE.isShareSourceActive(ConfInstBundles.createConfInst(instanceType))
        LogHelper.info(TAG, "[isShareSessionCompleted] instanceType:$instanceType, result:$result")
        return result
    }

    override fun setMuted(isMuted: Boolean) {}

    /**
     * Returns to the meeting through MeetingReturnUtils.resumeReadyMeeting, the same call that
     * ZmShareOutMeetingStatusApi.onShareReset makes.
     */
    override fun clearAll() {
        LogHelper.info(TAG, "[returnToConfByIntegrationActivity]")
        MeetingReturnUtils.INSTANCE.resumeReadyMeeting()
    }

    /**
     * Both arguments are ignored; the call only dismisses the share sheet.
     */
    override fun setActiveSource(instanceType: Int, sourceId: Long) {
        SharePresenterMgrFacade.INSTANCE.di.commandUseCase.dismissShareSheet()
    }

    /**
     * All three arguments are ignored. Enabling or disabling a source only dismisses the share
     * sheet.
     */
    override fun setSourceEnabled(sharePortId: Int, ssrc: Long, enable: Boolean) {
        SharePresenterMgrFacade.INSTANCE.di.commandUseCase.dismissShareSheet()
    }
}
