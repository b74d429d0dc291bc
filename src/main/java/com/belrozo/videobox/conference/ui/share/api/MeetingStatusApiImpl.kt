/*
 * Answers share-status queries by reading meeting state from process-wide singletons: the default
 * conference instance, GRMgr, the BO and PBO helpers, multi-instance proctoring state and the
 * meeting SDK. Most methods delegate to a single call whose name differs from the method's own, so
 * the delegate shows what each really reports. stopShare and isDirectShareClient combine the
 * new-BO and GR checks. stopShare pushes its result into the default conference context, while
 * isDirectShareClient falls back to isShareStarting, which reads that context's
 * isDirectShareClient flag. The object itself keeps no state.
 */
package com.belrozo.videobox.conference.ui.share.api

import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.gr.GRMgr
import com.belrozo.videobox.confapp.meeting.confhelper.ZmConfMultiInstHelper
import com.belrozo.videobox.confapp.meeting.datahelper.ConfMultiInstStorageManager
import com.belrozo.videobox.conference.helper.ConfActivityHelper
import com.belrozo.videobox.conference.helper.ConfBoHelper
import com.belrozo.videobox.conference.helper.ConfHelper2
import com.belrozo.videobox.conference.helper.ConfPboHelper
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import com.belrozo.videobox.conference.multiinst.immersive.ImmersiveMultiInstHelper
import com.belrozo.videobox.conference.viewmodel.ZmConfShareViewModel
import com.belrozo.videobox.conference.viewmodel.ZmBaseShareViewModel
import com.belrozo.videobox.utils.MeetingCommonUtils
import com.belrozo.videobox.utils.meeting.BacksplashUtils
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider
import unnamed.HashUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.feature.shareout.SharePresenterMgrFacade
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.ZmBaseApplication
import us.zoom.share.base.api.ShareStatusApi
import us.zoom.uicommon.activity.ZMActivity

class MeetingStatusApiImpl : ShareStatusApi {
    companion object {
        private const val TAG = "MeetingStatusApiImpl"
    }

    override fun setShareMode(mode: Int) {
        // Uses whatever activity is currently in front rather than one passed in.
        val activity = ZMActivity.getFrontActivity()
        if (activity == null) {
            LogHelper.warn(TAG, "[returnToConf] frontActivity is null")
            return
        }
        ConfActivityHelper.returnToConf(activity)
    }

    override fun isShareStarting(): Boolean {
        val defaultConf = ConfInstMgr.getInstance().getDefaultConfInst()
        // A null context makes this report false.
        val cmmConfContext = defaultConf.getConfContext()
        if (cmmConfContext != null) {
            return cmmConfContext.isDirectShareClient()
        }
        return false
    }

    override fun attachShare(activity: FragmentActivity?) {
        // With no conf view model, or no model registered under ZmConfShareViewModel's class name,
        // the elvis returns without attaching.
        val viewModelImpl = activity.run {
            val baseConfVm = ConfViewModelProvider.getInstance().getConfViewModel(this)
            baseConfVm?.getModel(ZmConfShareViewModel::class.java.name) as ZmBaseShareViewModel?
        } ?: return
        viewModelImpl.attachShare()
    }

    override fun stopShare() {
        // A val assigned in exactly one branch below. It is false in a new-BO meeting or when
        // isInGR is set, and true otherwise. The new-BO check comes first, so GRMgr is not queried
        // in that case.
        val not51WBSessionOrGRRoom: Boolean
        val isJoiningOrInNewBOSession = ConfBoHelper.isInNewBOMeeting()
        if (isJoiningOrInNewBOSession) {
            not51WBSessionOrGRRoom = false
            LogHelper.info(TAG, "[syncDirectShareClientStatus] isJoiningOrInNewBOSession")
        } else {
            val isJoiningOrInGreenRoom = GRMgr.getInstance().isInGR
            if (isJoiningOrInGreenRoom) {
                not51WBSessionOrGRRoom = false
                LogHelper.info(TAG, "[syncDirectShareClientStatus] isJoiningOrInGreenRoom")
            } else {
                not51WBSessionOrGRRoom = true
                LogHelper.info(TAG, "[syncDirectShareClientStatus] normal webinar or normal meeting")
            }
        }
        // If the default conf context is null, no status is synced.
        ConfInstMgr.getInstance().defaultConfContext?.syncDirectShareClientStatus(not51WBSessionOrGRRoom)
    }

    /**
     * Returns the same isInGR flag that stopShare and isDirectShareClient consult.
     */
    override fun isShareLocked(): Boolean {
        return GRMgr.getInstance().isInGR
    }

    override fun isShareVisible(): Boolean {
        // isShareVisible and isShareBlocked return the same immersive-enabled flag, so they always
        // agree.
        return ImmersiveMultiInstHelper.isImmersiveEnabled()
    }

    override fun isShareMuted(): Boolean {
        return ZmConfMultiInstHelper.getInstance().isProctoringModeStarted
    }

    override fun isShareRecording(): Boolean {
        // Same check as the first branch of stopShare.
        return ConfBoHelper.isInNewBOMeeting()
    }

    override fun getBacksplashPath(): String {
        return BacksplashUtils.getBacksplashPath()
    }

    override fun isShareSuspended(): Boolean {
        return ConfHelper2.isWebinar()
    }

    override fun getShareModeValue(): Int {
        // With no current conf instance info, the value falls back to 1, the type getShareCount
        // also passes.
        val shareMode = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.curConfInstInfo?.confInstType
            ?: 1
        return shareMode
    }

    /**
     * Cases are checked in order. A view-only meeting gives false. If neither new BO nor GR is
     * enabled, the answer comes from isShareStarting. Otherwise, being outside GR gives false, and
     * being inside GR again defers to isShareStarting. Example: new BO enabled and isInGR false
     * gives false; GR enabled and isInGR true gives isShareStarting().
     */
    override fun isDirectShareClient(): Boolean {
        if (HashUtils.isViewOnlyMeeting()) {
            LogHelper.info(TAG, "[isDirectShareClient] false, view only meeting ")
            return false
        } else if (!ConfBoHelper.isNewBOEnabled() && !GRMgr.getInstance().isGREnable) {
            LogHelper.info(TAG, "[isDirectShareClient] false, normal webinar or normal meeting ")
            return isShareStarting()
        } else if (!GRMgr.getInstance().isInGR) {
            LogHelper.info(TAG, "[isDirectShareClient] false, isShowPresentRoomUI")
            return false
        } else {
            return isShareStarting()
        }
    }

    override fun isPTLogin(): Boolean {
        return MeetingCommonUtils.isPtLoggedIn()
    }

    override fun isShareReady(): Boolean {
        return ConfMultiInstStorageManager.Companion.instance().sharedStorage.isProctoringEnterFullShareScreen
    }

    override fun isShareFocused(): Boolean {
        return ConfBoHelper.isInBOMeeting()
    }

    override fun getShareStatus(): Int {
        return ZmConfMultiInstHelper.getInstance().proctoringModeSharePermission
    }

    override fun isShareEnabled(): Boolean {
        return SharePresenterMgrFacade.INSTANCE.di.permissionUseCase.canStartShare()
    }

    override fun isShareBlocked(): Boolean {
        return ImmersiveMultiInstHelper.isImmersiveEnabled()
    }

    /**
     * This is whether GR is enabled, which differs from the isInGR flag that isShareLocked
     * returns.
     */
    override fun isShareSecure(): Boolean {
        return GRMgr.getInstance().isGREnable
    }

    override fun isShareAllowed(): Boolean {
        return ConfInstMgr.getInstance().isInAnyMeeting
    }

    override fun isShareOwner(): Boolean {
        return ConfPboHelper.isInPBOMeeting()
    }

    override fun isShareActive(): Boolean {
        return ConfInstMgr.getInstance().notifyStatus.isSharing
    }
}
