/*
 * Stand-in for the meeting engine's conference instance object, whose body lives in the engine's
 * libraries, which can't be had. EngineStandIn answers it: values set are read back, other queries
 * answer as with no meeting. The engine runs one conference, the main one (type 1, room 0), so
 * that is the current instance it reports.
 */
package us.zoom.component.sdk.meetingsdk.jni.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingStateAccessor
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn
import us.zoom.component.sdk.meetingsdk.scene.meeting.ConfInstInfoImpl

class ZmConfInstNative : MeetingStateAccessor by EngineStandIn.of(MeetingStateAccessor::class.java) {
    override fun getCurConfInstInfo(): ConfInstInfo = ConfInstInfoImpl(1, 0)
}
