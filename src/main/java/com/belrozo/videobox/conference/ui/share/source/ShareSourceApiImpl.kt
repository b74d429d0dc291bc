/*
 * Connects the generic share-source interface to this conference UI. Each override takes one of
 * three routes. Query methods ask share utilities, native controllers or singletons for a value,
 * log it and return it. Update methods post a value into a live-data slot of the current
 * activity's conference view model. Command methods dispatch a UI command or native message on the
 * ConfEventBus. The activity comes from the delegated host and is fetched on each call; when it is
 * null, those UI side effects are skipped without error. The class keeps no mutable state of its
 * own; shared state lives in the singletons it reads and writes.
 */
package com.belrozo.videobox.conference.ui.share.source

import com.belrozo.annotate.ZmAnnotationMgr
import com.belrozo.videobox.confapp.gr.GRMgr
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManager
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManagerForJava
import com.belrozo.videobox.conference.helper.ConfActivityHelper
import com.belrozo.videobox.conference.model.message.ZmConfNativeMsgType
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.multiinst.immersive.ImmersiveMultiInstHelper
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import com.belrozo.videobox.conference.ui.ZmConfActivity
import com.belrozo.videobox.conference.ui.ZmConfPipActivity
import com.belrozo.videobox.conference.ui.view.ZmBaseMainControlLayout
import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import com.belrozo.videobox.conference.viewmodel.ZmBaseShareViewModel
import com.belrozo.videobox.conference.viewmodel.ZmConfShareViewModel
import com.belrozo.videobox.conference.viewmodel.livedata.ZmAnnotationLiveDataType
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType
import com.belrozo.videobox.dialog.conf.ZmProctoringModeDialog
import com.belrozo.videobox.utils.MeetingCommonUtils
import com.belrozo.videobox.utils.MeetingWebWbUtils
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider
import com.belrozo.videobox.conference.state.ConfEventBus
import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.conference.model.message.ConfMessage
import com.belrozo.videobox.conference.model.message.ConfMessageKey
import com.belrozo.videobox.conference.model.message.ConfUiCommand
import com.belrozo.videobox.conference.model.message.UIMsgArgs
import unnamed.HashUtils
import unnamed.AppHelper
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTip
import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsID
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.meeting.sharesource.api.ShareSourceApi
import us.zoom.meeting.sharesource.data.ShareSourceInfo
import us.zoom.share.base.ShareBase
import us.zoom.share.base.data.ShareSource
import us.zoom.telemetry.jni.TelemetryHelper
import us.zoom.telemetry.jni.entities.ConnectionInfo
import us.zoom.videomeetings.R

/**
 * Implements ShareSourceApi and forwards every ActivityProvider call to host, so getActivity() and
 * host.getActivity() resolve to the same provider.
 */
class ShareSourceApiImpl(private val host: ActivityProvider) : ShareSourceApi, ActivityProvider by host {

    companion object {
        private const val TAG = "ShareSourceApiImpl"
    }

    /**
     * Read again from MeetingSdkMgr on each access rather than cached, so it follows whatever
     * share session the SDK currently holds.
     */
    private val shareApi
        get() = AppHelper.getShareSession(MeetingSdkMgr.INSTANCE)
    private val meetingApi
        get() = HashUtils.getMeetingStateAccessor(MeetingSdkMgr.INSTANCE)

    /**
     * Looks up ZmConfShareViewModel by class name for the current activity and re-attaches share.
     * It does nothing if there is no activity or the view model is not a ZmBaseShareViewModel.
     */
    private fun updateShareViewModel() {
        getActivity()?.let {
            val shareViewModel = ConfViewModelProvider.getInstance().getViewModel(
                it,
                ZmConfShareViewModel::class.java.name
            ) as? ZmBaseShareViewModel
            shareViewModel?.attachShare()
        }
    }

    override fun showNewNormalShare(shareSourceInfo: ShareSourceInfo.NormalShare) {
        // Show SharerName As Tip
        val user = ConfInstMgr.getInstance().getConfInst(shareSourceInfo.instanceType).getUserById(
            shareSourceInfo.presenterId
        )
        val sharerName = user?.screenName
        LogHelper.info(
            TAG,
            "[showNewNoramalShareTip] screenName:"
                    + if (sharerName == null) null else sharerName
        )

        // Only ZmConfActivity hosts the main control layout, so under any other activity, such as
        // the PiP one, no tip is shown.
        getActivity()?.takeIf { it is ZmConfActivity }?.let { activity ->
            if (activity is ZmConfActivity) {
                sharerName?.let {
                    // An empty screen name passes the null check above but is filtered here, so a
                    // tip never shows a blank name.
                    if (!sharerName.isNullOrEmpty()) {
                        // The tip container hangs off the main control layout; if that view is not
                        // in the hierarchy, the call chain stops at null.
                        val mzMeetingTipsContainer = activity.findViewById<ZmBaseMainControlLayout>(R.id.mainControlLayout)?.meetingStatusContainer
                        mzMeetingTipsContainer?.showSharerNameTip(sharerName)
                    }
                }
            }
        }
    }


    override fun shouldBlockWebWb() = MeetingWebWbUtils.shouldBlockWebWb().also {
        LogHelper.info(TAG, "[shouldBlockWebWb] result:$it")
    }

    /**
     * Stops every shared-audio subscription first, then posts the source id so observers of
     * STOP_VIEW_PURE_COMPUTER_AUDIO can tear down that view.
     */
    override fun stopSharer(shareSourceId: Long) {
        ShareBase.INSTANCE.di.sharedAudioSubscriptionController.stopAllListenShareContent()
        getActivity()?.also {
            ConfViewModelProvider.getInstance().getConfViewModel(it)?.getConfLiveDataHolder()
                ?.getShareLiveData(ZmShareLiveDataType.STOP_VIEW_PURE_COMPUTER_AUDIO)?.value =
                shareSourceId
        }
    }

    /**
     * Clears audio subscriptions before the START value is posted, so only the newly selected
     * source is listened to.
     */
    override fun selectSharer(shareSourceId: Long) {
        ShareBase.INSTANCE.di.sharedAudioSubscriptionController.stopAllListenShareContent()
        getActivity()?.also {
            ConfViewModelProvider.getInstance().getConfViewModel(it)?.getConfLiveDataHolder()
                ?.getShareLiveData(ZmShareLiveDataType.START_VIEW_PURE_COMPUTER_AUDIO)?.value =
                shareSourceId
            // Runs after the START value is posted, on the same activity, to refresh web
            // whiteboard state for the foreground share change.
            MeetingWebWbUtils.onShareStatusChangedInForeground(it)
        }
    }

    // Maps a share type to the value reported to telemetry.
    private fun mapShareType(shareType: Int) = when (shareType) {
        // Worked values: 4 through 8 each map one higher (4 gives 5, 8 gives 9), 25 and 26 swap,
        // and the other listed codes map to themselves. Any unlisted code, such as 9 or 17, falls
        // through to 1.
        4 -> 5
        5 -> 6
        6 -> 7
        7 -> 8
        8 -> 9
        10 -> 10
        11 -> 11
        12 -> 12
        13 -> 13
        14 -> 14
        15 -> 15
        16 -> 16
        18 -> 18
        20 -> 20
        21 -> 21
        22 -> 22
        23 -> 23
        24 -> 24
        25 -> 26
        26 -> 25
        27 -> 27
        else -> 1
    }

    /**
     * Builds a conference-instance handle from instanceType and returns the share end time that
     * ZmShareUtils reports for it, logging the result.
     */
    override fun getSourceId(instanceType: Int) =
        ZmShareUtils.INSTANCE
            .getShareEndTime(ConfInstBundles.createConfInst(instanceType)).also {
                LogHelper.info(TAG, "[getSpotlightedShareSourceId] instanceType:$instanceType, result:$it")
            }

    /**
     * The command is addressed to the meeting status controller's current instance type, while the
     * ShareSource payload carries the caller's instanceType and sharerId, so the two instance
     * types can differ.
     */
    private fun sendShareSourceChange(instanceType: Int, sharerId: Long) {
        ConfEventBus.getInstance().getDispatcher().dispatch(
            ConfUiCommand(
                UIMsgArgs(
                    ShareBase.INSTANCE.di.meetingStatusController.currentConfInstType, ZmConfUICmdType.SHARE_SOURCE_CHANGE
                ), ShareSource.create(instanceType, sharerId)
            )
        )
    }

    /**
     * Does nothing unless GRMgr reports being in GR. Inside GR it first clears a sharing flag that
     * the controller no longer backs, then possibly re-attaches the share view model.
     */
    private fun refreshShareStateIfInGR(instanceType: Int) {
        if (GRMgr.getInstance().isInGR) {
            // Captured before the sharing flags are reset below, so the later check uses the value
            // from before the reset.
            val sharingPresenter = ShareBase.INSTANCE.di.shareStatusController.currentMatchedConfInstType
            // Resets when the notify status says sharing but the controller does not report pure
            // receiving for instance 4; both sharing arguments are set to false.
            if (ConfInstMgr.getInstance().notifyStatus.isSharing()
                && !ShareBase.INSTANCE.di.shareStatusController.isPureReceivingShare(4)
            ) {
                LogHelper.warn(TAG, "[refreshShareStateIfInGR] reset share status in GR ")
                ConfInstMgr.getInstance().notifyStatus.updateSharing(false, false)
            }
            // Re-attach applies only to instance 4 while the matched instance type is 1.
            if (instanceType == 4 &&
                sharingPresenter == 1
            ) {
                val count = ShareBase.INSTANCE.di.shareStatusController.getViewableASShareSourceCount(
                    4
                )
                LogHelper.info(TAG, "[refreshShareStateIfInGR] count:$count")
                // A count of 0 or 1 triggers the re-attach; with 2 or more viewable sources it is
                // skipped.
                if (count <= 1) {
                    getActivity()?.let {
                        (ConfViewModelProvider.getInstance().getViewModel(
                            it,
                            ZmConfShareViewModel::class.java.name
                        ) as? ZmBaseShareViewModel)?.attachShare()
                    }
                }
            }
        }
    }

    /**
     * Posts true to DIM_SHARE_VIDEO whatever the arguments are; observers of that slot dim the
     * share video.
     */
    override fun handleShareContentFlash(instanceType: Int, shareVideoId: Long) {
        getActivity()?.also {
            ConfViewModelProvider.getInstance().getConfViewModel(it)?.getConfLiveDataHolder()
                ?.getMutableLiveData(ZmConfLiveDataType.DIM_SHARE_VIDEO)?.value = true
        }
    }

    /**
     * Returns whether ZmShareUtils considers the share source of this instance type active.
     */
    override fun isSourceActive(instanceType: Int) =
        ZmShareUtils.INSTANCE
            .isShareSourceActive(ConfInstBundles.createConfInst(instanceType)).also {
                LogHelper.info(TAG, "[isShareSessionCompleted] instanceType:$instanceType, result:$it")
            }

    /**
     * Reports whether the presenter facade has a screen share prepared, not whether frames are
     * being sent.
     */
    override fun isShareActive() =
        SharePresenterMgrFacade.INSTANCE.di.commandUseCase.isScreenSharePrepared().also {
            LogHelper.info(TAG, "[isScreenSharing] result:$it")
        }

    /**
     * Dispatches ON_SHARE_SETTING_TYPE_CHANGED for the given instance with a null payload, so its
     * handlers must accept null.
     */
    override fun removeSource(instanceType: Int) {
        ConfEventBus.getInstance().dispatch(
            ConfMessage(
                ConfMessageKey(instanceType, ZmConfNativeMsgType.ON_SHARE_SETTING_TYPE_CHANGED),
                null
            )
        )
    }

    /**
     * Sends the user back to the conference screen; without a host activity nothing happens beyond
     * the log line.
     */
    override fun clearAll() {
        LogHelper.info(TAG, "[returnToConfByIntegrationActivity]")
        host.getActivity()?.let {
            ConfActivityHelper.returnToConf(it)
        }
    }

    /**
     * True only while the host's current activity is the PiP activity; a null activity gives
     * false.
     */
    override fun isSharingScreen() = host.getActivity() is ZmConfPipActivity

    override fun resume() {
        updateShareViewModel()
    }

    /**
     * Re-attaches share, then records telemetry with the mapped share type carried in
     * ConnectionInfo's last-error field.
     */
    override fun selectSource(shareType: Int) {
        updateShareViewModel()
        // record onShareSourceTypeChanged
        TelemetryHelper.getInstance().sendMeetingInteractWithShareData(
            429,
            74,
            114,
            168,
            1,
            ConnectionInfo().also { it.setLastError(mapShareType(shareType)) }
        )
    }

    /**
     * The order is re-attach, then broadcast of the source change, then the GR check, so the GR
     * step sees the view model already attached.
     */
    override fun setActiveSource(instanceType: Int, sharerId: Long) {
        updateShareViewModel()
        sendShareSourceChange(instanceType, sharerId)
        refreshShareStateIfInGR(instanceType)
    }

    /**
     * Re-attaches share only when isActive is true and an activity exists; instanceType and
     * shareSourceId are not consulted.
     */
    override fun resetShare(
        instanceType: Int,
        shareSourceId: Long,
        isActive: Boolean
    ) {
        getActivity()?.takeIf { isActive }?.let {
            ConfViewModelProvider.getInstance().getViewModel(
                it,
                ZmConfShareViewModel::class.java.name
            ) as? ZmBaseShareViewModel
        }?.attachShare()
    }

    /**
     * Same sequence as setActiveSource, preceded on reset by clearing the proctoring
     * full-share-screen flag in shared storage.
     */
    override fun setSourceEnabled(
        instanceType: Int,
        sharerId: Long,
        isReset: Boolean
    ) {
        // The flag is cleared before the source change is broadcast, so handlers of that change
        // read false.
        if (isReset) {
            ConfMultiInstStorageManagerForJava.getSharedStorage()
                .isProctoringEnterFullShareScreen =
                false
        }
        updateShareViewModel()
        sendShareSourceChange(instanceType, sharerId)
        refreshShareStateIfInGR(instanceType)
    }

    /**
     * Posts a ShareSource built from the arguments to SHARER_SCREENSPARAM_UPDATED for the current
     * activity's observers.
     */
    override fun onSharerScreensParamUpdated(instanceType: Int, sharerId: Long) {
        getActivity()?.let {
            ConfViewModelProvider.getInstance().getConfViewModel(it)?.getConfLiveDataHolder()
                ?.getShareLiveData(ZmShareLiveDataType.SHARER_SCREENSPARAM_UPDATED)?.value =
                ShareSource.create(instanceType, sharerId)
        }
    }

    /**
     * Delegates to ZmShareUtils' share-lock check.
     */
    override fun isShareDisabledByInfoBarrier(): Boolean {
        return ZmShareUtils.INSTANCE.isShareLocked()
    }

    /**
     * Needs an activity to resolve the localized message; without one, no tip is dispatched.
     */
    override fun notifyShareChanged() {
        LogHelper.info(TAG, "[showTipForShareDisabledByBarrier]")
        getActivity()?.also { context ->
            val tip = context.getString(R.string.zm_unable_to_share_in_meeting_msg_93170)
            // The tip targets the instance type computed by ConfInstMgr at dispatch time.
            ConfEventBus.getInstance().getDispatcher().dispatch(
                ConfUiCommand(
                    UIMsgArgs(
                        ConfInstMgr.getInstance().computeConfInstType(),
                        ZmConfUICmdType.ON_SHOW_MEETING_TIP
                    ), MeetingTip.MeetingBasicTip(MeetingTipsID.TIP_UNABLE_TO_SHARE, tip)
                )
            )
        }
    }

    /**
     * Refreshes the multi-share label in the status container; this only happens under
     * ZmConfActivity.
     */
    override fun refresh() {
        LogHelper.info(TAG, "[refreshMultiShareLabel]")
        getActivity()?.takeIf { it is ZmConfActivity }?.also { activity ->
            if (activity is ZmConfActivity) {
                activity.findViewById<ZmBaseMainControlLayout>(R.id.mainControlLayout)?.meetingStatusContainer?.refreshMultiShareLabel()
            }
        }
    }

    /**
     * Returns ImmersiveMultiInstHelper's immersive flag unchanged and logs it.
     */
    override fun isImmersiveEnabled() = ImmersiveMultiInstHelper.isImmersiveEnabled().also {
        LogHelper.info(TAG, "[isImmersiveEnabled] result:$it")
    }

    /**
     * Shows the proctoring-mode dialog only when proctoring mode has started and a host activity
     * exists.
     */
    override fun startShareDesktopForProctoringMode() {
        host.getActivity()?.takeIf {
            ZmConfMultiInstHelper.getInstance().isProctoringModeStarted()
        }?.let {
            ZmProctoringModeDialog.show(it.supportFragmentManager, true)
        }
    }

    /**
     * The elvis turns a null result from ZmShareUtils into false.
     */
    override fun isAutoSwitchToNewestShareEnabled(): Boolean {
        return ZmShareUtils.INSTANCE.isMeetingShareEnabled().also {
            LogHelper.info(TAG, "[isAutoSwitchToNewestShareEnabled] result:$it")
        } ?: false
    }

    /**
     * Returns whether proctoring mode has started.
     */
    override fun hasShare() = ZmConfMultiInstHelper.getInstance().isProctoringModeStarted.also {
        LogHelper.info(TAG, "[isFullScreenModeStarted] result:$it")
    }

    /**
     * Uses the same ZmShareUtils auto-subscribe check as isSharing and canShare, so all three give
     * the same answer for the same arguments.
     */
    override fun isSourceVisible(instanceType: Int, shareSourceId: Long) =
        ZmShareUtils.INSTANCE.isScreenAutoSubscribed(ConfInstBundles.createConfInst(instanceType), shareSourceId).also {
            LogHelper.info(TAG, "[isZmDocActiveSpotlighted] instanceType:$instanceType, shareSourceId:$shareSourceId, result:$it")
        }

    /**
     * Same check as isSourceVisible, logged under a different tag.
     */
    override fun isSharing(instanceType: Int, shareSourceId: Long) =
        ZmShareUtils.INSTANCE.isScreenAutoSubscribed(ConfInstBundles.createConfInst(instanceType), shareSourceId).also {
            LogHelper.info(TAG, "[isCloudWhiteboardActiveSpotlighted] instanceType:$instanceType, shareSourceId:$shareSourceId, result:$it")
        }

    /**
     * Same check again, with sharerId passed in the share-source position.
     */
    override fun canShare(instanceType: Int, sharerId: Long) =
        ZmShareUtils.INSTANCE.isScreenAutoSubscribed(
            ConfInstBundles.createConfInst(instanceType),
            sharerId
        ).also {
            LogHelper.info(TAG, "[isSpotlight] instanceType:$instanceType, shareSourceId:$sharerId, result:$it")
        }

    /**
     * Returns the share stream id that ZmShareUtils resolves for this source in the given
     * instance.
     */
    override fun findSourceId(instanceType: Int, shareSourceId: Long) =
        ZmShareUtils.INSTANCE.getShareStreamId(ConfInstBundles.createConfInst(instanceType), shareSourceId).also {
            LogHelper.info(TAG, "[getSendingUserId] instanceType:$instanceType, shareSourceId:$shareSourceId, result:$it")
        }

    /**
     * The self node id comes from ConfInstMgr's current instance, while the instance passed to
     * isShareFor comes from the meeting status controller; the two can differ.
     */
    override fun isSharerActive(shareSourceId: Long): Boolean {
        val confInstType = ConfInstMgr.getInstance().currentConfInst.confInstType
        val userId = MeetingCommonUtils.getSelfNodeId(confInstType)
        return shareApi.isShareFor(
            ConfInstBundles.createConfInst(ShareBase.INSTANCE.di.meetingStatusController.currentConfInstType),
            shareSourceId,
            userId
        ).also {
            LogHelper.info(TAG, "[isShareSourceInRemoteControllingStatus] shareSourceId:$shareSourceId, result:$it")
        }
    }

    /**
     * Stores the flag in shared storage before dispatching, so handlers of the proctoring message
     * read the new value.
     */
    override fun setMuted(isShared: Boolean) {
        LogHelper.info(TAG, "[onPrescribedShareSourceInProctoringModeChanged]")
        ConfMultiInstStorageManager.instance().sharedStorage.isProctoringEnterFullShareScreen =
            isShared
        val confMessage = ConfMessage(
            ConfMessageKey(
                ZmConfMultiInstHelper.getInstance().currentSetting.confInstType,
                ZmConfNativeMsgType.ON_PROCTORING_MODE_SHARE_STATUS_CHANGED
            ), isShared
        )
        ConfEventBus.getInstance().dispatch(confMessage)
    }

    /**
     * Delegates dismissal of the outgoing share to the presenter facade.
     */
    override fun stopShare() {
        LogHelper.info(TAG, "[stopSendingContent]")
        SharePresenterMgrFacade.INSTANCE.di.commandUseCase.onShareDismiss()
    }

    /**
     * Posts the flag to SHARE_ANNOTATION_SUPPORT_CHANGED for the current activity's observers.
     */
    override fun setAutoSwitchToNewestShare(isAnnotationOn: Boolean) {
        getActivity()?.also {
            ConfViewModelProvider.getInstance().getConfViewModel(it)?.getConfLiveDataHolder()
                ?.getAnnotationLiveData(ZmAnnotationLiveDataType.SHARE_ANNOTATION_SUPPORT_CHANGED)?.value =
                isAnnotationOn
        }
    }

    /**
     * A null annotation manager, data manager or presenter flag all yield false; the log runs
     * before the elvis and can print null.
     */
    override fun isInitialized() =
        ZmAnnotationMgr.getInstance()?.annoDataMgr?.isPresenter.also {
            LogHelper.info(TAG, "[isInAnnotationMode] result:$it")
        } ?: false

    /**
     * Returns MeetingCommonUtils' production-studio-viewer check and logs it.
     */
    override fun isShareEnabled() =
        MeetingCommonUtils.canShowProductionStudioViewer().also {
            LogHelper.info(TAG, "[canShowProductionStudioViewer] result:$it")
        }
}
