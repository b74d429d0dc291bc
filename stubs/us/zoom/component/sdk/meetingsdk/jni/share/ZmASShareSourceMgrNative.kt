/*
 * Stand-in for the meeting engine's share-out source manager, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting. Whether a source
 * supports annotating (isShareMuted, under the name its caller uses) the engine's share helper answers.
 */
package us.zoom.component.sdk.meetingsdk.jni.share

import us.zoom.component.sdk.meetingsdk.api.share.ShareDataProvider
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn
import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper

class ZmASShareSourceMgrNative : ShareDataProvider by EngineStandIn.of(ShareDataProvider::class.java) {

    /** Whether annotating is supported on the share source. */
    override fun isShareMuted(confInst: ConfInstInfo, shareId: Long): Boolean =
        ZoomMeetingSDKShareHelper.getInstance().isAnnotationSupported(shareId)
}
