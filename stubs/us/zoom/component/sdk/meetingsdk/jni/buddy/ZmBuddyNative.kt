/*
 * Stand-in for the meeting engine's buddy (contact) object, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting.
 */
package us.zoom.component.sdk.meetingsdk.jni.buddy

import us.zoom.component.sdk.meetingsdk.api.buddy.BuddyInfoAccessor
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn

class ZmBuddyNative : BuddyInfoAccessor by EngineStandIn.of(BuddyInfoAccessor::class.java)
