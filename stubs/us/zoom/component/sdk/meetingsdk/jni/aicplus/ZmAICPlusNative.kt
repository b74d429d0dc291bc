/*
 * Stand-in for the meeting engine's AI companion session object, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting.
 */
package us.zoom.component.sdk.meetingsdk.jni.aicplus

import us.zoom.component.sdk.meetingsdk.api.aicplus.AiCplusApi
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn

class ZmAICPlusNative : AiCplusApi by EngineStandIn.of(AiCplusApi::class.java)
