/*
 * Stand-in for the meeting engine's face make-up data object, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting.
 */
package us.zoom.component.sdk.meetingsdk.jni.videoeffects

import us.zoom.component.sdk.meetingsdk.api.videoeffects.FaceMakeupApi
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn

class ZmFaceMakeupDataNative : FaceMakeupApi by EngineStandIn.of(FaceMakeupApi::class.java)
