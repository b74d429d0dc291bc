/*
 * Stand-in for the meeting engine's share renderer, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting.
 */
package us.zoom.component.sdk.meetingsdk.jni.render

import us.zoom.component.sdk.meetingsdk.api.render.ShareRenderNative
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn

class ZmShareRenderNative : ShareRenderNative by EngineStandIn.of(ShareRenderNative::class.java)
