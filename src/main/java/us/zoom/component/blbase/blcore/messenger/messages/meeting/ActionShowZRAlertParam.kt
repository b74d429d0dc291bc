package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

/**
 * A join error of the paired room system that the meeting line is asked to show: the title's and
 * the message's string resource names, the number put into the message and whether the message
 * takes it. It travels serialized, so both processes read the same fields.
 */
data class ActionShowZRAlertParam(
    val titleResId: String,
    val msgResId: String,
    val errorCode: Int,
    val isOtherError: Boolean
) : Serializable
