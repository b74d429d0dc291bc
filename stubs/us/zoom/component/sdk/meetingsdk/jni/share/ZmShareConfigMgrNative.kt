/*
 * Stand-in for the meeting engine's share settings manager, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting.
 */
package us.zoom.component.sdk.meetingsdk.jni.share

import us.zoom.component.sdk.meetingsdk.api.share.ShareConfigMgr
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn

class ZmShareConfigMgrNative : ShareConfigMgr by EngineStandIn.of(ShareConfigMgr::class.java)
