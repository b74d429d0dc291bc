package us.zoom.component.blbase.blcore.messenger.messages.meeting

import java.io.Serializable

/**
 * A dialog the engine asks the meeting line to show (ACTION_SINK_DISPLAY_DIALOG_EVENT): its title, its message and the text of its OK button. It travels serialized, so both processes read the same fields.
 */
data class ActionDialogInfoParam(
    val title: String,
    val message: String,
    val btnOkText: String
) : Serializable
