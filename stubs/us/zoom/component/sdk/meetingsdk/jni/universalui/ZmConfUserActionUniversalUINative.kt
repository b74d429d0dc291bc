/*
 * Stand-in for the meeting engine's user action panel, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting.
 */
package us.zoom.component.sdk.meetingsdk.jni.universalui

import us.zoom.component.sdk.meetingsdk.api.universalui.UuiCoOwnerGrantHandler
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn

class ZmConfUserActionUniversalUINative : UuiCoOwnerGrantHandler by EngineStandIn.of(UuiCoOwnerGrantHandler::class.java)
