/*
 * Drives a preview through the shared video render obtained from MeetingSdkMgr, with start and
 * stop guarded by the unit's state. startPreview runs only from idle and rebinds the unit to the
 * meeting from AppHelper.getMeetingSecondary when that differs from the bound one. It then asks
 * the video session to start and sets mRunning only on success. stopRunning undoes this: it can
 * stop extensions and clear the render, and it resets mRunning whenever the unit was running.
 */
package us.zoom.component.businessline.meeting.feature.videoeffects

import unnamed.AppHelper
import unnamed.BuilderFlagHelper
import us.zoom.component.businessline.meeting.render.BaseMeetingRenderUnit
import us.zoom.component.businessline.meeting.render.MeetingSessionRenderDelegate
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper

class Preview3DAvatarRenderUnit (

    isFrontCamera: Boolean = false,

    cameraId: Int = 0

) : BaseMeetingRenderUnit(false, isFrontCamera, cameraId, MeetingSessionRenderDelegate(MeetingSdkMgr.INSTANCE.serviceContainer.render.getVideoRender())) {

    companion object {
        private const val TAG: String = "ZmPreview3DAvatarRenderUnit"
    }

    fun startPreview(): Boolean {
        if (!isInIdle()) {
            LogHelper.log(TAG, "startRunning return, unit isn't idle")
            return false
        } else {
            val inst = this.getMeeting()
            val currentInst = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
            // bindMeeting is attempted only when the meeting differs; if it is already bound, the
            // preview starts without rebinding.
            if (currentInst != inst && !this.bindMeeting(currentInst)) {
                LogHelper.log(TAG, "startRunning return, instTransform failed")
                return false
            } else {
                val ret =
                    MeetingSdkMgr.INSTANCE.serviceContainer.video.videoSession.isUserVideoPinned(this.getMeeting(), this.getRenderInfo())
                // A false result leaves mRunning unchanged, so the unit is not marked running.
                if (ret) {
                    this.mRunning = true
                }

                LogHelper.log(TAG, BuilderFlagHelper.concat("startRunning end, ret=", ret))
                return ret
            }
        }
    }

    override fun stopRunning(isEnable: Boolean): Boolean {
        LogHelper.log(TAG, BuilderFlagHelper.concat("unsubscribe called, clearRender=", isEnable))
        // Extensions are stopped whenever the unit is initialized and clearing is requested, even
        // if it is not running.
        if (this.isInitialized() && isEnable) {
            this.stopExtensions()
        }

        if (!this.isInRunning()) {
            LogHelper.log(TAG, "stopRunning return, unit isn't running")
            return false
        } else {
            val ret =
                MeetingSdkMgr.INSTANCE.serviceContainer.video.videoSession.isUserVideoMuted(this.getMeeting(), this.getRenderInfo())
            if (isEnable) {
                this.clearRender()
            }

            // mRunning is cleared regardless of ret.
            this.mRunning = false
            return ret
        }
    }

}
