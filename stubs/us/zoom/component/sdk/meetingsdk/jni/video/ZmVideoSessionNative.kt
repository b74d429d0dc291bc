/*
 * Stand-in for the meeting engine's video session object, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting.
 */
package us.zoom.component.sdk.meetingsdk.jni.video

import us.zoom.component.sdk.meetingsdk.api.video.MeetingVideoApi
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn

class ZmVideoSessionNative : MeetingVideoApi by EngineStandIn.of(MeetingVideoApi::class.java)
