/*
 * Shows a camera preview in a render unit that is bound to the secondary meeting instance.
 * startCamera needs an idle unit and a non-empty camera id, and it rebinds the unit when the
 * instance type changed. It then labels the video with the raw id and the id returned by the
 * CameraUtils front camera policy, and calls setUserVideoCaption for this unit's render info. Only
 * a true result sets mRunning. stopRunning works only from the running state and clears mRunning.
 * rotateCamera passes a rotate action to the same video session and checks no unit state.
 */
package us.zoom.component.businessline.meeting.render.unit

import unnamed.AppHelper
import us.zoom.component.businessline.meeting.render.BaseMeetingRenderUnit
import us.zoom.component.businessline.meeting.render.MeetingSessionRenderDelegate
import us.zoom.component.businessline.meeting.utils.CameraUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper

class PreviewCameraRenderUnit(
    initialized: Boolean = false,
    index: Int = 0
) : BaseMeetingRenderUnit(
    false,
    initialized,
    index,
    MeetingSessionRenderDelegate(MeetingSdkMgr.INSTANCE.serviceContainer.render.getVideoRender())
) {

    companion object {
        private const val TAG = "ZmPreviewCameraRenderUnit"
    }

    /**
     * Starts rendering the preview of the given camera.
     *
     * @param cameraId The camera identifier.
     * @return True if successful, false otherwise.
     */
    fun startCamera(cameraId: String): Boolean {
        if (!isInIdle()) {
            LogHelper.log(TAG, "startRunning return, unit isn't idle")
            return false
        }

        // An empty id is rejected before any rebind, so the current meeting binding stays
        // untouched.
        if (cameraId.isEmpty()) {
            LogHelper.log(TAG, "startRunning return, cameraId is empty")
            return false
        }

        val oldConfInstInfo = getMeeting().confInstType
        val newConfInstInfo = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)

        // Because of the short-circuit, bindMeeting runs only when the types differ. When the type
        // is unchanged, the existing binding is kept.
        if (newConfInstInfo.confInstType != oldConfInstInfo && !bindMeeting(newConfInstInfo)) {
            LogHelper.log(TAG, "startRunning return, instTransform failed")
            return false
        }

        val videoService = MeetingSdkMgr.INSTANCE.serviceContainer.video.videoSession
        // Only setVideoLabel receives the policy-adjusted id. The caption call below still uses
        // the cameraId as given.
        val modifiedCameraId = CameraUtils.INSTANCE.updateFrontCameraPolicy(cameraId)
        videoService.setVideoLabel(getMeeting(), cameraId, modifiedCameraId)
        val ret = videoService.setUserVideoCaption(getMeeting(), getRenderInfo(), cameraId)
        LogHelper.log(TAG, "$mId->unsubscribe ret=$ret, renderInfo=${getRenderInfo()}")

        if (ret) {
            mRunning = true
        }

        LogHelper.log(TAG, "startRunning end, cameraID=$cameraId, ret=$ret")
        return ret
    }

    override fun stopRunning(stopRender: Boolean): Boolean {
        LogHelper.log(TAG, "unsubscribe called, clearRender=$stopRender")

        // Extensions are stopped before the running check, so they are torn down even when the
        // unit is idle.
        if (isInitialized() && stopRender) {
            stopExtensions()
        }

        if (!isInRunning()) {
            LogHelper.log(TAG, "stopRunning return, unit isn't running")
            return false
        }

        // The hasUserVideoFrame result becomes the return value, while mRunning is cleared
        // regardless of it.
        val ret = MeetingSdkMgr.INSTANCE.serviceContainer.video.videoSession.hasUserVideoFrame(getMeeting(), getRenderInfo())
        LogHelper.log(TAG, "$mId->unsubscribe ret=$ret, renderInfo=${getRenderInfo()}")

        if (stopRender) {
            clearRender()
        }

        mRunning = false
        return ret
    }

    /**
     * Rotate the camera.
     *
     * @param rotate The rotate action.
     * @return The result of the rotate camera operation.
     */
    fun rotateCamera(rotate: Int): Boolean {
        // An empty string is passed as the last argument. The call is made whether or not the unit
        // is running.
        val ret = MeetingSdkMgr.INSTANCE.serviceContainer.video.videoSession.setVideoTitle(getMeeting(), rotate, getRenderInfo(), "")
        LogHelper.log(TAG, "rotateCamera end, action=$rotate, ret=$ret, renderInfo=${getRenderInfo()}")
        return ret
    }
}
