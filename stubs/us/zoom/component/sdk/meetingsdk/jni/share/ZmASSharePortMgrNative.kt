/*
 * Stand-in for the meeting engine's share-out port manager, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting. Opening and
 * closing the port (isShareControl, isShareEnabled under the names the callers use) start and stop this user's share
 * in the engine's share helper, which reports it; whether the port sends (isShareAudio) is that share, and the source
 * it sends (getShareTimestamp) is that share's.
 */
package us.zoom.component.sdk.meetingsdk.jni.share

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.share.ShareController
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn
import us.zoom.internal.jni.helper.ZoomMeetingSDKShareHelper

class ZmASSharePortMgrNative : ShareController by EngineStandIn.of(ShareController::class.java) {

    /** Opens the port: this user's share starts; false when the engine refuses it. */
    override fun isShareControl(confInst: ConfInstInfo): Boolean =
        ZoomMeetingSDKShareHelper.getInstance().startShare(false, false)

    /** Whether the port sends: this user's share runs. */
    override fun isShareAudio(confInst: ConfInstInfo): Boolean =
        ZoomMeetingSDKShareHelper.getInstance().isSharingOut()

    /** The source this user sends, 0 while not sending. */
    override fun getShareTimestamp(confInst: ConfInstInfo): Long =
        ZoomMeetingSDKShareHelper.getInstance().getMySendingSourceId()

    /** Closes the port: this user's share stops; false when none is sent. */
    override fun isShareEnabled(confInst: ConfInstInfo): Boolean =
        ZoomMeetingSDKShareHelper.getInstance().stopShare()
}
