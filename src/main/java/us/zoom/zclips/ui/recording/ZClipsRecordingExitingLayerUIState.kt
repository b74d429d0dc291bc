/*
 * Holds whether the exiting layer is shown, hidden by default.
 */
package us.zoom.zclips.ui.recording

data class ZClipsRecordingExitingLayerUIState(
  val showExitingLayer: Boolean = false
)
