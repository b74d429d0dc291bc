/*
 * Stand-in for the meeting engine's conference status object, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting. The speaker tag
 * of the captions is kept per conference here, since it is set with a node argument and read without one.
 */
package us.zoom.component.sdk.meetingsdk.jni.meeting

import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingFeatureAccessor
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn

class ZmConfStatusNative : MeetingFeatureAccessor by EngineStandIn.of(MeetingFeatureAccessor::class.java) {
    /** The conferences (type:room) whose captions tag their speakers. */
    private val speakerTagConfs: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    override fun setSpeakerTagEnabled(confInstInfo: ConfInstInfo?, nodeId: Long, enabled: Boolean): Boolean {
        if (confInstInfo == null) return false
        val key = "${confInstInfo.confInstType}:${confInstInfo.roomID}"
        if (enabled) speakerTagConfs.add(key) else speakerTagConfs.remove(key)
        return true
    }

    override fun isSpeakerTagEnabled(confInstInfo: ConfInstInfo?): Boolean {
        if (confInstInfo == null) return false
        return "${confInstInfo.confInstType}:${confInstInfo.roomID}" in speakerTagConfs
    }
}
