/*
 * Stand-in for the meeting engine's breakout sub-conference object, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting.
 */
package us.zoom.component.sdk.meetingsdk.jni.bo

import us.zoom.component.sdk.meetingsdk.api.bo.BuddyUserResolver
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn

class ZmBOSubConfNative : BuddyUserResolver by EngineStandIn.of(BuddyUserResolver::class.java)
