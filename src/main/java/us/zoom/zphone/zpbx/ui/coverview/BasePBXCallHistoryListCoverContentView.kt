package us.zoom.zphone.zpbx.ui.coverview

import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import us.zoom.prism.extension.ContextUtils
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.videomeetings.databinding.ZmPbxVoicemailContentViewBinding
import us.zoom.zphone.server.CmmSIPAICompanionManager
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.zpbx.CallHistoryManager
import us.zoom.zphone.zpbx.ui.CallHistoryActionRequest
import us.zoom.zphone.zpbx.ui.ListCoverView
import us.zoom.zphone.zpbx.ui.voicemail.prioritization.PBXVoicemailTopicFlowLayout
import us.zoom.zphone.zpbx.voicemail.external.chat.VoicemailContextMenu

/**
 * The body of a call history entry's expandable cover (layout zm_pbx_voicemail_content_view): who
 * called and when, a player for the entry's audio with its seek bar and times, the entry's topics,
 * and the call back, delete and more buttons. Its host (the voicemail list's cover, a chat card's
 * sheet) says what those buttons do through the open members and hears of what the user changed
 * through the on*Changed hooks.
 */
open class BasePBXCallHistoryListCoverContentView(context: Context) : FrameLayout(context),
    CoverMediaHelper.Listener {

    protected val binding: ZmPbxVoicemailContentViewBinding =
        ZmPbxVoicemailContentViewBinding.inflate(LayoutInflater.from(context), this, true)

    val uiHandler = Handler(Looper.getMainLooper())

    /** The entry shown, null before bindView and after a dismiss. */
    var pbxCallHistory: CallHistoryActionRequest? = null
        protected set

    var mediaHelper: CoverMediaHelper? = CoverMediaHelper(this)
        protected set

    var coverMediaView: CoverMediaView? = mediaHelper?.let { CoverVoicemailView(it) }
        protected set

    /** The topics of the shown voicemail. */
    var zPBXVoicemailPrioritizationDataSource: ZPBXVoicemailPrioritizationDataSource? = null
        protected set

    /** The view that shows the voicemail's topics. */
    val zmDropdownPlayView: PBXVoicemailTopicFlowLayout?
        get() = binding.flowTopics

    val zMActivityFromContext: ZMActivity?
        get() = ContextUtils.findActivity(context) as? ZMActivity

    private val refreshTask = Runnable { refresh() }

    init {
        binding.btnToggle.setOnClickListener {
            if (mediaHelper?.isMediaPlaying == true) {
                CoverMediaView.requestPause(coverMediaView)
            } else {
                startPlay()
            }
        }
        binding.btnCallback.setOnClickListener { pbxCallHistory?.let { callVoicemailBack(it) } }
        binding.btnDelete.setOnClickListener { pbxCallHistory?.let { confirmDelete(it) } }
        binding.btnMore.setOnClickListener { pbxCallHistory?.let { showItem(it) } }
        binding.seekBar.setOnProgressChangedListener(object : com.belrozo.videobox.view.ZMSeekBar.OnProgressChangedListener {
            override fun onStopTrackingTouch(zMSlideView: com.belrozo.videobox.view.ZMSeekBar, i: Int, progressFloat: Float) {
                mediaHelper?.seekTo(progressFloat.toInt())
            }

            override fun onStartTrackingTouch(zMSlideView: com.belrozo.videobox.view.ZMSeekBar, i: Int, progressFloat: Float) {
            }

            override fun onProgressChanged(zMSlideView: com.belrozo.videobox.view.ZMSeekBar, i: Int, progressFloat: Float) {
            }
        })
    }

    /**
     * Shows the entry: caller, number, date, topics and player. With isMediaPrepared (or a file
     * already on disk) the audio file is prepared at once, else on the first play.
     */
    open fun bindView(info: CallHistoryActionRequest, isMediaPrepared: Boolean) {
        if (pbxCallHistory?.id != info.id) {
            mediaHelper?.release()
        }
        pbxCallHistory = info
        zPBXVoicemailPrioritizationDataSource = ZPBXVoicemailPrioritizationDataSource(info.voicemailId)
        bindInfo(info)
        if (isMediaPrepared || info.hasLocalFile()) {
            prepareMedia(info)
        }
        setDynamicHeight(ExpandPhase.EXPAND_PHASE_INITIALIZE)
        onScrollRequested(info)
    }

    /** Shows the entry's changed details (same entry); a changed spam verdict goes to onSpamChanged. */
    open fun updateCall(model: CallHistoryActionRequest) {
        val last = pbxCallHistory
        pbxCallHistory = model
        bindInfo(model)
        if (last != null && last.spamType != model.spamType) {
            onSpamChanged(model)
        }
        setDynamicHeight(ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED)
    }

    /** Shows the entry again after delayMillis (a later call replaces an earlier one). */
    open fun scheduleRefresh(delayMillis: Long) {
        uiHandler.removeCallbacks(refreshTask)
        uiHandler.postDelayed(refreshTask, delayMillis)
    }

    private fun refresh() {
        pbxCallHistory?.let { updateCall(it) }
    }

    private fun bindInfo(info: CallHistoryActionRequest) {
        val name = info.displayName ?: info.fallbackName
        binding.tvBuddyName.text = if (name.isNullOrEmpty()) info.phoneNumber else name
        binding.tvCallNo.text = info.phoneNumber
        binding.tvDate.text = if (info.startTime > 0) {
            DateUtils.formatDateTime(context, info.startTime, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME)
        } else {
            ""
        }
        binding.btnDelete.visibility = if (info.deletable) View.VISIBLE else View.GONE
        val transcript = info.voicemailId?.let { CallHistoryManager.getInstance().getVoicemailItem(it) }?.transcriptionText
        binding.tvTranscription.text = transcript
        binding.gpTranscription.visibility = if (transcript.isNullOrEmpty()) View.GONE else View.VISIBLE
        val tags = (this as? PBXVoicemailContentView)?.getPriorityTags() ?: emptyList()
        PBXVoicemailUtils.setTags(zmDropdownPlayView, tags, null)
        binding.tvPriorityTopicsTag.visibility = binding.flowTopics.visibility
    }

    private fun prepareMedia(info: CallHistoryActionRequest): Boolean {
        val path = info.mediaFile?.localFileName ?: info.recordingPath
        return mediaHelper?.prepare(path) == true
    }

    /** Plays the entry's audio from where it is, and marks the entry read. */
    open fun startPlay() {
        val info = pbxCallHistory ?: return
        val helper = mediaHelper ?: return
        if (!helper.isMediaPrepared && !prepareMedia(info)) {
            return
        }
        CoverMediaView.requestPlay(coverMediaView)
        markAsRead(info)
    }

    open fun stopMedia() {
        mediaHelper?.stop()
    }

    /** Calls the entry's caller back; the call itself is placed by onCallChanged. */
    open fun callVoicemailBack(info: CallHistoryActionRequest) {
        onCallChanged(info)
    }

    /** The user asked to delete the entry: it is marked deleted and handed to onDeleteChanged. */
    open fun confirmDelete(info: CallHistoryActionRequest) {
        info.deleted = true
        onDeleteChanged(info)
    }

    open fun markAsRead(info: CallHistoryActionRequest) {
        CallHistoryManager.getInstance().updateVoiceMailReadStatus(info.voicemailId ?: info.id, false)
    }

    /** Opens the entry's menu. */
    open fun showItem(info: CallHistoryActionRequest) {
        VoicemailContextMenu(context).show(info)
    }

    /** The content's height changed (phase says why); the cover that holds it measures it again. */
    open fun setDynamicHeight(phase: ExpandPhase) {
        requestLayout()
    }

    /** Tells of a failed request whose answer was held back for personal data (PII). */
    open fun showPiiError(message: String?) {
        if (!message.isNullOrEmpty()) {
            ToastUtils.show(message)
        }
    }

    /** The cover closes (immediate: without its animation): playback stops and the entry is let go. */
    open fun onDismiss(immediate: Boolean) {
        uiHandler.removeCallbacksAndMessages(null)
        mediaHelper?.release()
        pbxCallHistory = null
    }

    /** The cover's view leaves the screen (isLandScape: for a rotation). */
    open fun onDetach(isLandScape: Boolean) {
        uiHandler.removeCallbacksAndMessages(null)
        mediaHelper?.release()
    }

    /** The user calls the entry's caller back. */
    open fun onCallChanged(model: CallHistoryActionRequest) {
        CmmSIPCallManager.getInstance().makeCall(model.phoneNumber, model.displayName)
    }

    /** The user deleted the entry (model.deleted): it leaves the call history and the cover closes. */
    open fun onDeleteChanged(model: CallHistoryActionRequest) {
        if (model.deleted) {
            CallHistoryManager.getInstance().deleteVoicemail(model.voicemailId ?: model.id)
        }
        hideCoverContent()
    }

    /** The entry's spam verdict changed; with none left, its voicemail is marked not spam. */
    open fun onSpamChanged(model: CallHistoryActionRequest) {
        if (model.spamType == 0 && model.canMarkSpam) {
            CallHistoryManager.getInstance().markVoicemailNotSpam(model.voicemailId ?: model.id)
        }
    }

    /** The entry is shown anew: the content goes back to its top. */
    open fun onScrollRequested(model: CallHistoryActionRequest) {
        binding.svVoicemailExpandScroll.scrollTo(0, 0)
    }

    /**
     * The user confirmed removing the topic (intent id) from prioritization: it is no longer
     * selected for the voicemail filter, and the topics are shown again.
     */
    protected fun onRemoveTopicConfirm(id: String?, dialog: DialogInterface?, which: Int) {
        CmmSIPAICompanionManager.getInstance().setIntentSelected(id, false)
        pbxCallHistory?.let { bindInfo(it) }
    }

    /** Closes the cover that holds this content (or hides the content when no cover holds it). */
    fun hideCoverContent() {
        stopMedia()
        val cover = parent as? ListCoverView
        if (cover != null) {
            cover.dismissSmooth()
        } else {
            visibility = View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        onDetach(false)
        super.onDetachedFromWindow()
    }

    override fun onPlayStateChanged(isPlaying: Boolean) {
        if (isPlaying) {
            binding.btnToggle.showPause()
        } else {
            binding.btnToggle.showPlay()
        }
    }

    override fun onProgressChanged(positionMs: Int, durationMs: Int) {
        binding.seekBar.setmMax(durationMs.toFloat())
        binding.seekBar.setProgress(positionMs.toFloat())
        binding.tvProgressCurrent.text = DateUtils.formatElapsedTime(positionMs / 1000L)
        binding.tvProgressTotal.text = DateUtils.formatElapsedTime(durationMs / 1000L)
    }

    override fun onMediaError(message: String?) {
        binding.btnToggle.showPlay()
        if (!message.isNullOrEmpty()) {
            ToastUtils.show(message)
        }
    }
}
