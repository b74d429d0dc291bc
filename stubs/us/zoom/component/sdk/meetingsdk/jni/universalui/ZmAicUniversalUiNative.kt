/*
 * Stand-in for the meeting engine's AI companion panel, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui

import us.zoom.component.sdk.meetingsdk.api.universalui.UniversalUiListener
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn

class ZmAicUniversalUiNative : UniversalUiListener by EngineStandIn.of(UniversalUiListener::class.java)
