/*
 * Stand-in for the meeting engine's UI management object, whose body lives in the engine's libraries, which can't be
 * had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting.
 */
package us.zoom.component.sdk.meetingsdk.jni.uiManagement

import us.zoom.component.sdk.meetingsdk.api.uiManagement.UiManagementApi
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn

class ZmUINative : UiManagementApi by EngineStandIn.of(UiManagementApi::class.java)
