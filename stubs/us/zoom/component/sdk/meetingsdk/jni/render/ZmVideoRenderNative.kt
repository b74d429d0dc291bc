/*
 * Stand-in for the meeting engine's video renderer, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting.
 */
package us.zoom.component.sdk.meetingsdk.jni.render

import us.zoom.component.sdk.meetingsdk.api.render.ExtendedRenderer
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn

class ZmVideoRenderNative : ExtendedRenderer by EngineStandIn.of(ExtendedRenderer::class.java)
