package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

/**
 * The room system to call out to again, as the meeting line sends it to the platform process with
 * ACTION_CALL_OUT_ROOM_SYSTEM: the room's address and the call type (H.323 or SIP). It travels
 * serialized, so both processes read the same fields.
 */
data class ActionCallOutRoomParam(
    val address: String,
    val callType: Int
) : Serializable
