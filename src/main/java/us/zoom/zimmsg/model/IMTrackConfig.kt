package us.zoom.zimmsg.model

import us.zoom.uicommon.track.TrackConfig

/**
 * What a team chat page asks to have tracked: its page record, and the user's actions on it when
 * trackActions is set.
 */
open class IMTrackConfig(page: IMPage, trackActions: Boolean = false) : TrackConfig(page.pageName) {
    init {
        this.trackActions = trackActions
    }
}
