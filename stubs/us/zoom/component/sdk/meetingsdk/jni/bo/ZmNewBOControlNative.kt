/*
 * Stand-in for the meeting engine's controller of the new breakout rooms, whose body lives in the engine's libraries, which
 * can't be had. EngineStandIn answers it: values set are read back, other queries answer as with no meeting (no rooms, no
 * room list, every request refused).
 */
package us.zoom.component.sdk.meetingsdk.jni.bo

import us.zoom.component.sdk.meetingsdk.api.bo.NewBOController
import us.zoom.component.sdk.meetingsdk.jni.EngineStandIn

class ZmNewBOControlNative : NewBOController by EngineStandIn.of(NewBOController::class.java)
