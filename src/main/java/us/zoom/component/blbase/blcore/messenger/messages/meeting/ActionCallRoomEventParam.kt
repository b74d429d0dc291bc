package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

/**
 * A room-call event (a room system added to or removed from the call), as the platform side sends it to the meeting line with ACTION_ROOM_CALL_EVENT. It travels serialized, so both processes read the same fields.
 */
data class ActionCallRoomEventParam(
    val event: Int,
    val hAttendee: Long,
    val addOrRemove: Boolean
) : Serializable
