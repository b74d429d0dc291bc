package us.zoom.zmsg.mediaplayer

import android.net.Uri
import android.os.Bundle
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import java.io.File
import us.zoom.bridge.autowired.ZMMediaPlayerInjector
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.databinding.ViewstubMediaPlayerBinding

/**
 * Plays one media file full screen: the file at the path, of the type, that the router's injector
 * reads from the intent (args_media_file_path, args_media_file_type). Without a path it closes.
 */
class ZMMediaPlayerActivity : ZMActivity() {
    /** The file to play, as the router's injector sets it: a local path or a uri. */
    var mMediaPath: String? = null
    /** The kind of media the file holds, as the router's injector sets it. */
    var mMediaType: Int = 0
    private var player: ExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZMMediaPlayerInjector.inject(this)
        val path = mMediaPath
        if (path.isNullOrEmpty()) {
            finish()
            return
        }
        val binding = ViewstubMediaPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val uri = if (path.contains("://")) Uri.parse(path) else Uri.fromFile(File(path))
        val exoPlayer = ExoPlayer.Builder(this).build()
        exoPlayer.setMediaItem(MediaItem.fromUri(uri))
        binding.playerView.player = exoPlayer
        exoPlayer.playWhenReady = true
        exoPlayer.prepare()
        player = exoPlayer
    }

    override fun onStop() {
        super.onStop()
        player?.pause()
    }

    override fun onDestroy() {
        player?.release()
        player = null
        super.onDestroy()
    }
}
