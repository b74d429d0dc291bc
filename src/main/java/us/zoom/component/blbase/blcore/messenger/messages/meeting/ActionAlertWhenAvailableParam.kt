package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

/**
 * An alert-when-available request for a contact (ACTION_ALERT_WHEN_AVAILABLE): the contact's id, name, email and phone, and whether the meeting is scheduled. It travels serialized, so both processes read the same fields.
 */
data class ActionAlertWhenAvailableParam(
    val id: String,
    val name: String,
    val email: String,
    val phone: String,
    val isScheduled: Boolean
) : Serializable
