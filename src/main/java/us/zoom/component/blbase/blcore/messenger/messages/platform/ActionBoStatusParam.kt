package us.zoom.component.blbase.blcore.messenger.messages.platform

import java.io.Serializable

/**
 * A breakout-room move that starts, as the meeting line sends it to the platform process with
 * ACTION_BO_STATUS_CHANGE_START: joining (or leaving) a room, why the user is being moved, and the
 * room's breakout info. It travels serialized, so both processes read the same fields.
 */
data class ActionBoStatusParam(
    val isJoin: Boolean,
    val reason: Int,
    val boInfo: String
) : Serializable
