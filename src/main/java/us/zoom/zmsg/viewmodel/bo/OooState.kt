package us.zoom.zmsg.viewmodel.bo

/**
 * The user's out-of-office period as the calendar reports it, and whether the status note may be
 * updated for it.
 */
data class OooState(
    val updatePersonalNoteEnabled: Boolean,
    val outOfOffice: Boolean,
    val startTime: Long,
    val endTime: Long
)
