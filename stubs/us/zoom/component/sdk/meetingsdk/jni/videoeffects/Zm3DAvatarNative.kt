/*
 * Stand-in for the meeting engine's 3D avatar object, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting.
 */
package us.zoom.component.sdk.meetingsdk.jni.videoeffects

import us.zoom.component.sdk.meetingsdk.api.videoeffects.VideoEffectApi
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn

class Zm3DAvatarNative : VideoEffectApi by EngineStandIn.of(VideoEffectApi::class.java)
