/*
 * Stand-in for the meeting engine's conference context object, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting.
 */
package us.zoom.component.sdk.meetingsdk.jni.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingInfoAccessor
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn

class ZmConfContextNative : MeetingInfoAccessor by EngineStandIn.of(MeetingInfoAccessor::class.java)
