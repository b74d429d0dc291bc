/*
 * Default holds no tabs, yet index 0, so check bounds before indexing.
 */
package us.zoom.zclips.ui.recording

data class ZClipsRecordingTabUIState(
    val bottomTabs: List<BottomTab> = emptyList(),
    val bottomTabIndex: Int = 0,
)
