package us.zoom.zphone.zpbx.ui.coverview

/**
 * The media part of a cover: asks its media helper to play or pause the entry's media.
 */
open class CoverMediaView(protected val mediaHelper: CoverMediaHelper) {

    open fun play() {
        mediaHelper.play()
    }

    open fun pause() {
        mediaHelper.pause()
    }

    companion object {
        /** Does nothing without a media view. */
        @JvmStatic
        fun requestPlay(mediaView: CoverMediaView?) {
            mediaView?.play()
        }

        @JvmStatic
        fun requestPause(mediaView: CoverMediaView?) {
            mediaView?.pause()
        }
    }
}
