/*
 * Stand-in for the meeting engine's conference status object, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting.
 */
package us.zoom.component.sdk.meetingsdk.jni.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingFeatureAccessor
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn

class ZmConfStatusNative : MeetingFeatureAccessor by EngineStandIn.of(MeetingFeatureAccessor::class.java)
