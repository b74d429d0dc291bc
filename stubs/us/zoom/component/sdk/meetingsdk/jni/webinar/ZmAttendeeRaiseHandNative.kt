/*
 * Stand-in for the meeting engine's webinar attendee raise-hand object, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting.
 */
package us.zoom.component.sdk.meetingsdk.jni.webinar

import us.zoom.component.sdk.meetingsdk.api.webinar.AttendeeRaiseHandApi
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn

class ZmAttendeeRaiseHandNative : AttendeeRaiseHandApi by EngineStandIn.of(AttendeeRaiseHandApi::class.java)
