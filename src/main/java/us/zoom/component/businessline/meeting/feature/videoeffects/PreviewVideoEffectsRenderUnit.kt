/*
 * Previews a chosen camera through the shared video render, optionally with video effects.
 * startPreviewWithCamera requires an idle unit and a non-empty camera id, and rebinds to the
 * meeting from AppHelper.getMeetingSecondary when needed. It then applies the front-camera policy
 * for that id and starts through one of two video session calls, picked by the effects flag. The
 * flag is stored in effectsEnabled so that stopRunning makes the matching stop call, and mRunning
 * is set only when the start succeeds.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import unnamed.AppHelper
import unnamed.BuilderFlagHelper
import us.zoom.component.businessline.meeting.render.BaseMeetingRenderUnit
import us.zoom.component.businessline.meeting.render.MeetingSessionRenderDelegate
import us.zoom.component.businessline.meeting.utils.CameraUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper

class PreviewVideoEffectsRenderUnit (

    isFrontCamera: Boolean = false,

    cameraId: Int = 0

) : BaseMeetingRenderUnit(false, isFrontCamera, cameraId, MeetingSessionRenderDelegate(MeetingSdkMgr.INSTANCE.serviceContainer.render.getVideoRender())) {

    companion object {
        private const val TAG: String = "ZmPreviewVideoEffectsRenderUnit"
    }

    /**
     * Written by every start attempt that gets past the checks, including failed ones, and read by
     * stopRunning to choose which video session call to make.
     */
    private var effectsEnabled: Boolean = false

    fun startPreviewWithCamera(cameraId: String, effects: Boolean): Boolean {
        if (!isInIdle()) {
            LogHelper.log(TAG, "startRunning return, unit isn't idle")
            return false
        } else if (cameraId.isEmpty()) {
            LogHelper.log(TAG, "startRunning return, cameraId is empty")
            return false
        } else {
            val currentInst = this.getMeeting()
            val inst = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
            // As in the other preview unit, bindMeeting runs only when the meeting has changed.
            if (inst != currentInst && !this.bindMeeting(inst)) {
                LogHelper.log(TAG, "startRunning return, instTransform failed")
                return false
            } else {
                val videoApi = MeetingSdkMgr.INSTANCE.serviceContainer.video.videoSession
                // The policy derived from the camera id is set through setVideoLabel before the
                // start call below.
                val policy = CameraUtils.INSTANCE.updateFrontCameraPolicy(cameraId)
                videoApi.setVideoLabel(this.getMeeting(), cameraId, policy)
                // When effects is set, setUserVideoLabel is used; otherwise setUserVideoCaption is
                // used, both with the same camera id.
                val ret = if (effects) {
                    videoApi.setUserVideoLabel(this.getMeeting(), this.getRenderInfo(), cameraId)
                } else {
                    videoApi.setUserVideoCaption(this.getMeeting(), this.getRenderInfo(), cameraId)
                }

                // Stored even when ret is false; the next start attempt overwrites it.
                this.effectsEnabled = effects
                if (ret) {
                    this.mRunning = true
                }

                LogHelper.log(TAG, AppHelper.buildLogString("startRunning end, cameraID=", cameraId, ", ret=", ret))
                return ret
            }
        }
    }

    override fun stopRunning(isEnable: Boolean): Boolean {
        LogHelper.log(TAG, BuilderFlagHelper.concat("unsubscribe called, clearRender=", isEnable))
        if (this.isInitialized() && isEnable) {
            this.stopExtensions()
        }

        if (!this.isInRunning()) {
            LogHelper.log(TAG, "stopRunning return, unit isn't running")
            return false
        } else {
            val videoApi = MeetingSdkMgr.INSTANCE.serviceContainer.video.videoSession
            // Picks the stop call that matches the start call recorded in effectsEnabled.
            val ret = if (this.effectsEnabled) {
                videoApi.isUserVideoPlaying(this.getMeeting(), this.getRenderInfo())
            } else {
                videoApi.hasUserVideoFrame(this.getMeeting(), this.getRenderInfo())
            }

            if (isEnable) {
                this.clearRender()
            }

            // mRunning is cleared regardless of ret.
            this.mRunning = false
            return ret
        }
    }

    fun rotateCamera(action: Int): Boolean {
        // Uses the currently bound meeting and render info, with no idle or running check first.
        val ret = MeetingSdkMgr.INSTANCE.serviceContainer.video.videoSession.setVideoTitle(this.getMeeting(), action, this.getRenderInfo(), "")
        LogHelper.log(TAG, "rotateCamera end, action=$action, ret=$ret")
        return ret
    }

}
