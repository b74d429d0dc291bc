/*
 * Stand-in for the meeting engine's share renderer, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting; a share
 * source renders while its user sends it (the share helper stand-in keeps who sends what).
 */
package us.zoom.component.sdk.meetingsdk.jni.render

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.render.ShareRenderNative
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn
import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper

class ZmShareRenderNative : ShareRenderNative by EngineStandIn.of(ShareRenderNative::class.java) {

    /** The renderer shows a source only while it is sent. */
    override fun startShareRender(confInst: ConfInstInfo?, renderId: Long, shareSourceId: Long, showAnnotation: Boolean): Boolean =
        ZoomMeetingSDKShareHelper.getInstance().getShareSourceUserId(shareSourceId) != 0L
}
