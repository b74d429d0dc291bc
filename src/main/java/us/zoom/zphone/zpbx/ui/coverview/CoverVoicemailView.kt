package us.zoom.zphone.zpbx.ui.coverview

/**
 * The media part of a voicemail's cover: besides play and pause it seeks, reports the position and
 * the length (through its getters), and lets the player go.
 */
class CoverVoicemailView(mediaHelper: CoverMediaHelper) : CoverMediaView(mediaHelper) {

    private val getters = Getters(mediaHelper)

    /** What the cover reads of the playing media. */
    class Getters(private val mediaHelper: CoverMediaHelper) {
        /** The media's length (ms): the seek bar's end. */
        fun getGetMaxProgress(): Long {
            return mediaHelper.duration.toLong()
        }
    }

    fun getGetters(): Getters? {
        return getters
    }

    /** Moves playback to progress (ms). */
    fun seekVideo(progress: Int) {
        mediaHelper.seekTo(progress)
    }

    /** Where playback is (ms). */
    fun getProgress(): Long {
        return mediaHelper.position.toLong()
    }

    fun releaseVideo() {
        mediaHelper.release()
    }
}
