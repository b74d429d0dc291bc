/*
 * Stand-in for the meeting engine's virtual background data object, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting.
 */
package us.zoom.component.sdk.meetingsdk.jni.videoeffects

import us.zoom.component.sdk.meetingsdk.api.videoeffects.VirtualBackgroundApi
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn

class ZmVirtualBackgroundDataNative : VirtualBackgroundApi by EngineStandIn.of(VirtualBackgroundApi::class.java)
