package us.zoom.component.businessline.meeting.render.unit

import unnamed.VideoApiAccess
import unnamed.VideoRenderAccess
import us.zoom.component.businessline.meeting.render.BaseMeetingRenderUnit
import us.zoom.component.businessline.meeting.render.MeetingSessionRenderDelegate
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper

/**
 * Render unit for a lipsync avatar. The meeting instance is switched to the current conference's
 * type before the avatar is subscribed.
 */
open class LipsyncAvatarRenderUnit(
    initialized: Boolean = false,
    index: Int = 0
) : BaseMeetingRenderUnit(
    false,
    initialized,
    index,
    MeetingSessionRenderDelegate(VideoRenderAccess.getVideoRender(MeetingSdkMgr.INSTANCE))
) {

    companion object {
        private const val TAG = "ZmLipsyncAvatarRenderUnit"
    }

    fun startUnit(): Boolean {
        if (!isInIdle()) {
            LogHelper.log(TAG, "startRunning return, unit isn't idle")
            return false
        }

        val oldConfType = getMeeting().getInstType()
        val newConfInstInfo = MeetingSdkMgr.getApi().getMeetingApi().getCurrentConfInstInfo().getInstType()

        // instTransform runs only when the types differ. A failed switch ends the start before
        // anything is subscribed.
        if (newConfInstInfo != oldConfType && !instTransform(newConfInstInfo)) {
            LogHelper.log(TAG, "$mId -> startRunning return, instTransform failed, oldType=[$oldConfType], newType=[$newConfInstInfo]")
            return false
        }

        val result = VideoApiAccess.getVideoApi(MeetingSdkMgr.INSTANCE).subscribeLipsyncAvatar(getMeeting(), getRenderInfo())
        LogHelper.log(TAG, "$mId -> startRunning end, ret=$result")
        return result
    }

    override fun stopRunning(stopRender: Boolean): Boolean {
        LogHelper.log(TAG, "unsubscribe called, clearRender=$stopRender")

        // Extensions are stopped whenever the render is cleared, even if the unit is not running.
        if (isInitialized() && stopRender) {
            stopExtensions()
        }

        if (!isInRunning()) {
            LogHelper.log(TAG, "stopRunning return, unit isn't running")
            return false
        }

        // The unsubscribe result is returned, but the unit is marked not running either way.
        val ret = VideoApiAccess.getVideoApi(MeetingSdkMgr.INSTANCE).unsubscribeLipsyncAvatar(getMeeting(), getRenderInfo())
        if (stopRender) {
            VideoRenderAccess.getVideoRender(MeetingSdkMgr.INSTANCE).clearRender(getMeeting(), getRenderInfo())
        }

        mRunning = false
        return ret
    }
}
