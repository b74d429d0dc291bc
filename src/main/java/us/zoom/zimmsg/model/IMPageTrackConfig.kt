package us.zoom.zimmsg.model

/**
 * What a team chat tab page asks to have tracked: its page record, reported when first shown.
 */
class IMPageTrackConfig(page: IMPage) : IMTrackConfig(page) {
    init {
        reportOnFirstShown = true
    }
}
