package us.zoom.component.features.joinflow.videopreview.data

/**
 * State of the video preview page. needPromptScreenName shows the edit-name dialog,
 * showLeaveDialog the leave confirmation; a non-empty webViewLinkUrl shows the terms or privacy
 * page titled webViewTitle.
 */
data class VideoPreviewUiState(
    val needPromptScreenName: Boolean = false,
    val showLeaveDialog: Boolean = false,
    val joinButtonText: String = "",
    val isSignInVisible: Boolean = false,
    val isAlwaysShowPreview: Boolean = false,
    val isNameInputVisible: Boolean = false,
    val screenName: String = "",
    val meetingId: String = "",
    val termsAndPrivacyText: String = "",
    val webViewTitle: String? = null,
    val webViewLinkUrl: String? = null,
    val toastMsg: String? = null,
    val isAudioMuted: Boolean = false
)
