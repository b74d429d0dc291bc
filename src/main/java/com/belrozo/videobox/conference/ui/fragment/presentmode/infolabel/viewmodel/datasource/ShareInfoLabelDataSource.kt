/*
 * Supplies the share info label with its text and readiness checks for the currently visible
 * normal share. It finds the presenter's screen name through the conference instance of that share
 * and formats it into one of three string resources. It also asks the share API whether that share
 * is being received or paused. A render handle stored by updateRenderInfo gates
 * isAttachedShareUnitReady and isFirstFrameReceived, so it must be set before either can report
 * true. Each query logs its result and answers null or false when a source, name, activity or
 * handle is missing.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.datasource

import androidx.fragment.app.FragmentActivity

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr

import unnamed.AppHelper
import androidx.lifecycle.LifecycleOwner

import us.zoom.bridge.ServiceBridge
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.utils.ConfInstBundles
import us.zoom.core.helper.LogHelper
import us.zoom.meeting.remotecontrol.RenderInfo
import us.zoom.meeting.sharesource.ShareSourceManager
import us.zoom.meeting.sharesource.data.ShareSourceInfo.NormalShare
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.uicommon.datasource.BaseLifecycleDataSource
import us.zoom.videomeetings.R

class ShareInfoLabelDataSource(activity: FragmentActivity) :
    BaseLifecycleDataSource<FragmentActivity>(activity) {

    companion object {
        private const val TAG = "ShareInfoLabelDataSource"
    }

    /**
     * Last render info pushed by updateRenderInfo; it is null until then, and a handle of 0 counts
     * as not ready.
     */
    private var renderInfo: RenderInfo? = null

    /**
     * Returns null both for a missing or blank presenter name and when no activity is attached, so
     * callers can't tell those cases apart from the result alone.
     */
    fun getPausedInfoContent(shareSource: NormalShare): String? {
        val screenName = getUserScreenName(shareSource)
        if (screenName.isNullOrBlank()) {
            LogHelper.warn(TAG, "[getPausedInfoContent] screen name is null or blank")
            return null
        }
        return getAttachedActivity()?.getString(R.string.zm_msg_pause_share_866192, screenName).also {
            LogHelper.info(TAG, "[getPausedInfoContent] result:${it}")
        }
    }

    /**
     * False when the meeting service can't be resolved or reports edit mode for the main
     * conference view model of the attached activity, true otherwise.
     */
    fun canShowShareUserInfoLabel(): Boolean {
        val service = ServiceBridge.getInstance().getService(IZmMeetingService::class.java)
        if (service == null) {
            LogHelper.debug(TAG, "[canShowShareUserInfoLabel] meetingServiceProvider is null")
            return false
        }
        if (service.isInEdit(service.getMainConfViewModel(getAttachedActivity()))) {
            LogHelper.debug(TAG, "[canShowShareUserInfoLabel] is in edit")
            return false
        }
        LogHelper.info(TAG, "[canShowShareUserInfoLabel] can show share user label")
        return true
    }

    fun getShareUserInfoContent(shareSource: NormalShare): String? {
        val screenName = getUserScreenName(shareSource)
        if (screenName.isNullOrBlank()) {
            LogHelper.warn(TAG, "[getShareUserInfoContent] screen name is null or blank")
            return null
        }
        // Same lookup as the paused text, formatted with the sharing string instead.
        return getAttachedActivity()?.getString(R.string.zm_msg_sharing, screenName).also {
            LogHelper.info(TAG, "[getShareUserInfoContent] result:${it}")
        }
    }

    fun getWaitingInfoContent(shareSource: NormalShare): String? {
        val screenName = getUserScreenName(shareSource)
        if (screenName.isNullOrBlank()) {
            LogHelper.warn(TAG, "[getWaitingInfoContent] screen name is null or blank")
            return null
        }
        // Same lookup again, formatted with the waiting string.
        return getAttachedActivity()?.getString(R.string.zm_msg_waiting_share, screenName).also {
            LogHelper.info(TAG, "[getWaitingInfoContent] result:${it}")
        }
    }

    /**
     * Returns copy() of the visible normal share, or null when there is none; the repository
     * compares these results with != to notice a new source.
     */
    fun getCurrentNormalShareUser(): NormalShare? =
        ShareSourceManager.INSTANCE.getDi().getShareSourceRepository().getVisibleNormalShare()?.copy().also {
            LogHelper.info(TAG, "[getCurrentNormalShareUser] result:${it}")
        }

    /**
     * Ready means a render info is set and its handle is non-zero; for example, a stored handle of
     * 0L yields false.
     */
    fun isAttachedShareUnitReady(): Boolean {
        return renderInfo?.let {
            (it.handle != 0L).also { result ->
                LogHelper.info(TAG, "[isAttachedShareUnitReady] result:$result")
            }
        } ?: run {
            LogHelper.warn(TAG, "[isAttachedShareUnitReady] render info is null")
            return false
        }
    }

    /**
     * Checks run in order: render info present, handle non-zero, a visible share exists. Only then
     * is the share renderer asked whether the first frame for that handle has arrived in the
     * share's conference instance.
     */
    fun isFirstFrameReceived(): Boolean {
        val info = renderInfo ?: run {
            LogHelper.warn(TAG, "[isFirstFrameReceived] render info is null")
            return false
        }
        val handle = info.handle
        if (handle == 0L) {
            LogHelper.warn(TAG, "[isFirstFrameReceived] render info is 0")
            return false
        }
        return getCurrentNormalShareUser()?.let { user ->
            val instanceType = user.instanceType
            MeetingSdkMgr.INSTANCE.getServiceContainer().render.getShareRender()
                .isFirstFrameReceived(ConfInstBundles.createConfInst(instanceType), handle).also { result ->
                    LogHelper.info(TAG, "[isFirstFrameReceived] result:$result, renderInfo:$handle, instanceType:$instanceType")
                }
        } ?: run {
            LogHelper.warn(TAG, "[isFirstFrameReceived] no as share source")
            return false
        }
    }

    /**
     * Null when the share source is null or the resolved user has no screen name; the lookup uses
     * the share's instanceType and presenterId.
     */
    fun getUserScreenName(shareSource: NormalShare?): String? {
        return shareSource?.let {
            ConfInstMgr.getInstance().getConfInst(it.instanceType).getUserById(it.presenterId)
        }?.screenName
    }

    /**
     * Asks the share API with a conference instance built from instanceType plus the
     * shareSourceId; a null source gives false.
     */
    fun isReceivingShare(shareSource: NormalShare?): Boolean {
        return shareSource?.let {
            AppHelper.getShareApi(MeetingSdkMgr.INSTANCE).isReceivingShare(
                ConfInstBundles.createConfInst(it.instanceType),
                it.shareSourceId
            ).also { result ->
                LogHelper.debug(TAG, "[isReceivingShare] result:$result")
            }
        } ?: run {
            LogHelper.debug(TAG, "[isReceivingShare] share source is null")
            return false
        }
    }

    /**
     * Same pattern as isReceivingShare, but it queries the paused state.
     */
    fun isPausedShare(shareSource: NormalShare?): Boolean {
        return shareSource?.let {
            AppHelper.getShareApi(MeetingSdkMgr.INSTANCE)
                .isSharePaused(
                    ConfInstBundles.createConfInst(it.instanceType),
                    it.shareSourceId
                ).also { result ->
                    LogHelper.debug(TAG, "[isPausedShare] result:$result")
                }
        } ?: run {
            LogHelper.debug(TAG, "[isPausedShare] share source is null")
            return false
        }
    }

    /**
     * All lifecycle callbacks here are empty, so render info and queries don't depend on lifecycle
     * events.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * Passing null clears the handle, which makes both readiness checks return false.
     */
    fun updateRenderInfo(renderInfo: RenderInfo?) {
        this.renderInfo = renderInfo
    }
}
