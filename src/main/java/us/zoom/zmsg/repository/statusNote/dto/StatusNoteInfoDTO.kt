package us.zoom.zmsg.repository.statusNote.dto

/**
 * An out-of-office period (start and end, in seconds) and the user's current status note text.
 */
data class StatusNoteInfoDTO(
    val startTimeMillis: Long,
    val endTimeMillis: Long,
    val statusNoteText: String?
)
