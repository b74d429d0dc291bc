package us.zoom.meeting.multitasking.controller.ui.state

/**
 * Title and subtitle have no defaults; the subtitle is kept even while hidden.
 */
data class ZmMultitaskingContentTitleUiState(
    val title: String,
    val subtitle: String,

    /**
     * Whether the subtitle is shown
     */
    val isSubtitleVisible: Boolean = false,

    /**
     * Whether the more button is shown
     */
    val isMoreVisible: Boolean = false,

    /**
     * Whether the sub-chat entry is shown
     */
    val isSubChatVisible: Boolean = true
)
