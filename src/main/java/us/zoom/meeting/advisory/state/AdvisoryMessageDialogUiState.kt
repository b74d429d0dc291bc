package us.zoom.meeting.advisory.state

import us.zoom.meeting.advisory.data.message.AdvisoryMessage

/**
 * What the advisory dialog shows: the messages, the disclaimer's title and detail, and whether
 * the user is in a breakout room or a personal breakout room.
 */
data class AdvisoryMessageDialogUiState(
    val messages: List<AdvisoryMessage>,
    val meetingTopic: String,
    val moreInfoUrl: String,
    val isBoInfoEnabled: Boolean,
    val isPboInfoEnabled: Boolean
)
