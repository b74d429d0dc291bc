package us.zoom.feature.videoeffects.ui

/**
 * Camera part of the video effects page: the selected camera, whether the switch button is
 * offered, whether there is more than one camera and whether the selected one faces the user.
 */
data class CameraState(
    val userSelectedCamera: String? = null,
    val cameraSwitchAvailable: Boolean = false,
    val hasMultiCamera: Boolean = false,
    val isFrontCamera: Boolean = false
)
