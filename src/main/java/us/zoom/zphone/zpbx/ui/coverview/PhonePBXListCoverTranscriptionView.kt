/*
 * A FrameLayout that shows a call recording's transcript inside an expanded call-history row. It
 * switches between an IP-restriction panel, a loading/status panel and a capped-height transcript
 * list. bindCallHistory stores the CallHistoryActionRequest in the view's tag, registers three
 * listeners and calls initTranscript. Depending on the new-call-history flag, initTranscript reads
 * the status either from the request's recording item or from CallHistoryManager, then shows it or
 * requests it. Listener callbacks feed results back through updateTranscriptStatus, which sets the
 * panels and arms or cancels a main-thread retry message; release unregisters everything and drops
 * pending messages.
 */
package us.zoom.zphone.zpbx.ui.coverview

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.server.PhoneServerUtil
import us.zoom.zphone.utils.pbx.AsrEngineNames
import us.zoom.zphone.zpbx.CallHistoryManager
import us.zoom.zphone.zpbx.CmmRecordingTransTimelineBean
import us.zoom.zphone.zpbx.CmmRecordingTranscriptBean
import us.zoom.zphone.zpbx.CmmSIPRecordingItemBean
import us.zoom.zphone.zpbx.history.CallHistoryItem
import us.zoom.zphone.zpbx.history.CmmCallLogViewSinkUI
import us.zoom.zphone.zpbx.history.CmmPBXCallHistoryNewManager
import us.zoom.zphone.zpbx.history.CmmRecordingServiceSinkUI
import us.zoom.zphone.zpbx.server.ISIPCallRepositoryEventSinkListenerUI
import us.zoom.zphone.zpbx.ui.CallHistoryActionRequest
import us.zoom.zphone.zpbx.ui.ListCoverView
import us.zoom.zphone.zpbx.ui.TranscriptAdapter

/**
 * The JvmOverloads constructor lets the view be inflated from XML or built in code; init inflates
 * the layout, so every view field is set before any bind call.
 */
class PhonePBXListCoverTranscriptionView @JvmOverloads constructor(
    context: Context,
    attributeSet : AttributeSet? = null
) : FrameLayout(context, attributeSet) {
    companion object {
        private const val TAG = "PhonePBXListCoverViewTranscriptionFragment"

        /**
         * The only message code the handler handles: the timeout that fires after a status 2 has
         * been shown.
         */
        private const val MSG_WHAT_REFRESH : Int = 2
        private const val REFRESH_DELAY_MILLS: Long = 400
        /**
         * After status 2 is shown, the handler waits this long before re-requesting the
         * transcript.
         */
        private const val TIMEOUT_REFRESH_MILLS: Long = 15 * 1000

        /**
         * With the post-increment check in the handler, counts 0, 1 and 2 each send a re-request.
         * The fourth timeout sees 3 and shows failure, roughly 60 seconds after the first status
         * 2.
         */
        private const val REFRESH_MAX_TIMES = 3
    }

    private var transcriptPanel: View? = null
    private var transcriptLoadingPanel: View? = null

    private var transcriptRecycler: RecyclerView? = null
    private var loadingText: TextView? = null
    private var loadingProgress: ProgressBar? = null
    private var adapter: TranscriptAdapter? = null
    /**
     * Counts timeout-driven re-requests. Only release and the failure branch of the handler reset
     * it; neither bindCallHistory nor a successful transcript does.
     */
    private var retryCount = 0
    /**
     * Start time of each transcript line, indexed like the adapter's rows. highlightLine scans it
     * from the end, so it must be ascending.
     */
    private var startTimes = ArrayList<Long>()
    private var asrEngineText: TextView? = null

    private var restrictIpPanel: View? = null

    /**
     * Set by initTranscript and cleared on every bind; while null or empty, a fired retry message
     * does nothing.
     */
    private var recordingId: String? = null

    /**
     * Display maximum height of the recycleview, in pixels
     */
    private val maxHeight: Int = UiUtils.dpToPx(278f)
    /**
     * Width used for the EXACTLY measure in updateRecyclerHeight. The owner must set it before a
     * transcript is shown; at 0 the list is measured at zero width.
     */
    var maxWidth = 0

    /**
     * Told EXPAND_PHASE_CONTENT_CHANGED each time status 1 is applied, with the current
     * contentChanged value.
     */
    var coverViewExpandedCallback : ListCoverView.ExpandCallback? = null

    /**
     * Listener callbacks set this when a new transcript or language arrives.
     * updateTranscriptStatus consumes it and clears it at the end, so it affects only the next
     * status update.
     */
    private var contentChanged = false

    /**
     * Bound to the main looper, so the retry work and the view changes it makes run on the UI
     * thread.
     */
    private val handler : Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what) {
                MSG_WHAT_REFRESH -> {
                    // With no known recording, the message is dropped and nothing is re-armed.
                    if (recordingId.isNullOrEmpty()) {
                        return
                    }
                    // the count before this attempt decides whether another request is sent
                    if (retryCount++ < REFRESH_MAX_TIMES) {
                        if (PhoneConfig.isNewCallHistoryEnabled()) {
                            CmmPBXCallHistoryNewManager.getInstance().requestRecordingTranscript(recordingId)
                        } else {
                            // The old-history path uses isSharedWithLine(recordingId) as its
                            // re-request call, as the delayed post in initTranscript does.
                            CallHistoryManager.getInstance().isSharedWithLine(recordingId)
                        }
                        // Status 2 re-arms the 15-second message, which forms the retry chain.
                        updateTranscriptStatus(2, null)
                    } else {
                        // Resetting here gives a later timeout chain its full three re-requests.
                        retryCount = 0
                        removeMessages(MSG_WHAT_REFRESH)
                        transcriptLoadingPanel?.visibility = View.VISIBLE
                        loadingProgress?.visibility = View.GONE
                        loadingText?.text =
                            resources?.getString(R.string.zm_sip_transcribe_record_fail_183911)
                    }
                }
            }
        }
    }

    /**
     * Listener for the new call-history manager's recording service, added in bindCallHistory and
     * removed in release.
     */
    private val mRecordingListener: CmmRecordingServiceSinkUI.RecordingListenerAdapter = object :
        CmmRecordingServiceSinkUI.RecordingListenerAdapter() {
        override fun onRequestRecordingDone(
            recordingId: String?,
            errorCode: Int,
            item: CmmSIPRecordingItemBean?,
            remoteUrl: String?
        ) {
            LogHelper.e(
                TAG, "[OnRequestRecordingDone]. errorCode: "
                        + errorCode + ", mRecordingExItemID: " + this@PhonePBXListCoverTranscriptionView.recordingId
                        + ", recording.getId(): " + item?.id
            )
            // Only a successful result for the recording this view is waiting on is used.
            if (errorCode == 0 && item != null && item.id == this@PhonePBXListCoverTranscriptionView.recordingId) {
                val param = this@PhonePBXListCoverTranscriptionView.getCallHistory()
                param?.let {
                    // Storing the fetched item on the request lets the next initTranscript find a
                    // matching item and read its cached status instead of requesting again.
                    it.recordingItem = item
                    it.recordingPath = item.mediaFile
                    this@PhonePBXListCoverTranscriptionView.initTranscript(false)
                }
            }
        }

        override fun onRequestRecordingTranscriptDone(
            requestId: String?,
            result: Int,
            callId: String?,
            transcriptBean : CmmRecordingTranscriptBean?
        ) {
            // The sink passes the request id first and the call's id third; the recording
            // listeners are shared, so results for other calls are ignored.
            if (callId != this@PhonePBXListCoverTranscriptionView.getCallHistory()?.callId) {
                return
            }
            // A result of 1 carries a transcript, so the expand callback is told the content
            // changed.
            if (1 == result) {
                this@PhonePBXListCoverTranscriptionView.contentChanged = true
            }
            updateTranscriptStatus(result, transcriptBean)

            // Caching the status and bean on the item lets a later initTranscript(false) reuse
            // them without a new request.
            val param = this@PhonePBXListCoverTranscriptionView.getCallHistory()
            param?.let {
                it.recordingItem?.transcriptStatus = result
                it.recordingItem?.transcriptBean = transcriptBean
            }
        }

        override fun onRequestDoneForUpdateTranscript(
            result: Int,
            recordingId: String?,
            transLang: String?,
            forceRefresh: Boolean
        ) {
            LogHelper.d(TAG, "mPBXRecordingListener:OnRequestRecordingTranscriptDone result = $result")
            if (result == 0) { // success
                val param = this@PhonePBXListCoverTranscriptionView.getCallHistory()
                // Only an update for the bound recording counts; the new language is stored before
                // reloading.
                if(recordingId != null && recordingId == param?.recordingItem?.id) {
                    param.recordingItem?.transLang = transLang
                    this@PhonePBXListCoverTranscriptionView.contentChanged = true
                    // Passing true makes initTranscript treat the status as 0, which schedules a
                    // fresh transcript request 400 ms later instead of reusing the cached bean.
                    initTranscript(true)
                }
            }
        }
    }

    /**
     * Listener for CallHistoryManager, registered on every bind whatever the new-call-history flag
     * says.
     */
    private val compatibleRepositoryListener = object : ISIPCallRepositoryEventSinkListenerUI.SimpleListener() {
        override fun onRequestDoneForUpdateTranscript(
            result: Int,
            recordingId: String?,
            transLang: String?,
            forceRefresh: Boolean,
            transcriptionResult: Int
        ) {
            LogHelper.d(TAG, "mPBXRepositoryListener:OnRequestRecordingTranscriptDone result = $result, type = $transcriptionResult")
            // Reacts only when the request succeeded and the transcription result is 1; the
            // bound-recording check follows.
            if(result == 0 && transcriptionResult == 1) {
                val param = this@PhonePBXListCoverTranscriptionView.getCallHistory()
                if(recordingId != null && recordingId == param?.recordingItem?.id) {
                    param.recordingItem?.transLang = transLang
                    this@PhonePBXListCoverTranscriptionView.contentChanged = true
                    initTranscript(true)
                }
            }
        }

        override fun onMoreCallHistorySyncFinished(
            errorCodes: MutableList<String>?,
            recordingIds: MutableList<String>?,
            callIds: MutableList<String>?,
            finished: Boolean
        ) {
            super.onMoreCallHistorySyncFinished(errorCodes, recordingIds, callIds, finished)
            LogHelper.d(TAG, "mPBXRepositoryListener:OnMoreCallHistorySyncFinished")
            val param = this@PhonePBXListCoverTranscriptionView.getCallHistory()
            param?.let {
                // Runs when the synced call ids include this view's call and CallHistoryManager
                // holds a recording item for it with transcript status 0. It copies that item's
                // language and forces a reload.
                callIds?.forEach { callId ->
                    if(callId == it.callId) {
                        CallHistoryManager.getInstance().getRecordingItem(it.recordingItem?.id)?.takeIf {
                                recordingItem -> recordingItem.transcriptStatus == 0
                        }?.let { recordingItem ->
                            it.recordingItem?.transLang = recordingItem.transLang
                            this@PhonePBXListCoverTranscriptionView.contentChanged = true
                            initTranscript(true)
                        }
                    }
                }
            }
        }

        override fun onRequestRecordingTranscriptDone(
            result: Int,
            recordingId: String?,
            recordingTranscriptBean: CmmRecordingTranscriptBean?
        ) {
            // The flag is set before updateTranscriptStatus, so the callback it triggers sees
            // true.
            if (1 == result) {
                this@PhonePBXListCoverTranscriptionView.contentChanged = true
            }
            updateTranscriptStatus(result, recordingTranscriptBean)
        }
    }

    /**
     * Same pattern as the sync handler above, but it reads the recording from
     * CmmPBXCallHistoryNewManager by the request's recordingId.
     */
    private inner class CallLogViewListener : CmmCallLogViewSinkUI.NoOpListener() {
        override fun onCallLogViewUpdate(callHistoryItems: List<CallHistoryItem>) {
            super.onCallLogViewUpdate(callHistoryItems)
            LogHelper.d(TAG, "callLogViewSinkListener:onCallLogViewUpdate")
            val param = this@PhonePBXListCoverTranscriptionView.getCallHistory()
            param?.let {
                callHistoryItems?.forEach { callHistoryItem ->
                    if(callHistoryItem.callId == it.callId) {
                        CmmPBXCallHistoryNewManager.getInstance().getRecording(it.recordingId)?.takeIf {
                                // Only a recording whose transcript status is 0 triggers the
                                // language copy and forced reload.
                                recording -> recording.getTranscriptStatus() == 0
                        }?.let { recording ->
                            it.recordingItem?.transLang = recording.getTransLang()
                            this@PhonePBXListCoverTranscriptionView.contentChanged = true
                            initTranscript(true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Kept as one instance so release removes the same object that bindCallHistory added.
     */
    private val callLogListener = CallLogViewListener()

    /**
     * Sizes the transcript list to its content but no taller than maxHeight.
     */
    private fun updateRecyclerHeight() {
        transcriptRecycler?.let {
            // A height spec of 0 is UNSPECIFIED, so measuredHeight is the full content height at
            // maxWidth.
            it.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), 0)
            val params = it.layoutParams
            LogHelper.e(TAG, "bindView recyclerView.measuredHeight = ${it.measuredHeight}, maxHeight = $maxHeight")
            // For example, if maxHeight is 556 px, content of 800 px becomes 556 and content of
            // 300 px stays 300.
            params.height = it.measuredHeight.coerceAtMost(maxHeight)
            it.layoutParams = params
        }
    }

    /**
     * The bound request lives in the view's tag. Any other tag yields null, and every handler that
     * needs the request then does nothing.
     */
    private fun getCallHistory() : CallHistoryActionRequest? {
        return if(tag is CallHistoryActionRequest) (tag as CallHistoryActionRequest) else null
    }

    /**
     * Undoes bindCallHistory's registrations.
     */
    fun release() {
        CallHistoryManager.getInstance().removeListener(compatibleRepositoryListener)
        CmmPBXCallHistoryNewManager.getInstance().removeRecordingListener(mRecordingListener)
        CmmCallLogViewSinkUI.instance.removeListener(callLogListener)
        // Clears both the retry message and the delayed re-request runnable posted by
        // initTranscript.
        handler.removeCallbacksAndMessages(null)
        retryCount = 0
        startTimes.clear()
    }

    init {
        initViews()
    }

    private fun initViews() {
        LayoutInflater.from(context).inflate(
            R.layout.zm_sip_pbx_history_expand_item_transcription_view, this
        )
        transcriptLoadingPanel = findViewById(R.id.panelTranscriptLoading)
        transcriptPanel = findViewById(R.id.panelRecordingTranscript)
        loadingText = findViewById(R.id.tvTranscriptLoading)
        loadingProgress = findViewById(R.id.pbTranscriptLoadingProgress)
        transcriptRecycler = findViewById(R.id.recordingTranscript)
        asrEngineText = findViewById(R.id.tvAsrEngine)
        restrictIpPanel = findViewById(R.id.panelRestrictIp)
    }

    fun bindCallHistory(param: CallHistoryActionRequest) {
        // Listeners are added on every bind; release is what removes them.
        CallHistoryManager.getInstance().addListener(compatibleRepositoryListener)
        CmmPBXCallHistoryNewManager.getInstance().addRecordingListener(mRecordingListener)
        CmmCallLogViewSinkUI.instance.addListener(callLogListener)
        this.tag = param
        // Cleared so a retry message left from an earlier binding does nothing until
        // initTranscript sets the new id.
        recordingId = null
        loadingText?.text = context?.getString(R.string.zm_sip_transcribe_processing_61402)
        asrEngineText?.visibility = View.GONE
        transcriptPanel?.visibility = View.GONE
        val ipRestricted = PhoneServerUtil.isIpRestricted()
        // When IP-restricted, only the restriction panel shows and no transcript is requested.
        if (ipRestricted) {
            restrictIpPanel?.visibility = View.VISIBLE
            transcriptLoadingPanel?.visibility = View.GONE
        } else {
            restrictIpPanel?.visibility = View.GONE
            transcriptLoadingPanel?.visibility = View.VISIBLE
            initTranscript(false)
        }
    }

    private fun initTranscript(forceRefresh: Boolean) {
        var transcriptStatus: Int
        var transcriptBean: CmmRecordingTranscriptBean? = null
        // Without a bound request, the loading panel keeps whatever it showed.
        val param = this.getCallHistory() ?: return

        if (PhoneConfig.isNewCallHistoryEnabled()) {
            // New path: without a recordingId this returns, leaving the processing text from
            // bindCallHistory on screen.
            recordingId = param.recordingId ?: return
            val recordingItem = param.recordingItem
            // A missing item, or one for another recording, triggers requests for both the
            // recording and its transcript. onRequestRecordingDone later stores the item and calls
            // back in here.
            if(recordingItem == null || recordingItem.id != recordingId) {
                CmmPBXCallHistoryNewManager.getInstance().requestRecording(recordingId, param.callId)
                CmmPBXCallHistoryNewManager.getInstance().requestRecordingTranscript(recordingId)
                // Shows processing and arms the 15-second retry timeout.
                updateTranscriptStatus(2, null)
                return
            }
            // A forced refresh ignores the cached status and bean, so the transcript is fetched
            // again.
            if(forceRefresh) {
                transcriptStatus      = 0
                transcriptBean        = null
            } else {
                transcriptStatus      = recordingItem.transcriptStatus
                transcriptBean        = recordingItem.transcriptBean
            }
        } else {
            // Old path: the request's callId is passed to getCallHistoryItemByNumber. A missing
            // item, recording or id at any step returns without changing the view.
            val callHistoryItem = CallHistoryManager.getInstance().getCallHistoryItemByNumber(param.callId) ?: return
            val sipCallInfo = callHistoryItem.recordingItem ?: return
            val recordID = sipCallInfo.id ?: return
            recordingId = recordID
            val recordingItem = CallHistoryManager.getInstance().getRecordingItem(recordingId) ?: return
            transcriptStatus = recordingItem.transcriptStatus
            transcriptBean   = recordingItem.transcriptBean
        }

        LogHelper.d(TAG, "initTranscript[forceRefresh = $forceRefresh]: transcriptStatus = $transcriptStatus")
        // Status 1 shows the cached transcript right away.
        if(1 == transcriptStatus) {
            updateTranscriptStatus(transcriptStatus, transcriptBean)
        } else if (transcriptStatus == 0 || transcriptStatus == 3 || transcriptStatus == 4) {
            handler.postDelayed({
                if (PhoneConfig.isNewCallHistoryEnabled()) {
                    CmmPBXCallHistoryNewManager.getInstance().requestRecordingTranscript(recordingId)
                } else {
                    CallHistoryManager.getInstance().isSharedWithLine(recordingId)
                }
            }, REFRESH_DELAY_MILLS)
            updateTranscriptStatus(7, null)
        } else {
            // Other statuses are shown as they are; status 2 arms the retry timeout.
            updateTranscriptStatus(transcriptStatus, null)
        }
    }

    private fun showRecordingTranscript(transcriptBean: CmmRecordingTranscriptBean) {
        // clear the speaker names of a line whose speaker is the same as the previous line's
        for (i in transcriptBean.lines.size - 1 downTo 1) {
            val line = transcriptBean.lines[i] as CmmRecordingTransTimelineBean
            if(line.sameSpeaker(transcriptBean.lines[i - 1] as CmmRecordingTransTimelineBean)) {
                line.userNames.clear()
            }
        }

        transcriptRecycler?.apply {
            // A fresh layout manager and adapter are made on each call. The adapter is also kept
            // in the field for highlightLine.
            layoutManager = LinearLayoutManager(context)
            adapter = TranscriptAdapter(context, transcriptBean.lines, this).also {
                this@PhonePBXListCoverTranscriptionView.adapter = it
            }
            // Measured after the adapter is set, so the height includes the new rows.
            updateRecyclerHeight()
        }
        // Copied so that later changes to the bean's list do not affect highlighting.
        startTimes = ArrayList(transcriptBean.startTimes)

        asrEngineText?.apply {
            val display = AsrEngineNames.getDisplayName(transcriptBean.asrEngineType)
            // With no display name for the engine type, the powered-by label stays hidden.
            if(StringUtils.isEmptyOrNull(display)) {
                visibility = View.GONE
                text = null
            } else {
                visibility = View.VISIBLE
                text = context.getString(R.string.zm_powered_by_321270, display)
            }
        }
        LogHelper.e(TAG, "[showRecordingTranscript]mRecordingTransTimelineStartTimes.size:${startTimes.size}")
    }

    fun highlightLine(elapse: Int) {
        // Highlights the last line whose start time is at or before elapse. For example, start
        // times [0, 4000, 9000] with elapse 5000 pick index 1. An elapse before the first start
        // time, or an empty list, highlights nothing.
        for (i in startTimes.size - 1 downTo 0) {
            if (startTimes[i] <= elapse) {
                adapter?.highlightPosition(i)
                return
            }
        }
    }

    /**
     * Maps a transcript status to panel visibility, spinner and message text.
     */
    private fun updateTranscriptStatus(transcriptStatus : Int, transcriptBean : CmmRecordingTranscriptBean?) {
        // Hidden on each update; only the status 1 path through showRecordingTranscript can show
        // it again.
        asrEngineText?.visibility = View.GONE
        if (1 == transcriptStatus) {
            // A transcript has arrived, so the pending timeout is cancelled.
            handler.removeMessages(MSG_WHAT_REFRESH)
            transcriptPanel?.visibility = View.VISIBLE
            transcriptLoadingPanel?.visibility = View.GONE
            transcriptBean?.let {
                showRecordingTranscript(it)
            }
            // Called for status 1 even when the bean is null.
            coverViewExpandedCallback?.onPhaseChanged(ExpandPhase.EXPAND_PHASE_CONTENT_CHANGED, contentChanged)
        } else if (2 == transcriptStatus) {
            // Status 2 arms the timeout whose handler re-requests the transcript.
            handler.sendEmptyMessageDelayed(MSG_WHAT_REFRESH, TIMEOUT_REFRESH_MILLS)
            transcriptPanel?.visibility = View.GONE
            transcriptLoadingPanel?.visibility = View.VISIBLE
            loadingProgress?.visibility = View.VISIBLE
            loadingText?.text = context?.getString(R.string.zm_sip_transcribe_processing_61402)
        } else if (7 != transcriptStatus && 0 != transcriptStatus) {
            handler.removeMessages(MSG_WHAT_REFRESH)
            transcriptPanel?.visibility = View.GONE
            transcriptLoadingPanel?.visibility = View.VISIBLE
            loadingProgress?.visibility = View.GONE
            if (transcriptStatus == 3) {
                loadingText?.text = context?.getString(R.string.zm_sip_transcribe_network_error_148094)
            } else if (transcriptStatus == 4 || transcriptStatus == 5) {
                loadingText?.text = context?.getString(R.string.zm_sip_transcribe_record_fail_148094)
            } else if (transcriptStatus == 6) {
                loadingText?.text = context?.getString(R.string.zm_recording_transcript_admin_disable_148094)
            }
        } else {
            // Statuses 0 and 7 show processing without arming the timeout.
            transcriptLoadingPanel?.visibility = View.VISIBLE
            transcriptPanel?.visibility = View.GONE
            loadingProgress?.visibility = View.VISIBLE
            loadingText?.text = context?.getString(R.string.zm_sip_transcribe_processing_61402)
        }
        // Cleared last, so the next update reports false unless a listener sets the flag again
        // first.
        contentChanged = false
    }
}
