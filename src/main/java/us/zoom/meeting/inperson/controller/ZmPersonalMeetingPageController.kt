/*
 * Runs a face-to-face meeting page. It turns conference callbacks and caption messages from the
 * ZmPersonalMeetingMgr api into StateFlows that a Compose UI collects, and it turns UI clicks back
 * into api calls. Status codes arrive through onConfStatusChanged and onUserStatusChanged, which
 * route to handlers that rebuild the status bar, the bottom toolbar and the floating header.
 * Caption protos arrive as bytes and are grouped into speaker and content rows in the items list,
 * then published after mergeContentItems joins close chunks. The handlers share loadedCount, the
 * paused flag read by both the timer loop and the pause buttons, and lidStatus. processConfReady
 * starts the topic, recording and timer, and onClear cancels the jobs and empties the lists.
 */
package us.zoom.meeting.inperson.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.fragment.app.FragmentActivity
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.view.AvatarView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingdef.ltt.ZmLiveTranscriptMessage
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingInfoAccessor
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.AccessibilityUtils
import us.zoom.libtools.utils.ActivityUtils
import us.zoom.libtools.utils.AppVersionUtil
import us.zoom.libtools.utils.BroadcastUtils
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.libtools.utils.PermissionUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.UiUtils
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.meeting.inperson.data.MessageItem
import us.zoom.meeting.inperson.data.ToolbarItem
import us.zoom.meeting.inperson.data.ZmLidStatus
import us.zoom.meeting.inperson.data.ZmRecordingActionType
import us.zoom.meeting.inperson.data.ZmRecoringControlBarItem
import us.zoom.meeting.inperson.data.ZmStatusBarItem
import us.zoom.meeting.inperson.data.ZmToolbarBtnItem
import us.zoom.meeting.inperson.data.ZmUserConfirmStartArchiveItem
import us.zoom.meeting.inperson.ui.PermissionRequestCodes
import us.zoom.meeting.inperson.ui.ZmFloatingWaveView
import us.zoom.telemetry.jni.TelemetryHelper
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.utils.TimeFormatUtils
import us.zoom.videomeetings.R

/**
 * appContext backs the overridden context property. meetingInfoAccessor is read only in
 * processConfReady, to check that the current conference is face-to-face before anything is set
 * up.
 */
class ZmPersonalMeetingPageController(
    private val appContext: Context,
    private val meetingInfoAccessor: MeetingInfoAccessor,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmPersonalMeetingPageController"
        /**
         * Passed to startActivityForResult for the overlay settings screen; onActivityResult acts
         * only on results that carry this code.
         */
        private const val OVERLAY_REQUEST_CODE = 1
        /**
         * One threshold serves two opposite tests on the unscaled message timestamps.
         * isTimeLabelVisible starts a new speaker header when the gap is at least this value, and
         * canMerge joins content chunks when the gap is below it.
         */
        private const val TIME_THRESHOLD_MS = 300L
    }

    private var isActive: Boolean = false
    /**
     * Set by markOverlayRequested and consumed by the next onActivityResumed, which may show the
     * floating page and then always resets the flag.
     */
    private var overlayRequested: Boolean = false
    /**
     * Stays false until processConfReady runs. While it is false, getMeetingTopicOrNull returns
     * null, so buildTopic falls back to the default title string.
     */
    private var topicFromMeeting: Boolean = false
    /**
     * Snapshot of isPausedNow taken by togglePauseForPhoneCall. checkActivePhoneCall toggles again
     * only when the current paused state differs from this snapshot and the api reports an active
     * call.
     */
    private var wasPausedBeforeCall: Boolean = false
    /**
     * True while the contacts UI for a speaker rename is open. It stops onActivityResumed and
     * onActivityHomeOrPip from showing the floating page or PiP. It is cleared on activity pause,
     * or 1 s after updateSpeakername.
     */
    private var isRenaming: Boolean = false
    /**
     * Number of api caption messages already pulled into items. loadNewItems asks the api for
     * messages from this index up to the current count.
     */
    private var loadedCount: Int = 0
    /**
     * Message id recorded by onRenameClicked; updateSpeakername sends the new name for this id.
     * Nothing here clears it after a rename.
     */
    private var renamingMsgId: String? = null
    /**
     * Elapsed meeting seconds. startF2FTimer does not reset it, so after a pause and a resume the
     * count continues from where it stopped.
     */
    private var timerSeconds: Long = 0L
    private var timerJob: Job? = null
    private var homePressJob: Job? = null

    /**
     * Loading indicator flag. It starts true and is cleared by markStarted, either from
     * processConfReady or by the 10 s fallback in autoDismissLoadingUI.
     */
    private val _startPending = MutableStateFlow(true)
    private val startPendingFlow: StateFlow<Boolean> = _startPending

    private val _appStartedState = MutableStateFlow(false)
    private val appStartedFlow: StateFlow<Boolean> = _appStartedState

    private val _liveTranscriptState = MutableStateFlow(false)
    private val liveTranscriptFlow: StateFlow<Boolean> = _liveTranscriptState

    /**
     * Defaults to true and is refreshed from the SDK in markAppStarted. It is exposed as a
     * MutableStateFlow, so the UI can also write it.
     */
    private val _speakerTagEnabledState = MutableStateFlow(true)
    private val speakerTagEnabledFlowState: MutableStateFlow<Boolean> = _speakerTagEnabledState

    /**
     * Holds the merged view of items that the UI renders; the raw items list is never exposed
     * directly.
     */
    private val _itemsState = MutableStateFlow(emptyList<MessageItem>())
    private val itemsFlow: StateFlow<List<MessageItem>> = _itemsState

    private val _statusBarItemsState = MutableStateFlow(emptyList<ZmStatusBarItem>())
    private val statusBarItemsFlow: StateFlow<List<ZmStatusBarItem>> = _statusBarItemsState

    /**
     * One-shot request flag: doneClicked sets it and the UI resets it with clearDoneRequested. The
     * delete flag below follows the same pattern.
     */
    private val _doneRequested = MutableStateFlow(false)
    private val doneRequestedFlow: StateFlow<Boolean> = _doneRequested

    private val _deleteRequested = MutableStateFlow(false)
    private val deleteRequestedFlow: StateFlow<Boolean> = _deleteRequested

    /**
     * True only during the 2 s window in prepairEndMeeting, between the end request and the api's
     * endMeeting call.
     */
    private val _endMeetingRequested = MutableStateFlow(false)
    private val endMeetingRequestedFlow: StateFlow<Boolean> = _endMeetingRequested

    /**
     * Set by deleteMeeting and cleared by OnReqDeleteAICompanionAssetsResuleReceived once the
     * asset deletion result arrives.
     */
    private val _endMeetingPending = MutableStateFlow(false)
    private val endMeetingPendingFlow: StateFlow<Boolean> = _endMeetingPending

    private val _recordingActive = MutableStateFlow(false)
    private val recordingActiveFlow: StateFlow<Boolean> = _recordingActive

    /**
     * Latches to true the first time a recording status change finds a recording in progress, and
     * nothing here resets it. Until then buildRecordingStatusItem shows no recording entry. Its
     * value is also passed to the api's pause and resume calls.
     */
    private var isRecordingEverStarted: Boolean = false

    /**
     * Waveform window of 50 voice samples, all starting at 1. updateVoiceLevel drops the oldest
     * sample and appends one, so the length stays at 50 until resetState empties the list.
     */
    private val _timerTickState = MutableStateFlow<List<Int>>(List(50) { 1 })
    private val timerTickFlow: StateFlow<List<Int>> = _timerTickState

    private val _timerSecondsState = MutableStateFlow(0L)
    private val timerSecondsFlow: StateFlow<Long> = _timerSecondsState

    /**
     * Local paused flag. The timer loop exits as soon as it is true, and isPausedNow and
     * isPausedFlagFalse compare it with the api's own paused state.
     */
    private val _pausedState = MutableStateFlow(false)
    private val pausedFlow: StateFlow<Boolean> = _pausedState

    /**
     * Set by processConfReady. updateVoiceLevel ignores samples until it is true, and the header
     * shows it.
     */
    private val _confReadyState = MutableStateFlow(false)
    private val confReadyFlow: StateFlow<Boolean> = _confReadyState

    /**
     * rebuildStatusBar always sets this true; toggleStatusBar is the only place that hides the
     * bar.
     */
    private val _statusBarVisibleState = MutableStateFlow(false)
    var statusBarVisibleFlow: StateFlow<Boolean> = _statusBarVisibleState

    /**
     * Holds one of three forms: DefaultItem, MiniItem or RecordingItem. queryAndUpdateStatus
     * rebuilds whichever form is current. It is declared after _pausedState because
     * buildToolbarState reads that flow during construction.
     */
    private val _toolbarState = MutableStateFlow<ToolbarItem>(buildToolbarState())
    private val toolbarFlow: StateFlow<ToolbarItem> = _toolbarState

    /**
     * The initial buildHeaderState reads _timerSecondsState, _confReadyState, _timerTickState and
     * _pausedState, so these must stay declared above this line or construction reads fields that
     * are not yet set.
     */
    private val _headerState = MutableStateFlow(buildHeaderState())
    private val headerFlow: StateFlow<ToolbarItem.FloatingItem> = _headerState

    private val _topicState = MutableStateFlow("")
    private val topicFlow: StateFlow<String> = _topicState

    private val _connectionErrorState = MutableStateFlow(false)
    private val connectionErrorFlow: StateFlow<Boolean> = _connectionErrorState

    private val _leaveCompleteState = MutableStateFlow(false)
    private val leaveCompleteFlow: StateFlow<Boolean> = _leaveCompleteState

    /**
     * Empty item until OnUserConfirmStartArchive posts the title and description the UI should
     * show.
     */
    private val _archiveConfirmState = MutableStateFlow(ZmUserConfirmStartArchiveItem())
    private val archiveConfirmFlow: StateFlow<ZmUserConfirmStartArchiveItem> = _archiveConfirmState

    /**
     * Set by markStatusChanged when status codes 272 to 274 arrive; nothing in this class resets
     * it.
     */
    private val _recordingRequestedState = MutableStateFlow(false)
    private val recordingRequestedFlow: StateFlow<Boolean> = _recordingRequestedState

    /**
     * Turned on by status code 83 and never turned off here.
     */
    private val _aiCompanionState = MutableStateFlow(false)
    private val aiCompanionFlow: StateFlow<Boolean> = _aiCompanionState

    /**
     * True while the detected-language coach mark should be shown. OnASRIdentifiedSpeakingLanguage
     * sets it once per lidStatus; dismissCoachMark clears it.
     */
    private val _languageDetectState = MutableStateFlow(false)
    private val languageDetectFlow: StateFlow<Boolean> = _languageDetectState

    private val _showMoreMenuState = MutableStateFlow(false)
    private val showMoreMenuFlow: StateFlow<Boolean> = _showMoreMenuState

    private val _showEditTopicState = MutableStateFlow(false)
    private val showEditTopicFlow: StateFlow<Boolean> = _showEditTopicState

    private val _userScrollState = MutableStateFlow(false)
    private val userScrollFlow: MutableStateFlow<Boolean> = _userScrollState

    /**
     * Read when the controller is built and again in processConfReady. It defaults to true when no
     * api exists. Speaker items built while it is true get the rename affordance and the rename
     * accessibility label.
     */
    private var isOfflineTranscriptEnabled: Boolean = isOfflineEnabled()
    /**
     * Raw rows in display order. Each caption message adds one ContentItem, optionally preceded by
     * a speaker header row that carries the same message id.
     */
    private val items: MutableList<MessageItem> = mutableListOf()
    private var renamingPos: Int = -1
    /**
     * Built during construction, with this controller as its owner. Showing, dismissing and
     * releasing it all go through ZmPersonalMeetingMgr.runOnMainThread.
     */
    private val floatingWaveView: ZmFloatingWaveView = ZmFloatingWaveView(context, this)
    /**
     * Replaced through copy, never mutated. misMatch makes the status bar show the language item,
     * and isAsrIdentifiedSpeakingLanguageDlgAutoShowed makes the coach mark pop up by itself only
     * once.
     */
    private var lidStatus: ZmLidStatus = ZmLidStatus()

    /**
     * Every change to items must be followed by this call, or the UI keeps showing the previous
     * merged list.
     */
    private fun updateItemsState() {
        _itemsState.value = mergeContentItems(items)
    }

    /**
     * The order matters: status entries first, then newly loaded captions, then the toolbar, which
     * reads the recording state the api has just reported.
     */
    private fun refreshStatusAndItems() {
        rebuildStatusBar()
        loadNewItems()
        updateBottomBar()
    }

    private fun clearEndMeetingPending() {
        _endMeetingPending.value = false
    }

    private fun onConfReconnect() {
        ZmPersonalMeetingMgr.getApi()?.OnConfReconnect()
    }

    /**
     * Fallback for a conference-ready event that never arrives: the loading UI clears after 10 s
     * anyway. If processConfReady already ran, markStarted only writes false again.
     */
    private fun autoDismissLoadingUI() {
        clearScope.launch(Dispatchers.Main) {
            delay(10000L)
            markStarted()
        }
    }

    private fun canDeleteF2FMeeting(): Boolean {
        return ZmPersonalMeetingMgr.getApi()?.canDeleteF2FMeeting() ?: false
    }

    private fun startRecordingIfAllowed() {
        val api = ZmPersonalMeetingMgr.getApi()
        if (api != null && canRecord()) {
            api.startRecording()
        }
    }

    /**
     * True only when the api and the local flag both say paused. With no api, the meeting counts
     * as not paused.
     */
    private fun isPausedNow(): Boolean {
        val api = ZmPersonalMeetingMgr.getApi()
        return api != null && api.isPaused() && _pausedState.value
    }

    /**
     * Catches a mismatch: the local flag says paused but the api does not. The pause handlers
     * return early in this case, and buildLeftItem shows a disabled resume button.
     */
    private fun isPausedFlagFalse(): Boolean {
        val api = ZmPersonalMeetingMgr.getApi()
        return api != null && !api.isPaused() && _pausedState.value
    }

    private fun canRecord(): Boolean {
        return true
    }

    private fun markStatusChanged() {
        _recordingRequestedState.value = true
    }

    private fun isRecordingInProgress(): Boolean {
        return ZmPersonalMeetingMgr.getApi()?.isRecordingInProgress() ?: false
    }

    /**
     * Clears both the raw rows and the published list and resets loadedCount, so a later load
     * starts again from message 0. It also empties the waveform window.
     */
    private fun resetState() {
        _itemsState.value = emptyList()
        _timerTickState.value = emptyList()
        items.clear()
        loadedCount = 0
    }

    private fun isRecordingOn(): Boolean {
        return ZmPersonalMeetingMgr.getApi()?.theMeetingisBeingRecording() ?: false
    }

    /**
     * The delete button is present only when the api allows deletion. The left button uses its
     * full-size callback, onPauseClick, and the done button raises the done flag.
     */
    private fun buildToolbarState(): ToolbarItem.DefaultItem {
        return ToolbarItem.DefaultItem(
            isRecordingInProgress(),
            deleteItemAction(),
            buildLeftItem(false),
            ZmToolbarBtnItem(
                R.drawable.zm_ic_done_vector,
                R.string.zm_btn_done_43757,
                true,
                R.string.zm_btn_done_43757,
            ) { doneClicked() },
        )
    }

    /**
     * Loads only the messages past loadedCount. loadedCount advances only when the api returns
     * something, so an empty or null result retries the same range next time. For example, with 5
     * already loaded and a count of 8, loadItems(5, 8) is called, the three messages are grouped,
     * and loadedCount becomes 8.
     */
    private fun loadNewItems() {
        val infoMgr = ZmPersonalMeetingMgr.getApi() ?: return
        val count = infoMgr.getCloseCaptionMessageCount()
        LogHelper.info(TAG, "before loadNewItems: count = $count, endPos = $loadedCount, data.size = ${items.size}")
        val ccMessages = ZmPersonalMeetingMgr.getApi()?.loadItems(loadedCount, count)
        if (ccMessages != null && ccMessages.isNotEmpty()) {
            groupMessages(ccMessages)
            updateItemsState()
            loadedCount = count
        }
        LogHelper.info(TAG, "loadNewItems: count = $count, endPos = $loadedCount, data.size = ${items.size}")
    }

    private fun onAudioReady() {
        ZmPersonalMeetingMgr.getApi()?.onAudioReady()
    }

    private fun markStarted() {
        _startPending.value = false
    }

    private fun showRecordingBar() {
        showRecordingBottomBar()
    }

    internal fun doneClicked() {
        LogHelper.info(TAG, "onDoneClicked: ")
        _doneRequested.value = true
    }

    private fun enableSpeakerTag() {
        LogHelper.info(TAG, "enableSpeakerTag: ")
        MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingFeatureAccessor.setSpeakerTagEnabled(
            MeetingSdkMgr.INSTANCE.serviceContainer.meeting.curConfInstInfo,
            0L,
            true,
        )
    }

    private fun buildHeaderState(): ToolbarItem.FloatingItem {
        return ToolbarItem.FloatingItem(
            isRecordingOn(),
            buildTopic(),
            _timerSecondsState.value,
            _confReadyState.value,
            _timerTickState.value,
            R.string.zm_accessibility_text_f2f_meeting_pip_930838,
            buildLeftItem(false),
        )
    }

    private fun onLeaveComplete() {
        LogHelper.info(TAG, "onLeaveComplete: ")
        _leaveCompleteState.value = true
        ZmPersonalMeetingMgr.getApi()?.leaveComplete()
    }

    internal fun onMiniBarExpanded() {
        TelemetryHelper.getInstance().sendClientInteract(383, 64, 177, 212, 28)
        updateBottomBar()
    }

    /**
     * Type codes mean different things in the two modes. With multi-language transcription, 2 and
     * 3 update a row, 4 removes one and 6 reloads everything. Without it, 2 updates and 3 removes.
     * In both modes 1 loads new messages. Other codes, and messages without a ccMessage, are
     * ignored.
     */
    private fun onLTTTextMessageReceived(lttMessage: ZmLiveTranscriptMessage?) {
        if (lttMessage == null) return
        val message = lttMessage.ccMessage ?: return
        val api = ZmPersonalMeetingMgr.getApi() ?: return
        val operType = lttMessage.type
        if (api.isMultiLanguageTranscriptionEnabled()) {
            when (operType) {
                1 -> loadNewItems()
                2, 3 -> updateLttItem(message)
                4 -> removeLttItem(message)
                6 -> {
                    LogHelper.info(TAG, "onLTTTextMessageReceived: ZRSpeakerID updated")
                    reloadMsg()
                }
            }
        } else {
            when (operType) {
                1 -> loadNewItems()
                2 -> updateLttItem(message)
                3 -> removeLttItem(message)
            }
        }
    }

    /**
     * Searches from the end, where recent rows are, and removes only the first row whose id
     * matches, ignoring case. A speaker header shares its message's id but sits before the content
     * row, so the content row is the one removed.
     */
    private fun removeLttItem(message: ConfAppProtos.CCMessage) {
        for (index in items.indices.reversed()) {
            val item = items[index]
            if (message.id.equals(item.id, ignoreCase = true)) {
                items.removeAt(index)
                // Keeps loadedCount in step with the row that was just dropped, so the next
                // loadNewItems window starts one message earlier.
                loadedCount--
                break
            }
        }
        updateItemsState()
    }

    /**
     * Replaces the newest row whose id matches with a fresh row of the same kind, built from the
     * updated message. When the builder returns null for a speaker row, the old row stays. The
     * list is published only when a match is found.
     */
    private fun updateLttItem(message: ConfAppProtos.CCMessage) {
        LogHelper.info(TAG, "onLTTTextMessageReceived: data.size = ${items.size}")
        for (index in items.indices.reversed()) {
            val item = items[index]
            if (message.id.equals(item.id, ignoreCase = true)) {
                when (item) {
                    is MessageItem.DefaultSpeakerItem -> {
                        val replacement = createDefaultSpeakerItem(message)
                        if (replacement != null) items[index] = replacement
                    }
                    is MessageItem.UnknownSpeakerItem -> {
                        val replacement = createUnknownItem(message)
                        if (replacement != null) items[index] = replacement
                    }
                    is MessageItem.ContentItem -> {
                        items[index] = createContentItem(message)
                        val api = ZmPersonalMeetingMgr.getApi()
                        if (api != null) {
                            val name = api.getNameByMsg(message.id, message.speakerId)
                            LogHelper.info(TAG, "onLTTTextMessageReceived: $name")
                        }
                    }
                }
                updateItemsState()
                return
            }
            LogHelper.info(TAG, "onLTTTextMessageReceived: newMsg.id = ${message.id}, item.id = ${item.id}")
        }
        // No row carries this id, so the message is treated as new and pulled in through the
        // normal load path.
        loadNewItems()
    }

    /**
     * Always returns an entry, so the status bar never comes out empty. Only the enabled flag and
     * the label change with isAICON.
     */
    private fun buildAicItem(): ZmStatusBarItem {
        val api = ZmPersonalMeetingMgr.getApi()
        if (api != null && api.isAICON()) {
            return ZmStatusBarItem(
                R.drawable.zm_ic_status_aic_vector,
                R.string.zm_meeting_voice_recording_aic_on_ax_930838,
                true,
            ) { }
        }
        LogHelper.info(TAG, "getAICItem: AICOFF")
        return ZmStatusBarItem(
            R.drawable.zm_ic_status_aic_vector,
            R.string.zm_meeting_voice_recording_aic_off_ax_893176,
            false,
        ) { }
    }

    /**
     * Each message is compared with the previous message in the batch; the first one is compared
     * with the last existing row. A header row is added when the speaker changes or the time gap
     * reaches TIME_THRESHOLD_MS. Example with items empty: A(t=100) gets a header; B(t=150, same
     * user) does not, because the gap of 50 is under 300; C(t=500) does, because the gap of 350 is
     * 300 or more.
     */
    private fun groupMessages(messages: List<ConfAppProtos.CCMessage>) {
        val api = ZmPersonalMeetingMgr.getApi() ?: return
        messages.forEachIndexed { index, message ->
            val sameUserAsPrevious = if (index >= 1) {
                api.isSameUser(messages[index - 1].id, message.id)
            } else if (items.isNotEmpty()) {
                api.isSameUser(items.last().id, message.id)
            } else false
            val timeLabelVisible = if (index >= 1) {
                isTimeLabelVisible(messages[index - 1].time, message.time)
            } else if (items.isNotEmpty()) {
                isTimeLabelVisible(items.last().timestamp, message.time)
            } else true
            // Speakers whose tag can be edited get a DefaultSpeakerItem header. Others get an
            // UnknownSpeakerItem header unless the api says their name should be hidden. A null
            // from either builder just skips the header.
            if (!sameUserAsPrevious || timeLabelVisible) {
                LogHelper.info(TAG, "groupItems: id = ${message.id}, content = ${message.content}")
                if (api.canEditSpeakerTag(message.id)) {
                    val item = createDefaultSpeakerItem(message)
                    if (item != null) items.add(item)
                } else if (!api.isUnknownSpeakerAndShouldHideName(message.id)) {
                    val item = createUnknownItem(message)
                    if (item != null) items.add(item)
                }
            }
            // The content row is added whether or not a header was added, so every message yields
            // exactly one ContentItem.
            items.add(createContentItem(message))
        }
    }

    /**
     * Returns null when the api, the avatar parameters or the name is missing, and callers then
     * skip or keep the row. The visible name stays the api's name; only contentDescription
     * switches to the localized unknown-speaker label.
     */
    private fun createUnknownItem(message: ConfAppProtos.CCMessage): MessageItem.UnknownSpeakerItem? {
        val api = ZmPersonalMeetingMgr.getApi() ?: return null
        val avatar = api.getAvatarParamsByMsg(message.id, message.speakerId, false) ?: return null
        val apiName = ZmPersonalMeetingMgr.getApi() ?: return null
        var name = apiName.getNameByMsg(message.id, message.speakerId) ?: return null
        LogHelper.info(TAG, "createUnknownItemFromMsg: avatarParams: $avatar, name: $name")
        avatar.setName(name, name)
        // message.time is multiplied by 1000 only for formatting. item.timestamp keeps the unscaled
        // value that the grouping and merge thresholds compare.
        val item = MessageItem.UnknownSpeakerItem(avatar, name, TimeFormatUtils.formatShortTime(message.time * 1000L)!!)
        item.speakerId = message.speakerId
        item.id = message.id
        item.timestamp = message.time
        val unknownApi = ZmPersonalMeetingMgr.getApi()
        if (unknownApi != null && unknownApi.isUnknownSpeaker(message.id)) {
            name = context.getString(R.string.zm_f2f_unknown_speaker_item_ax_949339)
        }
        item.contentDescription = name
        return item
    }

    /**
     * Each recording-bar action calls the api and then collapses the toolbar to its mini form; the
     * resume, start and stop variants below do the same.
     */
    internal fun pauseRecordingAndRefresh() {
        ZmPersonalMeetingMgr.getApi()?.pauseRecording()
        showMiniBottomBar()
    }

    /**
     * A space is left out only when the first chunk has no closing . ? or ! and the second starts
     * with , . ? or !. Examples: "hello" and ", world" become "hello, world"; "hello" and "world"
     * become "hello world"; "Done." and ".x" become "Done. .x".
     */
    private fun joinContent(previous: String, next: String): String {
        val first = previous.trim()
        val second = next.trim()
        if (!first.endsWith(".") && !first.endsWith("?") && !first.endsWith("!")) {
            if (!second.startsWith(",") && !second.startsWith(".") && !second.startsWith("?") && !second.startsWith("!")) {
                return "$first $second"
            }
            return first + second
        }
        return "$first $second"
    }

    internal fun resumeRecordingAndRefresh() {
        ZmPersonalMeetingMgr.getApi()?.resumeRecording()
        showMiniBottomBar()
    }

    internal fun startRecordingAndRefresh() {
        ZmPersonalMeetingMgr.getApi()?.startRecording()
        showMiniBottomBar()
    }

    /**
     * Must run on the main thread. It opens the overlay settings screen for this package, only if
     * some activity can handle the intent. A failure to launch is logged, and the result comes
     * back through onActivityResult with OVERLAY_REQUEST_CODE.
     */
    private fun requestOverlayPermission(context: Activity) {
        AppVersionUtil.assertMainThread("requestDrawOverlaysPermission")
        val intent = Intent(
            "android.settings.action.MANAGE_OVERLAY_PERMISSION",
            Uri.parse("package:" + AppVersionUtil.getPackageName(context)),
        )
        if (BroadcastUtils.isIntentAvailable(context, intent)) {
            try {
                ActivityUtils.startActivityForResult(context, intent, OVERLAY_REQUEST_CODE)
            } catch (e: Exception) {
                LogHelper.info(TAG, "requestDrawOverlaysPermission: e = $e")
            }
        }
    }

    internal fun stopRecordingAndRefresh() {
        ZmPersonalMeetingMgr.getApi()?.stopRecording()
        showMiniBottomBar()
    }

    /** Stops the meeting's voice recording. */
    fun disableVoiceRecorder() {
        stopRecordingAndRefresh()
    }

    private fun deleteItemAction(): ZmToolbarBtnItem? {
        if (canDeleteF2FMeeting()) {
            return ZmToolbarBtnItem(
                R.drawable.zm_ic_delete_vector,
                R.string.zm_lbl_delete,
                true,
                R.string.zm_lbl_delete,
            ) { deleteClicked() }
        }
        return null
    }

    /**
     * Defaults to true when no api exists.
     */
    private fun isOfflineEnabled(): Boolean {
        return ZmPersonalMeetingMgr.getApi()?.isEnableF2FOfflineTranscript() ?: true
    }

    /**
     * A conference that is not face-to-face tears down the manager and skips all setup.
     * topicFromMeeting is set before buildTopic so the real topic is read. _confReadyState is set
     * before updateHeaderState so the header shows the ready state. Recording is requested before
     * refreshStatusAndItems so the status bar and toolbar reflect it. The timer starts last.
     */
    private fun processConfReady() {
        if (!meetingInfoAccessor.isF2FMeeting(MeetingSdkMgr.INSTANCE.serviceContainer.meeting.curConfInstInfo)) {
            ZmPersonalMeetingMgr.uninitialize()
            return
        }
        topicFromMeeting = true
        isOfflineTranscriptEnabled = isOfflineEnabled()
        markStarted()
        ZmPersonalMeetingMgr.getApi()?.autoStartCaptions()
        val api = ZmPersonalMeetingMgr.getApi()
        if (api != null) {
            api.initAudio()
            if (api.enableSpeakerDiarization(true)) {
                enableSpeakerTag()
            }
            api.autoStartSummary()
        }
        _confReadyState.value = true
        _topicState.value = buildTopic()
        updateHeaderState()
        startRecordingIfAllowed()
        refreshStatusAndItems()
        startF2FTimer()
        LogHelper.info(TAG, "processConfReady: _isEnableF2FOfflineTranscript = $isOfflineTranscriptEnabled")
    }

    private fun hasOverlayPermission(): Boolean {
        return PermissionUtils.hasDrawOverlaysPermission(context)
    }

    /**
     * Records whether a recording is in progress, latches isRecordingEverStarted, and copies the
     * api's paused state into the local flag. An accessibility announcement is sent only while a
     * recording is in progress, with the started text when isRecordingOn holds and the paused text
     * otherwise.
     */
    private fun processRecordingStatusChanged() {
        LogHelper.info(TAG, "processRecordingStatusChanged: ")
        _recordingActive.value = isRecordingInProgress()
        if (!isRecordingEverStarted) {
            isRecordingEverStarted = _recordingActive.value
        }
        rebuildStatusBar()
        val api = ZmPersonalMeetingMgr.getApi()
        if (api != null) {
            _pausedState.value = api.isPaused()
        }
        if (isRecordingInProgress()) {
            val text = if (isRecordingOn()) {
                context.getString(R.string.zm_accessibility_record_started_23040)
            } else {
                context.getString(R.string.zm_record_status_paused)
            }
            sendAccessibilityEvent(16384, text)
        }
        LogHelper.info(
            TAG,
            "processRecordingStatusChanged: isRecordingInProgress() = ${isRecordingInProgress()}, isRecordingOn = ${isRecordingOn()}",
        )
    }

    private fun onActivityStartedFromFront() {
        val activity = ZMActivity.getFrontActivity()
        if (activity != null) {
            disableVideoOnActivity(activity)
        }
    }

    /**
     * Appears only after a language mismatch has been detected. It shows the meeting's two-letter
     * language code in the error text colour.
     */
    private fun buildLidStatusItem(): ZmStatusBarItem? {
        if (lidStatus.misMatch) {
            return ZmStatusBarItem(
                getMeetingLanguageCode(),
                R.color.text_text_error,
                8.0f,
                true,
                R.string.zm_caption_lid_confirm_speaking_language_icon_ax_940554,
            ) { }
        }
        return null
    }

    /**
     * Rebuilds the toolbar in its current form: mini stays mini, recording stays recording, and
     * anything else becomes the default bar. It does nothing when there is no api.
     */
    private fun queryAndUpdateStatus() {
        LogHelper.info(TAG, "queryAndUpdateStatus: ")
        val api = ZmPersonalMeetingMgr.getApi() ?: return
        LogHelper.info(TAG, "queryAndUpdateStatus: isPaused = ${api.isPaused()}")
        if (_toolbarState.value is ToolbarItem.MiniItem) {
            showMiniBottomBar()
            return
        }
        if (_toolbarState.value is ToolbarItem.RecordingItem) {
            showRecordingBottomBar()
            return
        }
        updateBottomBar()
    }

    private fun updateHeaderState() {
        _headerState.value = buildHeaderState()
    }

    /**
     * An empty or null topic, including any time before processConfReady, falls back to the
     * default page title.
     */
    private fun buildTopic(): String {
        val topic = getMeetingTopicOrNull()
        if (topic.isNullOrEmpty()) {
            return context.getString(R.string.zm_personal_meeting_title_801548)
        }
        return topic
    }

    /**
     * Rebuilds the whole list from message 0. The published list is replaced only if the reload
     * returns messages.
     */
    private fun reloadMsg() {
        LogHelper.info(TAG, "reloadMsg: ")
        loadedCount = 0
        items.clear()
        loadNewItems()
    }

    private fun updateBottomBar() {
        _toolbarState.value = buildToolbarState()
    }

    /**
     * The mini bar's expand callback, onMiniBarExpanded, restores the default bar.
     */
    private fun showMiniBottomBar() {
        TelemetryHelper.getInstance().sendClientInteract(381, 64, 177, 210, 38)
        _toolbarState.value = ToolbarItem.MiniItem(buildLeftItem(true)) { onMiniBarExpanded() }
    }

    /**
     * Returns null until a recording has ever started. After that, the paused, in-progress and
     * stopped states are checked in that order.
     */
    private fun buildRecordingStatusItem(): ZmStatusBarItem? {
        if (!isRecordingEverStarted) {
            return null
        }
        val api = ZmPersonalMeetingMgr.getApi() ?: return null
        if (api.isReccordingPaused()) {
            return ZmStatusBarItem(
                R.drawable.zm_ic_status_rec_paused_vector,
                R.string.zm_record_status_paused,
                onClick = { },
            )
        }
        if (api.isRecordingInProgress()) {
            return ZmStatusBarItem(
                R.drawable.zm_ic_status_recording_vector,
                R.string.zm_description_plist_status_recording,
                onClick = { },
            )
        }
        return ZmStatusBarItem(
            R.drawable.zm_ic_status_rec_stopped_vector,
            R.string.zm_accessibility_record_stoped_23040,
            onClick = { },
        )
    }

    /**
     * Reads the paused and in-progress state once when built. Each of the four callbacks performs
     * its action and then collapses the toolbar to the mini form.
     */
    private fun showRecordingBottomBar() {
        val recordingApi = ZmPersonalMeetingMgr.getApi() ?: return
        val item = ToolbarItem.RecordingItem(
            ZmRecoringControlBarItem(
                recordingApi.isReccordingPaused(),
                recordingApi.isRecordingInProgress(),
                { pauseRecordingAndRefresh() },
                { resumeRecordingAndRefresh() },
                { startRecordingAndRefresh() },
                { stopRecordingAndRefresh() },
            ),
        )
        val recordingInProgress = recordingApi.isRecordingInProgress()
        LogHelper.info(TAG, "showRecordingBottombBar: item=$item, isRecordingInProgress=$recordingInProgress")
        _toolbarState.value = item
    }

    /**
     * Cancels any earlier loop, so only one timer runs. Each tick publishes the current count and
     * then increments it, so timerSeconds at 0 is shown as 0 and becomes 1 a second before the
     * next tick. The loop ends once the paused flag is set or the scope is cancelled, and
     * togglePauseResume starts it again on resume.
     */
    private fun startF2FTimer() {
        LogHelper.info(TAG, "startF2FTimer: ")
        cancelF2FTimer()
        timerJob = activeScope.launch(Dispatchers.Main) {
            try {
                while (!_pausedState.value && this.isActive) {
                    _timerSecondsState.value = timerSeconds
                    timerSeconds += 1L
                    updateHeaderState()
                    delay(1000L)
                }
            } catch (e: Exception) {
                LogHelper.error(TAG, "Timer error: $e")
            }
        }
    }

    private fun cancelF2FTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    fun getStatusBarItemsFlow(): StateFlow<List<ZmStatusBarItem>> {
        return statusBarItemsFlow
    }

    fun getTopicFlow(): StateFlow<String> {
        return topicFlow
    }

    /**
     * Entries are added in a fixed order: AI Companion, then recording, then language mismatch.
     * Building the list also forces the bar visible. The local items shadows the caption field of
     * the same name.
     */
    fun rebuildStatusBar() {
        val items = ArrayList<ZmStatusBarItem>()
        items.add(buildAicItem())
        val recording = buildRecordingStatusItem()
        if (recording != null) {
            items.add(recording)
        }
        val lid = buildLidStatusItem()
        if (lid != null) {
            items.add(lid)
        }
        _statusBarItemsState.value = items
        _statusBarVisibleState.value = true
    }

    /**
     * Arms the 10 s loading fallback as soon as the page is prepared.
     */
    override fun onPrepare() {
        super.onPrepare()
        autoDismissLoadingUI()
        LogHelper.info(TAG, "onPrepare: ")
    }

    fun clearDeleteRequested() {
        _deleteRequested.value = false
    }

    fun clearDoneRequested() {
        _doneRequested.value = false
    }

    /**
     * Turns on api callback listening; uninitialize turns it off again.
     */
    fun initialize() {
        LogHelper.info(TAG, "initialize: ")
        ZmPersonalMeetingMgr.getApi()?.listenToCallbacks(true)
    }

    fun getDeleteRequestedFlow(): StateFlow<Boolean> {
        return deleteRequestedFlow
    }

    /**
     * The confirmation task runs in clearScope rather than on the caller's thread.
     */
    fun OnRequestUserConfirm() {
        LogHelper.info(TAG, "OnRequestUserConfirm() called")
        clearScope.launch { OnRequestUserConfirmTask().run() }
    }

    fun getEndMeetingPendingState(): StateFlow<Boolean> {
        return endMeetingPendingFlow
    }

    fun getDoneRequestedFlow(): StateFlow<Boolean> {
        return doneRequestedFlow
    }

    fun getEndMeetingFlow(): StateFlow<Boolean> {
        return endMeetingRequestedFlow
    }

    fun isSpeakerTagEnabled(): Boolean {
        val confInstInfo = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.curConfInstInfo
        return MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingFeatureAccessor.isSpeakerTagEnabled(confInstInfo)
    }

    fun getPausedFlow(): StateFlow<Boolean> {
        return pausedFlow
    }

    /**
     * Dismissal is queued on the main thread and happens only if the view is currently showing.
     */
    fun checkDismissFloatingPage() {
        LogHelper.info(TAG, "checkDismissFloatingPage called")
        ZmPersonalMeetingMgr.runOnMainThread(clearScope) {
            if (floatingWaveView.isShowing) {
                floatingWaveView.dismiss()
            }
        }
    }

    /**
     * Meant to pair with togglePauseForPhoneCall: it toggles back only when the paused state
     * differs from the snapshot taken then and a call is still active.
     */
    fun checkActivePhoneCall() {
        val api = ZmPersonalMeetingMgr.getApi()
        if (api != null && wasPausedBeforeCall != isPausedNow() && api.hasActivePhoneCall()) {
            togglePauseResume()
        }
    }

    fun getRecordingActiveFlow(): StateFlow<Boolean> {
        return recordingActiveFlow
    }

    /**
     * The header is rebuilt before showing, so the floating view starts with current data. The y
     * offset is eight tenths of the screen height: shl 3 multiplies by 8, so a 2000 px screen
     * gives 16000 / 10 = 1600.
     */
    fun checkShowFloatingPage() {
        LogHelper.info(TAG, "checkShowFloatingPage called")
        ZmPersonalMeetingMgr.runOnMainThread(clearScope) {
            if (PermissionUtils.hasDrawOverlaysPermission(context) && !floatingWaveView.isShowing) {
                updateHeaderState()
                floatingWaveView.showAt(0, (UiUtils.getScreenHeight(context) shl 3) / 10)
            }
        }
    }

    /**
     * Asks the api to delete the assets, then closes the delete prompt and marks the end as
     * pending until the deletion result callback arrives.
     */
    fun deleteMeeting() {
        TelemetryHelper.getInstance().sendClientInteract(421, 64, 196, 227, 28)
        ZmPersonalMeetingMgr.getApi()?.deleteF2FMeetingAssets()
        clearDeleteRequested()
        setEndMeetingPending()
    }

    fun clearLiveTranscript() {
        _liveTranscriptState.value = false
    }

    fun clearAppStarted() {
        _appStartedState.value = false
    }

    fun switchToMiniBottomBar() {
        showMiniBottomBar()
    }

    /**
     * Clears the app-started flag first, so the two screens are not both flagged at once.
     */
    fun showLiveTranscript() {
        clearAppStarted()
        TelemetryHelper.getInstance().sendClientInteract(375, 64, 172, 206, 28)
        _liveTranscriptState.value = true
    }

    /** Leaves the page for the meeting's screen. */
    fun leave(activity: Activity) {
        // Uses the caller's activity, whereas onFloatBarClicked passes the application context.
        ZmPersonalMeetingMgr.getApi()?.backToConf(activity)
    }

    fun onFloatBarClicked() {
        LogHelper.info(TAG, "onFloatBarClicked: ")
        TelemetryHelper.getInstance().sendClientInteract(380, 64, 176, 209, 28)
        ZmPersonalMeetingMgr.getApi()?.backToConf(context)
    }

    /**
     * Returns an empty string when there is no api; the language status item then shows no code.
     */
    fun getMeetingLanguageCode(): String {
        val api = ZmPersonalMeetingMgr.getApi()
        if (api != null) {
            return api.get2LetterIDByLanguageId()
        }
        return ""
    }

    /**
     * Same as onPauseClick, but it leaves the toolbar alone, so the mini bar stays in place.
     */
    fun onMiniPauseClick() {
        LogHelper.info(TAG, "onMiniPauseClicked: ")
        TelemetryHelper.getInstance().sendClientInteract(379, 64, 175, 209, 28)
        if (isPausedFlagFalse()) {
            return
        }
        togglePauseResume()
        updateHeaderState()
    }

    fun getRecordingRequestedFlow(): StateFlow<Boolean> {
        return recordingRequestedFlow
    }

    /**
     * Ignores the click when the local and api paused states disagree in the way isPausedFlagFalse
     * detects. Otherwise it toggles and rebuilds both the full toolbar and the header.
     */
    fun onPauseClick() {
        LogHelper.info(TAG, "onPauseClicked: ")
        TelemetryHelper.getInstance().sendClientInteract(378, 64, 174, 209, 28)
        if (isPausedFlagFalse()) {
            return
        }
        togglePauseResume()
        updateBottomBar()
        updateHeaderState()
    }

    fun getTimerTickFlow(): StateFlow<List<Int>> {
        return timerTickFlow
    }

    fun getBottomBarFlow(): StateFlow<ToolbarItem> {
        return toolbarFlow
    }

    /**
     * Must run on the main thread. The new topic is read back from the api after a fixed 3 s
     * delay, so the display changes only if the api reports the new topic by then.
     */
    fun setMeetingTopic(topic: String) {
        LogHelper.info(TAG, "setMeetingTopic() called with: name = $topic")
        AppVersionUtil.assertMainThread("setMeetingTopic")
        ZmPersonalMeetingMgr.getApi()?.setMeetingTopic(topic)
        TelemetryHelper.getInstance().sendMeetingInteract(493, 75, 106, 233, 2)
        clearScope.launch {
            delay(3000L)
            _topicState.value = buildTopic()
            updateHeaderState()
            LogHelper.info(TAG, "setMeetingTopic: _topic after = ${_topicState.value}")
        }
    }

    fun getSpeakerTagFlow(): MutableStateFlow<Boolean> {
        return speakerTagEnabledFlowState
    }

    fun getAiCompanionFlow(): StateFlow<Boolean> {
        return aiCompanionFlow
    }

    /**
     * Stores the paused state before toggling, for checkActivePhoneCall to compare against later.
     */
    fun togglePauseForPhoneCall() {
        wasPausedBeforeCall = isPausedNow()
        togglePauseResume()
    }

    fun getLiveTranscriptFlow(): StateFlow<Boolean> {
        return liveTranscriptFlow
    }

    /**
     * Decides from isPausedNow, so if only one of the api and the local flag says paused, this
     * call pauses. Resuming restarts the timer at once. Pausing relies on the timer loop seeing
     * the flag on its next tick.
     */
    fun togglePauseResume() {
        val api = ZmPersonalMeetingMgr.getApi() ?: return
        val paused = isPausedNow()
        val startedFlag = isRecordingEverStarted
        if (paused) {
            api.resume(startedFlag)
            _pausedState.value = false
            startF2FTimer()
            return
        }
        api.pause(startedFlag)
        _pausedState.value = true
    }

    /**
     * The end-requested flag is set even when there is no api. With an api, audio is cleaned up
     * first, then after 2 s the flag is cleared and the meeting ends. A failure, including
     * cancellation of clearScope during the delay, also clears the flag.
     */
    fun prepairEndMeeting() {
        TelemetryHelper.getInstance().sendClientInteract(384, 64, 178, 213, 28)
        _endMeetingRequested.value = true
        val api = ZmPersonalMeetingMgr.getApi() ?: return
        api.cleanAudio()
        clearScope.launch {
            try {
                delay(2000L)
                _endMeetingRequested.value = false
                api.endMeeting()
            } catch (e: Exception) {
                LogHelper.error(TAG, "Error in prepairEndMeeting: $e")
                _endMeetingRequested.value = false
            }
        }
    }

    fun getHeaderFlowState(): StateFlow<ToolbarItem.FloatingItem> {
        return headerFlow
    }

    fun getUserScrollFlow(): MutableStateFlow<Boolean> {
        return userScrollFlow
    }

    fun getStartPendingFlow(): StateFlow<Boolean> {
        return startPendingFlow
    }

    fun releaseFloatingPage() {
        ZmPersonalMeetingMgr.runOnMainThread(clearScope) {
            floatingWaveView.release()
        }
    }

    /**
     * Returns null before processConfReady and whenever there is no api.
     */
    fun getMeetingTopicOrNull(): String? {
        if (topicFromMeeting) {
            val api = ZmPersonalMeetingMgr.getApi()
            if (api != null) {
                return api.getMeetingTopic()
            }
        }
        return null
    }

    fun getItemsFlow(): StateFlow<List<MessageItem>> {
        return itemsFlow
    }

    fun getAppStartedFlow(): StateFlow<Boolean> {
        return appStartedFlow
    }

    fun deleteClicked() {
        LogHelper.info(TAG, "onDeleteClick: ")
        _deleteRequested.value = true
    }

    fun getConnectionErrorFlow(): StateFlow<Boolean> {
        return connectionErrorFlow
    }

    fun setEndMeetingPending() {
        _endMeetingPending.value = true
    }

    override fun onActivate() {
        super.onActivate()
    }

    fun getLeaveCompleteFlow(): StateFlow<Boolean> {
        return leaveCompleteFlow
    }

    override fun onClear() {
        cancelF2FTimer()
        homePressJob?.cancel()
        homePressJob = null
        releaseFloatingPage()
        resetState()
        super.onClear()
    }

    fun getArchiveConfirmFlow(): StateFlow<ZmUserConfirmStartArchiveItem> {
        return archiveConfirmFlow
    }

    /**
     * Refreshes the speaker-tag flow from the SDK every time the app is marked as started.
     */
    fun markAppStarted() {
        _appStartedState.value = true
        _speakerTagEnabledState.value = isSpeakerTagEnabled()
        TelemetryHelper.getInstance().sendClientInteract(374, 64, 171, 189, 28)
    }

    override fun onDeactivate() {
        super.onDeactivate()
    }

    /**
     * Showing the bar always rebuilds it, so it never reappears with stale entries.
     */
    fun toggleStatusBar() {
        if (_statusBarVisibleState.value) {
            _statusBarVisibleState.value = false
            return
        }
        rebuildStatusBar()
    }

    fun getConfReadyFlow(): StateFlow<Boolean> {
        return confReadyFlow
    }

    fun getLanguageDetectFlow(): StateFlow<Boolean> {
        return languageDetectFlow
    }

    /** The coach mark of the detected speaking language was closed. */
    fun dismissCoachMark() {
        _languageDetectState.value = false
    }

    /** The title bar's more menu (edit topic, speaking language) is shown. */
    fun getShowMoreMenuFlow(): StateFlow<Boolean> {
        return showMoreMenuFlow
    }

    fun onMoreClick() {
        _showMoreMenuState.value = true
    }

    fun dismissMoreMenu() {
        _showMoreMenuState.value = false
    }

    /** The dialog to edit the meeting's topic is shown; picking it closes the more menu. */
    fun getShowEditTopicFlow(): StateFlow<Boolean> {
        return showEditTopicFlow
    }

    fun showEditTopic() {
        _showMoreMenuState.value = false
        _showEditTopicState.value = true
    }

    fun dismissEditTopic() {
        _showEditTopicState.value = false
    }

    fun getMeetingSpeakingLanguage(): String {
        val api = ZmPersonalMeetingMgr.getApi()
        if (api != null) {
            return api.getMeetingSpeakingLanguageString()
        }
        return ""
    }

    fun getTimerSecondsFlow(): StateFlow<Long> {
        return timerSecondsFlow
    }

    fun uninitialize() {
        LogHelper.info(TAG, "uninitialize: ")
        ZmPersonalMeetingMgr.getApi()?.listenToCallbacks(false)
    }

    override val context: Context
        get() = appContext

    fun markOverlayRequested(context: Activity) {
        overlayRequested = true
    }

    /**
     * Link type 1 is sent when linkedId is empty and 2 otherwise. Nothing is sent if no rename was
     * started. isRenaming is cleared 1 s later in every case, which keeps the floating page and
     * PiP suppressed while the rename settles.
     */
    fun updateSpeakername(newName: String, linkedId: String) {
        val msgId = renamingMsgId
        if (msgId != null) {
            ZmPersonalMeetingMgr.getApi()?.editSpeakerTag(
                msgId,
                newName,
                if (linkedId.isEmpty()) 1 else 2,
                linkedId,
            )
            LogHelper.info(TAG, "updateSpeakername: msgId: $msgId, newName = $newName")
        }
        clearScope.launch {
            delay(1000L)
            isRenaming = false
        }
    }

    fun onSpeakingLanguageUpdated(languageId: Int) {
        LogHelper.info(TAG, "updateSpeakingLanguage() called with: languageId = $languageId")
        ZmPersonalMeetingMgr.getApi()?.updateSpeakingLanguage(languageId)
    }

    private fun createAvatarParams(name: String): AvatarView.ParamsBuilder {
        val params = AvatarView.ParamsBuilder(0, true)
        params.setName(name, name)
        return params
    }

    /**
     * Shows the floating page only after an overlay request and outside a rename. The request flag
     * is cleared either way.
     */
    fun onActivityResumed(context: Activity) {
        if (overlayRequested && !isRenaming) {
            checkShowFloatingPage()
        }
        overlayRequested = false
    }

    fun onPtAskToLeave(type: Int) {
        ZmPersonalMeetingMgr.getApi()?.onPTAskToLeave(type)
    }

    /** The page is on screen in the activity: its captions start there and the floating page is set up. */
    fun onPageAdded(fragmentActivity: FragmentActivity) {
        ZmPersonalMeetingMgr.getApi()?.initCaption(fragmentActivity)
        addToScreen(fragmentActivity)
    }

    /** The page left the activity's screen: its captions stop. */
    fun onPageRemoved(fragmentActivity: FragmentActivity) {
        uninitCaption(fragmentActivity)
    }

    fun uninitCaption(fragmentActivity: FragmentActivity) {
        ZmPersonalMeetingMgr.getApi()?.uninitCaption(fragmentActivity)
    }

    /**
     * Treated as a non-home exit, so onActivityHomeOrPip may enter PiP.
     */
    fun onActivityStopped(context: Activity) {
        onActivityHomeOrPip(context, false)
    }

    /**
     * Only command 23 is handled; every other command is ignored.
     */
    fun onConfCommand(cmd: Int) {
        if (cmd == 23) {
            onConfReconnect()
        }
    }

    fun OnUserConfirmTosPrivacy(title: String, description: String) {
        LogHelper.info(TAG, "OnUserConfirmTosPrivacy() called with: title = $title, description = $description")
        clearScope.launch { OnUserConfirmTosPrivacyTask().run() }
    }

    /**
     * Joins consecutive ContentItems that pass canMerge and returns a new list, leaving the input
     * unchanged. The merged row keeps the first chunk's id, speaker and timestamp, so later chunks
     * are compared with the first chunk's time. For timestamps 100, 200 and 350, both later chunks
     * merge, since 100 and 250 are under 300. A speaker row between chunks ends the run.
     */
    fun mergeContentItems(list: List<MessageItem>): List<MessageItem> {
        if (list.isEmpty()) {
            return ArrayList()
        }
        val result = ArrayList<MessageItem>()
        var previous: MessageItem? = null
        for (item in list) {
            if (previous is MessageItem.ContentItem && item is MessageItem.ContentItem) {
                if (canMerge(item, previous)) {
                    // copy takes only the joined text. speakerId, id and timestamp are not
                    // constructor values, so they are set again below.
                    val merged = previous.copy(joinContent(previous.message, item.message))
                    merged.speakerId = previous.speakerId
                    merged.id = previous.id
                    merged.timestamp = previous.timestamp
                    result[result.size - 1] = merged
                    previous = merged
                    continue
                }
            }
            result.add(item)
            previous = item
        }
        return result
    }

    fun setHasUserScroll(scrolling: Boolean) {
        LogHelper.info(TAG, "setHasUserScroll() called with: scrolling = $scrolling")
        _userScrollState.value = scrolling
    }

    /**
     * The add-to-screen task runs right away on the caller's thread; setting up the floating page
     * is left to clearScope.
     */
    fun addToScreen(fragmentActivity: FragmentActivity) {
        OnAddToScreenTask(fragmentActivity, this).run()
        clearScope.launch {
            initFloatingPage(fragmentActivity)
        }
    }

    /**
     * Debounce: while the previous job is still running, including its 500 ms tail, further
     * presses are ignored. A press at 0 ms and another at 300 ms trigger only one call.
     */
    fun onHomePress(context: Activity, isHomePress: Boolean) {
        val job = homePressJob
        if (job != null && job.isActive) {
            return
        }
        homePressJob = activeScope.launch {
            onActivityHomeOrPip(context, isHomePress)
            delay(500L)
        }
    }

    /**
     * Leaving the activity ends any rename, so the next stop or resume can show PiP and the
     * floating page again.
     */
    fun onActivityPaused(context: Activity) {
        checkDismissFloatingPage()
        isRenaming = false
    }

    /**
     * Raises the connection-error flag before passing the failure status on to the api.
     */
    private fun processConfFail(status: Long) {
        LogHelper.info(TAG, "processConfFail: ")
        _connectionErrorState.value = true
        ZmPersonalMeetingMgr.getApi()?.onConfFail(status, true)
    }

    fun OnUserConfirmStartArchive(title: String, description: String) {
        LogHelper.info(TAG, "OnUserConfirmStartArchive() called with:title = $title, description = $description")
        clearScope.launch {
            _archiveConfirmState.value = ZmUserConfirmStartArchiveItem(title, description)
        }
    }

    /**
     * Returns null when the api, the avatar or the name is missing. The row's rename tap goes to
     * onRenameClicked. While offline transcripts are enabled, contentDescription uses the rename
     * label built around the speaker's name.
     */
    private fun createDefaultSpeakerItem(message: ConfAppProtos.CCMessage): MessageItem.DefaultSpeakerItem? {
        val api = ZmPersonalMeetingMgr.getApi() ?: return null
        val avatar = api.getAvatarParamsByMsg(message.id, message.speakerId, false) ?: return null
        val apiName = ZmPersonalMeetingMgr.getApi() ?: return null
        var nameValue = apiName.getNameByMsg(message.id, message.speakerId) ?: return null
        LogHelper.info(TAG, "createDefaultSpeakerItemFromMsg: avatarParams = $avatar, name = $nameValue")
        val item = MessageItem.DefaultSpeakerItem(
            avatar,
            nameValue,
            TimeFormatUtils.formatShortTime(message.time * 1000L)!!,
            isOfflineTranscriptEnabled,
        ) { position, msgId, name -> onRenameClicked(position, msgId, name) }
        item.speakerId = message.speakerId
        item.id = message.id
        item.timestamp = message.time
        if (isOfflineTranscriptEnabled) {
            nameValue = context.getString(R.string.zm_f2f_speaker_rename_item_ax_949339, nameValue)
        }
        item.contentDescription = nameValue
        return item
    }

    fun OnMeetingSpeakingLanguageUpdatedByRoster(confInstInfo: ConfInstInfo, newLanguageId: Int) {
        LogHelper.info(
            TAG,
            "OnMeetingSpeakingLanguageUpdatedByRoster() called with: confInstInfo = $confInstInfo, newLanguage = $newLanguageId",
        )
        rebuildStatusBar()
    }

    /**
     * There are three states: paused (enabled resume button), mismatched paused flags (disabled
     * resume button) and running (pause button). isMini picks which click handler is attached.
     */
    private fun buildLeftItem(isMini: Boolean): ZmToolbarBtnItem {
        if (isPausedNow()) {
            return ZmToolbarBtnItem(
                R.drawable.zm_ic_resume_meeting_vector,
                R.string.zm_record_btn_resume,
                true,
                R.string.zm_meeting_ax_resume_recording_893176,
                if (isMini) ({ onMiniPauseClick() }) else ({ onPauseClick() }),
            )
        }
        if (isPausedFlagFalse()) {
            return ZmToolbarBtnItem(
                R.drawable.zm_ic_resume_meeting_vector,
                R.string.zm_record_btn_resume,
                false,
                R.string.zm_meeting_ax_resume_recording_893176,
                if (isMini) ({ onMiniPauseClick() }) else ({ onPauseClick() }),
            )
        }
        return ZmToolbarBtnItem(
            R.drawable.zm_ic_pause_vector,
            R.string.zm_record_btn_pause,
            true,
            R.string.zm_meeting_ax_pause_recording_893176,
            if (isMini) ({ onMiniPauseClick() }) else ({ onPauseClick() }),
        )
    }

    /**
     * Without overlay permission, only initFloatingPage runs, and it may open the settings screen.
     * With permission, PiP is requested only for a non-home exit outside a rename, and the
     * floating page is shown in both cases.
     */
    fun onActivityHomeOrPip(context: Activity, isHomePress: Boolean) {
        initFloatingPage(context)
        if (hasOverlayPermission()) {
            if (!isHomePress && !isRenaming) {
                ZmPersonalMeetingMgr.getApi()?.showPip(context, true)
            }
            checkShowFloatingPage()
        }
    }

    /**
     * Must run on the main thread. When permission is missing and should be requested, it opens
     * settings and stops. Otherwise, even without permission, it only sets the view's drag offset.
     */
    fun initFloatingPage(context: Activity) {
        AppVersionUtil.assertMainThread("initFloatingPage")
        if (!hasOverlayPermission() && PermissionUtils.shouldRequestOverlayPermission(this.context)) {
            requestOverlayPermission(context)
            return
        }
        ZmPersonalMeetingMgr.runOnMainThread(clearScope) {
            floatingWaveView.setDragOffset(100.0f)
        }
    }

    /**
     * After returning from the overlay settings with permission granted, it replays the stop path,
     * so PiP and the floating page appear without another stop.
     */
    fun onActivityResult(context: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == OVERLAY_REQUEST_CODE && hasOverlayPermission()) {
            onActivityStopped(context)
        }
    }

    fun onActivityNewIntent(context: Activity, intent: Intent) {
        ZmPersonalMeetingMgr.getApi()?.onNewIntent(context, intent)
    }

    /**
     * Looks only at the RECORD_AUDIO entry for the record-audio request code, and treats a result
     * of 0 (Android's PERMISSION_GRANTED) as granted. It returns true only when audio was set up
     * and the user unmuted; a denial, a missing result or a missing api returns false.
     */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray): Boolean {
        LogHelper.info(TAG, "onRequestPermissionsResult: ")
        if (requestCode == PermissionRequestCodes.getRecordAudioRequestCode()) {
            for (index in permissions.indices) {
                if ("android.permission.RECORD_AUDIO" == permissions[index]) {
                    val result = grantResults.getOrNull(index)
                    if (result != null && result == 0) {
                        val api = ZmPersonalMeetingMgr.getApi()
                        if (api != null) {
                            ZmPersonalMeetingMgr.getApi()?.initAudio()
                            api.unMuteMyself()
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * A null activity or a missing api makes this a no-op. Otherwise the user is unmuted before
     * video is turned off.
     */
    fun disableVideoOnActivity(context: ZMActivity?) {
        if (context != null) {
            val api = ZmPersonalMeetingMgr.getApi()
            if (api != null) {
                api.unMuteMyself()
                api.disableVideo(context)
            }
        }
    }

    fun onAicClicked(fragmentActivity: FragmentActivity) {
        ZmPersonalMeetingMgr.getApi()?.onAICClick(fragmentActivity)
    }

    private fun onRecordingBarClicked(buttonType: ZmRecordingActionType) {
        LogHelper.info(TAG, "onRecordingBarClicked() called with: type = $buttonType")
        val api = ZmPersonalMeetingMgr.getApi()
        if (api != null) {
            when (buttonType) {
                ZmRecordingActionType.Start -> api.startRecording()
                ZmRecordingActionType.Pause -> api.pauseRecording()
                ZmRecordingActionType.Resume -> api.resumeRecording()
                ZmRecordingActionType.Stop -> api.stopRecording()
                else -> Unit
            }
        }
        showMiniBottomBar()
    }

    /**
     * Samples that arrive before the conference is ready are dropped. Each level is stored plus
     * one, so a window of all 1s receiving level 4 drops its first entry and ends with 5.
     */
    fun updateVoiceLevel(level: Int, isSpeaking: Boolean) {
        if (!_confReadyState.value) {
            return
        }
        // Slide the waveform window: drop the oldest sample and append the new one.
        _timerTickState.update { it.drop(1) + (level + 1) }
        updateHeaderState()
    }

    /**
     * Routes status codes to their handlers, and codes not listed are ignored. Recording changes
     * refresh both the status entries and the toolbar. AI Companion changes also raise the
     * recording-requested flag.
     */
    fun onConfStatusChanged(cmd: Int, status: Long) {
        LogHelper.info(TAG, "OnConfStatusChanged() called with:cmd = $cmd, ret = $status")
        when (cmd) {
            1 -> onLeaveComplete()
            2 -> processConfFail(status)
            4, 95, 96 -> {
                LogHelper.info(TAG, "OnConfStatusChanged: Recording Status Changed")
                processRecordingStatusChanged()
                queryAndUpdateStatus()
            }
            5 -> onAudioReady()
            8 -> processConfReady()
            83 -> _aiCompanionState.value = true
            68, 69 -> {
                LogHelper.info(TAG, "OnConfStatusChanged: Audio Status Changed")
                queryAndUpdateStatus()
            }
            272, 273, 274 -> {
                LogHelper.info(TAG, "OnConfStatusChanged: AI Companion Status Changed")
                rebuildStatusBar()
                queryAndUpdateStatus()
                markStatusChanged()
            }
        }
    }

    fun OnUserConfirmRecoverMeeting(title: String, description: String) {
        LogHelper.info(TAG, "OnUserConfirmRecoverMeeting() called with:title = $title, description = $description")
    }

    fun onUserConfirmStartArchive(fragmentActivity: FragmentActivity, title: String, description: String) {
        ZmPersonalMeetingMgr.getApi()?.onUserConfirmStartArchive(fragmentActivity, title, description)
    }

    /**
     * reqId and isSuccess are only logged. The meeting is ended and deleted, events are
     * disassociated, and the pending flag is cleared whatever the result.
     */
    fun OnReqDeleteAICompanionAssetsResuleReceived(reqId: Long, isSuccess: Boolean) {
        LogHelper.info(
            TAG,
            "OnReqDeleteAICompanionAssetsResuleReceived() called with: action = $reqId, success = $isSuccess",
        )
        val api = ZmPersonalMeetingMgr.getApi()
        if (api != null) {
            api.endAndDeleteF2FMeeting()
            api.disassocateEvent()
        }
        clearEndMeetingPending()
    }

    /**
     * Codes 5 and 10 reset audio and video on the front activity, 25 refreshes the toolbar and 115
     * reloads every caption row.
     */
    fun onUserStatusChanged(type: Int, userId: Long, videoMode: Int, success: Boolean) {
        when (type) {
            5, 10 -> onActivityStartedFromFront()
            25 -> {
                LogHelper.info(TAG, "OnUserStatusChanged: CMD_AUDIO_TYPE_CHANGED")
                queryAndUpdateStatus()
            }
            115 -> reloadMsg()
        }
    }

    /**
     * An event is sent only when an accessibility service is enabled. Any failure, including a
     * missing manager, is caught and logged.
     */
    private fun sendAccessibilityEvent(eventType: Int, text: String) {
        try {
            if (AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
                val manager = (context.getSystemService("accessibility") as? AccessibilityManager)!!
                val event = AccessibilityEvent.obtain(eventType)
                event.contentDescription = text
                manager.sendAccessibilityEvent(event)
            }
        } catch (e: Exception) {
            LogHelper.info(TAG, "sendAccessibilityEvent: $e")
        }
    }

    private fun copyItem(item: MessageItem): MessageItem {
        val copy = when (item) {
            is MessageItem.DefaultSpeakerItem -> item.copy()
            is MessageItem.UnknownSpeakerItem -> item.copy()
            is MessageItem.ContentItem -> item.copy()
        }
        copy.speakerId = item.speakerId
        copy.id = item.id
        copy.contentDescription = item.contentDescription
        copy.timestamp = item.timestamp
        return copy
    }

    /**
     * Chunks merge only when speaker, text alignment and a time gap under TIME_THRESHOLD_MS all
     * match, so chunks of opposite text direction never combine.
     */
    private fun canMerge(current: MessageItem.ContentItem, previous: MessageItem.ContentItem): Boolean {
        return current.speakerId == previous.speakerId &&
            current.textAlign == previous.textAlign &&
            Math.abs(current.timestamp - previous.timestamp) < TIME_THRESHOLD_MS
    }

    /**
     * A gap of exactly 300 counts as visible, so the header is shown.
     */
    private fun isTimeLabelVisible(lastTime: Long, newTime: Long): Boolean {
        LogHelper.info(TAG, "isTimeAvatarLableVisible: lastTime = $lastTime, newTime = $newTime")
        return Math.abs(lastTime - newTime) >= TIME_THRESHOLD_MS
    }

    /**
     * Stores the rename target and marks renaming before opening contacts on the front activity.
     * If there is no such activity, the flag still stays set until the next pause or rename.
     */
    internal fun onRenameClicked(position: Int, msgId: String, name: String) {
        LogHelper.info(TAG, "onRenameClicked() called with: msgId = $msgId, name = $name")
        renamingPos = position
        renamingMsgId = msgId
        isRenaming = true
        val api = ZmPersonalMeetingMgr.getApi()
        if (api != null) {
            val activity = ZMActivity.getFrontActivity()
            if (activity != null) {
                api.showContactsUI(activity, true, name, 0)
            }
        }
    }

    /**
     * The text aligns left when isTextDirectionLFT holds and right otherwise, including when no api exists.
     * canMerge only joins chunks of equal alignment.
     */
    private fun createContentItem(message: ConfAppProtos.CCMessage): MessageItem.ContentItem {
        LogHelper.info(TAG, "createContentItemFromMsg: time = ${message.time}")
        val api = ZmPersonalMeetingMgr.getApi()
        val isLeft = if (api != null) api.isTextDirectionLFT(message) else false
        val text = StringUtils.safeString(message.content)!!
        val time = TimeFormatUtils.formatShortTime(message.time * 1000L)!!
        val alignment = if (isLeft) Alignment.Start else Alignment.End
        val direction = if (isLeft) TextAlign.Left else TextAlign.Right
        val item = MessageItem.ContentItem(text, time, direction, alignment)
        item.speakerId = message.speakerId
        item.id = message.id
        item.timestamp = message.time
        return item
    }

    /**
     * The lid status changes only when an api exists, but the status bar is rebuilt either way.
     * The coach mark shows by itself on the first detection only; later detections set its flag to
     * false.
     */
    fun OnASRIdentifiedSpeakingLanguage(confInstInfo: ConfInstInfo, speakingLanguage: Int) {
        LogHelper.info(
            TAG,
            "OnASRIdentifiedSpeakingLanguage() called with: confInstInfo = $confInstInfo, speakingLanguage = $speakingLanguage",
        )
        val api = ZmPersonalMeetingMgr.getApi()
        if (api != null) {
            lidStatus = lidStatus.copy(
                misMatch = true,
                PreferLanguageId = speakingLanguage,
                currentLangaugeId = api.getMeetingSpeakingLanguage(),
                languageId = getMeetingLanguageCode(),
            )
        }
        rebuildStatusBar()
        if (lidStatus.isAsrIdentifiedSpeakingLanguageDlgAutoShowed) {
            _languageDetectState.value = false
            return
        }
        _languageDetectState.value = true
        lidStatus = lidStatus.copy(isAsrIdentifiedSpeakingLanguageDlgAutoShowed = true)
    }

    /**
     * A proto that fails to parse, or any exception thrown while handling it, is logged and
     * reported, and the rows stay as they were.
     */
    fun onLTTTextMessageReceivedFromNative(data: ByteArray, operType: Int) {
        try {
            val message = ConfAppProtos.CCMessage.parseFrom(data)
            val lttMessage = ZmLiveTranscriptMessage(operType, message)
            LogHelper.info(
                TAG,
                "OnLTTTextMessageReceivedNative: content = ${message.content} speakerId = ${message.speakerId} id = ${message.id} time = ${message.time}",
            )
            onLTTTextMessageReceived(lttMessage)
        } catch (e: Exception) {
            LogHelper.info(TAG, "OnLTTTextMessageReceived: $e")
            ErrorReporter.reportRuntimeException(RuntimeException(e))
        }
    }
}
