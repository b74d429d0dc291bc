package us.zoom.zmsg.repository.statusNote.dto

/**
 * A built status note: its text, and whether the current note already carries the out-of-office
 * text (so the offline action applies).
 */
data class StatusNoteResult(
    val statusText: String,
    val showOfflineAction: Boolean
)
