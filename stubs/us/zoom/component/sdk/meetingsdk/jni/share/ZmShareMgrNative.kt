/*
 * Stand-in for the meeting engine's share manager, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting.
 */
package us.zoom.component.sdk.meetingsdk.jni.share

import us.zoom.component.sdk.meetingsdk.api.share.ShareStatusProvider
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn

class ZmShareMgrNative : ShareStatusProvider by EngineStandIn.of(ShareStatusProvider::class.java)
