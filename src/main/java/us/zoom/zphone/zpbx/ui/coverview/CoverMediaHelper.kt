package us.zoom.zphone.zpbx.ui.coverview

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import us.zoom.core.helper.LogHelper

/**
 * Plays the audio file of the entry a cover shows. One file at a time: preparing another file
 * releases the last one. While playing it reports the position every second, and when playback
 * ends it goes back to the start.
 */
class CoverMediaHelper(private val listener: Listener) {

    /** Told of the player's state, for the cover's play button, seek bar and times. */
    interface Listener {
        fun onPlayStateChanged(isPlaying: Boolean)

        fun onProgressChanged(positionMs: Int, durationMs: Int)

        fun onMediaError(message: String?)
    }

    private var player: MediaPlayer? = null
    private var path: String? = null
    private val handler = Handler(Looper.getMainLooper())
    private val progressTask = object : Runnable {
        override fun run() {
            listener.onProgressChanged(position, duration)
            if (isMediaPlaying) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS)
            }
        }
    }

    /** Playback starts as soon as the file is prepared. */
    var isAutoPlay = false

    var isMediaPrepared = false
        private set

    val isMediaPlaying: Boolean
        get() = isMediaPrepared && player?.isPlaying == true

    val duration: Int
        get() = if (isMediaPrepared) player?.duration ?: 0 else 0

    val position: Int
        get() = if (isMediaPrepared) player?.currentPosition ?: 0 else 0

    /** Prepares the file at path (again only when it is another file). False when it can't be read. */
    fun prepare(path: String?): Boolean {
        if (path.isNullOrEmpty()) {
            return false
        }
        if (path == this.path && isMediaPrepared) {
            return true
        }
        release()
        val mediaPlayer = MediaPlayer()
        return try {
            mediaPlayer.setDataSource(path)
            mediaPlayer.setOnCompletionListener {
                it.seekTo(0)
                handler.removeCallbacks(progressTask)
                listener.onProgressChanged(0, duration)
                listener.onPlayStateChanged(false)
            }
            mediaPlayer.prepare()
            player = mediaPlayer
            this.path = path
            isMediaPrepared = true
            listener.onProgressChanged(0, duration)
            if (isAutoPlay) {
                play()
            }
            true
        } catch (e: Exception) {
            LogHelper.e(TAG, "[prepare] can't play %s: %s", path, e.message)
            mediaPlayer.release()
            listener.onMediaError(e.message)
            false
        }
    }

    fun play() {
        val mediaPlayer = player ?: return
        if (!isMediaPrepared || mediaPlayer.isPlaying) {
            return
        }
        mediaPlayer.start()
        listener.onPlayStateChanged(true)
        handler.removeCallbacks(progressTask)
        handler.post(progressTask)
    }

    fun pause() {
        val mediaPlayer = player ?: return
        if (!isMediaPlaying) {
            return
        }
        mediaPlayer.pause()
        handler.removeCallbacks(progressTask)
        listener.onPlayStateChanged(false)
    }

    fun seekTo(positionMs: Int) {
        if (!isMediaPrepared) {
            return
        }
        player?.seekTo(positionMs)
        listener.onProgressChanged(positionMs, duration)
    }

    /** Stops playing and goes back to the start; the file stays prepared. */
    fun stop() {
        pause()
        seekTo(0)
    }

    fun release() {
        handler.removeCallbacks(progressTask)
        val wasPlaying = isMediaPlaying
        player?.release()
        player = null
        path = null
        isMediaPrepared = false
        if (wasPlaying) {
            listener.onPlayStateChanged(false)
        }
    }

    companion object {
        private const val TAG = "CoverMediaHelper"
        private const val PROGRESS_INTERVAL_MS = 1000L
    }
}
