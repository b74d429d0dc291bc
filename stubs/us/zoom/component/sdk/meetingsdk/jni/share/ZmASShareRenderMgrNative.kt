/*
 * Stand-in for the meeting engine's share-out render manager, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting.
 */
package us.zoom.component.sdk.meetingsdk.jni.share

import us.zoom.component.sdk.meetingsdk.api.share.ShareAttributes
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn

class ZmASShareRenderMgrNative : ShareAttributes by EngineStandIn.of(ShareAttributes::class.java)
