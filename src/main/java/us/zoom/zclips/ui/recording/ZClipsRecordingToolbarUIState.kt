/*
 * Holds one immutable snapshot of the recording toolbar: a show flag and an enable flag per
 * button, plus audio, video, pause and camera-facing states and the countdown text. Defaults show
 * every button except pause and cancel, enable all, and start with audio and video off.
 */
package us.zoom.zclips.ui.recording

data class ZClipsRecordingToolbarUIState(
    val showAudioButton: Boolean = true,
    val showVEButton: Boolean = true,
    val showRecordingButton: Boolean = true,
    val showVideoButton: Boolean = true,
    val showSwitchCameraButton: Boolean = true,
    val showPauseButton: Boolean = false,
    val showCancelButton: Boolean = false,
    val enableAudioButton: Boolean = true,
    val enableVEButton: Boolean = true,
    val enableRecordingButton: Boolean = true,
    val enableVideoButton: Boolean = true,
    val enableSwitchCameraButton: Boolean = true,
    val enablePauseButton: Boolean = true,
    val enableCancelButton: Boolean = true,
    val isAudioOn: Boolean = false,
    val isVideoOn: Boolean = false,
    val isRecordingPaused: Boolean = false,
    val isUsingFrontCamera: Boolean = false,
    val recordingCountDownText: String = "",
)
