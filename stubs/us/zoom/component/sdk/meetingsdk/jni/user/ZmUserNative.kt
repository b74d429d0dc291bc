/*
 * Stand-in for the meeting engine's meeting user object, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting.
 */
package us.zoom.component.sdk.meetingsdk.jni.user

import us.zoom.component.sdk.meetingsdk.api.user.UserPropertyAccessor
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn

class ZmUserNative : UserPropertyAccessor by EngineStandIn.of(UserPropertyAccessor::class.java)
