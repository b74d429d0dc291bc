/*
 * Two permission-request flags; a default instance, both false, requests nothing.
 */
package us.zoom.zclips.ui.recording

data class ZClipsRecordingPageUIEvent(
    val requestScreenCapturePermission: Boolean = false,
    val requestDrawOverlaysPermission: Boolean = false,
)
