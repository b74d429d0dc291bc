/*
 * Holds whether the device-audio button shows its on state; false by default.
 */
package us.zoom.zclips.ui.recording

public data class ZClipsRecordingDeviceAudioBtnUIState(
    private val isAudioOn: Boolean = false
) {
    val isAudioOnShown: Boolean
        get() = this.isAudioOn
}
