/*
 * Implements ShareControl by answering share-out questions from meeting utilities and the meeting
 * SDK's state. Queries such as isShareActive, isShareVisible, isFocusModeOn and isViewOnlyMeeting
 * each read one source: SDK meeting state, host role plus proctoring, meeting lock, or live
 * streaming. Some of them log their result. onShareReset returns to the ready meeting and
 * setDefaultDeviceForCameraPreview sets the video source, while the launch methods do nothing and
 * several queries return fixed values. No state is kept between calls.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareout.api

import android.content.Context
import android.os.Bundle
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.businessline.meeting.utils.MeetingAvatarHelper
import us.zoom.component.businessline.meeting.utils.MeetingControlUtils
import us.zoom.component.businessline.meeting.utils.MeetingReturnUtils
import us.zoom.component.businessline.meeting.utils.VideoUtils
import us.zoom.component.businessline.meeting.utils.ZmShareUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper
import us.zoom.feature.shareout.api.ShareControl
import us.zoom.feature.shareout.data.SharePresenterToolbarVisibilityRequest

internal class ZmShareOutMeetingStatusApi : ShareControl {

    companion object {
        private const val TAG = "ZmShareOutMeetingStatusApi"
    }

    /**
     * Asks MeetingAvatarHelper.isSelfHostOrCoHost, so either role is enough to return true.
     */
    private fun isHostOrCoHost() = MeetingAvatarHelper.INSTANCE.isSelfHostOrCoHost()

    override fun onShareReset() {
        LogHelper.info(TAG, "[returnToConfByIntegrationActivity]")
        MeetingReturnUtils.INSTANCE.resumeReadyMeeting()
    }

    override fun launchShare(context: Context, args: Bundle) {
    }

    override fun launchShareWith(context: Context, request: SharePresenterToolbarVisibilityRequest) {
    }

    /**
     * Returns an empty string whatever the flag is.
     */
    override fun getShareLabel(flag: Boolean): String {
        return ""
    }

    override fun isShareRunning(): Boolean {
        return false
    }

    /**
     * The coordinates are never checked, so no point counts as inside the share.
     */
    override fun isPointInShare(context: Context, x: Float, y: Float) = false

    /**
     * Reads the current conf instance at call time and reports whether the meeting state accessor
     * says it is in live transcript.
     */
    override fun isShareActive(): Boolean {
        val confInst = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.curConfInstInfo
        return MeetingSdkMgr.INSTANCE.serviceContainer.meeting.getMeetingStateAccessor()
            .isConfInLiveTranscript(confInst)
    }

    override fun isShareEnabled(): Boolean {
        return TODO("Not yet implemented")
    }

    /**
     * Hosts and co-hosts get false without a proctoring check; everyone else gets
     * ZmShareUtils.isProctoringEnabled(). Example: in a proctored meeting a co-host gets false,
     * while an ordinary participant gets true.
     */
    override fun isShareVisible(): Boolean {
        if (isHostOrCoHost()) {
            LogHelper.info(TAG, "[isInFullScreenModeAsParticipant] result:false, is host or cohost")
            return false
        }
        val result = ZmShareUtils.INSTANCE.isProctoringEnabled()
        LogHelper.info(TAG, "[isInFullScreenModeAsParticipant] result:$result")
        return result
    }

    override fun releaseShare() {
        TODO("Not yet implemented")
    }

    override fun isShareAvailable(): Boolean {
        return false
    }

    override fun isConfServiceAlive(): Boolean {
        return true
    }

    /**
     * Reports the meeting lock state from MeetingControlUtils and logs it.
     */
    override fun isFocusModeOn(): Boolean {
        val result = MeetingControlUtils.INSTANCE.isMeetingLocked()
        LogHelper.info(TAG, "[isFocusModeOn] result:$result")
        return result
    }

    /**
     * True while ConfTypeUtils reports that live streaming is active.
     */
    override fun isViewOnlyMeeting() = ConfTypeUtils.INSTANCE.isLiveStreamingActive()

    /**
     * cameraId is logged, then passed unchanged to VideoUtils.setVideoSource.
     */
    override fun setDefaultDeviceForCameraPreview(cameraId: String) {
        LogHelper.info(TAG, "[setDefaultDeviceForCameraPreview] cameraId:$cameraId")
        VideoUtils.INSTANCE.setVideoSource(cameraId)
    }
}
