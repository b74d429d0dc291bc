package us.zoom.zphone.zpbx.voicemail.external.chat

import android.content.Context
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.ui.CallHistoryActionRequest

/**
 * A voicemail shown as a card in a chat message: who left it, its playback state and a play/pause
 * button that hands the voicemail to the chat's shared player.
 */
class PBXChatVoicemailCardView(context: Context) : LinearLayout(context) {

    private val titleView = TextView(context)
    private val stateView = TextView(context)
    private val playButton = Button(context)
    private var player: PBXChatVoicemailCardMediaPlayer? = null

    /** The voicemail the card shows; null while it loads. */
    var item: CallHistoryActionRequest? = null
        private set

    /** A loading card shows only the loading text, with no button. */
    var isLoading: Boolean = false
        set(value) {
            field = value
            refresh()
        }

    private val playbackListener = object : PBXChatVoicemailCardMediaPlayer.PlaybackListener {
        override fun onProgress(progress: Int) {
            stateView.text = context.getString(R.string.zm_pbx_chat_voicemail_played_seconds, progress)
        }

        override fun onPlay() = refresh()
        override fun onLoading() = refresh()
        override fun onStop() = refresh()
        override fun onPause() = refresh()
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val texts = LinearLayout(context)
        texts.orientation = VERTICAL
        texts.addView(titleView)
        texts.addView(stateView)
        addView(texts, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(playButton)
        playButton.setOnClickListener { player?.toggle(item) }
        refresh()
    }

    /** Shows the voicemail and follows its playback in the player. */
    fun bind(player: PBXChatVoicemailCardMediaPlayer, item: CallHistoryActionRequest) {
        this.player?.removeListener(this.item?.id)
        this.player = player
        isLoading = false
        setVoicemailItem(item)
    }

    /** Shows another state of the same voicemail (e.g. after its sharing changed). */
    fun setVoicemailItem(item: CallHistoryActionRequest) {
        this.item = item
        player?.addListener(item.id, playbackListener)
        refresh()
    }

    /** Redraws the card from its voicemail and the player's state. */
    fun refresh() {
        val current = item
        if (isLoading || current == null) {
            titleView.text = context.getString(R.string.zm_msg_loading)
            stateView.text = ""
            playButton.visibility = GONE
            return
        }
        titleView.text = current.displayName?.takeIf { it.isNotEmpty() } ?: current.phoneNumber ?: ""
        playButton.visibility = VISIBLE
        val status = player?.getMediaStatus(current) ?: PBXChatVoicemailCardMediaPlayer.MediaStatus.STOP
        stateView.text = when (status) {
            PBXChatVoicemailCardMediaPlayer.MediaStatus.LOADING -> context.getString(R.string.zm_msg_loading)
            PBXChatVoicemailCardMediaPlayer.MediaStatus.PLAYING -> context.getString(R.string.zm_pbx_chat_voicemail_playing)
            PBXChatVoicemailCardMediaPlayer.MediaStatus.PAUSE -> context.getString(R.string.zm_pbx_chat_voicemail_paused)
            PBXChatVoicemailCardMediaPlayer.MediaStatus.STOP -> context.getString(R.string.zm_pbx_chat_voicemail_title)
        }
        playButton.setText(
            if (status == PBXChatVoicemailCardMediaPlayer.MediaStatus.PLAYING) R.string.zm_pbx_chat_voicemail_pause
            else R.string.zm_pbx_chat_voicemail_play
        )
    }
}
