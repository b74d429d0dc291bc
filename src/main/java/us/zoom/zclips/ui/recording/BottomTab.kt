/*
 * Defines a closed set of three singleton recording tabs, each pairing a numeric id with a string
 * resource used for its title.
 */
package us.zoom.zclips.ui.recording

import us.zoom.videomeetings.R

sealed class BottomTab {
    /**
     * Ids 1, 2 and 3 differ across the objects, so an id identifies one tab.
     */
    abstract val tabId: Int
    abstract val titleRes: Int

    object ScreenAndVideoTab : BottomTab() {
        override val tabId: Int = 1
        override val titleRes: Int = R.string.zm_clips_recording_tab_screen_and_video_560245
    }

    object VideoOnlyTab : BottomTab() {
        override val tabId: Int = 2
        override val titleRes: Int = R.string.zm_clips_recording_tab_video_only_560245
    }

    object ScreenOnlyTab : BottomTab() {
        override val tabId: Int = 3
        override val titleRes: Int = R.string.zm_clips_recording_tab_screen_only_560245
    }
}
