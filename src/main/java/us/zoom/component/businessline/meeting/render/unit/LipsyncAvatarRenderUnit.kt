/*
 * Shows a lipsync avatar in a render unit that is bound to the secondary meeting instance.
 * startUnit works only from idle. It rebinds the unit when the secondary instance's type differs
 * from the current meeting's, then subscribes the avatar for this unit's render info. stopRunning
 * undoes the subscribe, and mRunning is the flag the two methods share.
 */
package us.zoom.component.businessline.meeting.render.unit

import unnamed.AppHelper
import us.zoom.component.businessline.meeting.render.BaseMeetingRenderUnit
import us.zoom.component.businessline.meeting.render.MeetingSessionRenderDelegate
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper

open class LipsyncAvatarRenderUnit(
    initialized: Boolean = false,
    index: Int = 0
) : BaseMeetingRenderUnit(
    false,
    initialized,
    index,
    MeetingSessionRenderDelegate(MeetingSdkMgr.INSTANCE.serviceContainer.render.getVideoRender())
) {

    companion object {
        private const val TAG = "ZmLipsyncAvatarRenderUnit"
    }

    fun startUnit(): Boolean {
        if (!isInIdle()) {
            LogHelper.log(TAG, "startRunning return, unit isn't idle")
            return false
        }

        val oldConfType = getMeeting().confInstType
        val newConfInstInfo = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)

        // bindMeeting runs only when the types differ. A failed rebind returns before any
        // subscribe and leaves mRunning unset.
        if (newConfInstInfo.confInstType != oldConfType && !bindMeeting(newConfInstInfo)) {
            LogHelper.log(TAG, "$mId -> startRunning return, instTransform failed, oldType=[$oldConfType], newType=[$newConfInstInfo]")
            return false
        }

        val result = MeetingSdkMgr.INSTANCE.serviceContainer.video.videoSession.subscribeLipsyncAvatar(getMeeting(), getRenderInfo())
        // The unit counts as running only when the subscribe succeeds, so that a stop unsubscribes.
        if (result) {
            mRunning = true
        }
        LogHelper.log(TAG, "$mId -> startRunning end, ret=$result")
        return result
    }

    override fun stopRunning(stopRender: Boolean): Boolean {
        LogHelper.log(TAG, "unsubscribe called, clearRender=$stopRender")

        // Extensions are stopped before the running check, so a stop that clears the render also
        // tears them down when the unit never started.
        if (isInitialized() && stopRender) {
            stopExtensions()
        }

        if (!isInRunning()) {
            LogHelper.log(TAG, "stopRunning return, unit isn't running")
            return false
        }

        // The unsubscribe result is returned, but mRunning is cleared whatever it is.
        val ret = MeetingSdkMgr.INSTANCE.serviceContainer.video.videoSession.unsubscribeLipsyncAvatar(getMeeting(), getRenderInfo())
        if (stopRender) {
            clearRender()
        }

        mRunning = false
        return ret
    }
}
