package us.zoom.meeting.advisory.state

/**
 * What the disclaimer shows: the disclaimer's title, and whether the user is in a breakout room,
 * a personal breakout room or a webinar (where the disclaimer says it applies there too).
 */
data class DisclaimerUiState(
    val meetingTopic: String,
    val isBoInfoEnabled: Boolean,
    val isPboInfoEnabled: Boolean,
    val isWebinarInfoEnabled: Boolean
)
