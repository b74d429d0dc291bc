package us.zoom.component.businessline.meeting.feature.scene.speaker.data

/**
 * Provides UI state for ZmSpeakerPage
 */
data class SpeakerUIState(
    val showStripeVideo: Boolean = false,
    val autoAspectRatio: Boolean = false,
)
