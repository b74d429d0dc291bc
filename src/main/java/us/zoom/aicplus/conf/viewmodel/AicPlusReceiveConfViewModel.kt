/*
 * Turns one-shot calls from the conference screen into events that observers can collect, either
 * as a SharedFlow or as LiveData. Each kind of event has a private MutableSharedFlow, and each
 * public pair of fields exposes that same stream both ways. A trigger method launches a coroutine
 * in viewModelScope that emits into its stream. Every Boolean stream only ever receives true, so
 * it works as a signal rather than a state. The keyboard stream carries a pixel height. None of
 * the streams replay, so an event is lost if nothing is collecting when it is emitted.
 */
package us.zoom.aicplus.conf.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.aicplus.base.viewmodel.BaseViewModel

internal class AicPlusReceiveConfViewModel : BaseViewModel() {
    /**
     * With no replay or buffer, emit suspends until every current subscriber has taken the value,
     * and it returns at once when there are none.
     */
    private val hostChangeFlow = MutableSharedFlow<Boolean>()
    val getHostChangeState: SharedFlow<Boolean> = hostChangeFlow.asSharedFlow()
    /**
     * asLiveData collects the flow only while this LiveData has active observers, so a true
     * emitted while no observer is active never reaches it.
     */
    val hostChangeLiveData: LiveData<Boolean> = hostChangeFlow.asLiveData()

    private val coHostFlow = MutableSharedFlow<Boolean>()
    val getCoHostState: SharedFlow<Boolean> = coHostFlow.asSharedFlow()
    val coHostLiveData: LiveData<Boolean> = coHostFlow.asLiveData()

    private val meetingStatusSummaryFlow = MutableSharedFlow<Boolean>()
    val getMeetingStatusSummaryState: SharedFlow<Boolean> = meetingStatusSummaryFlow.asSharedFlow()
    val meetingStatusSummaryLiveData: LiveData<Boolean> = meetingStatusSummaryFlow.asLiveData()

    private val meetingStatusQueryFlow = MutableSharedFlow<Boolean>()
    val getMeetingStatusQueryState: SharedFlow<Boolean> = meetingStatusQueryFlow.asSharedFlow()
    val meetingStatusQueryLiveData: LiveData<Boolean> = meetingStatusQueryFlow.asLiveData()

    private val meetingStatusQuerySettingFlow = MutableSharedFlow<Boolean>()
    val getMeetingStatusQuerySettingState: SharedFlow<Boolean> =
        meetingStatusQuerySettingFlow.asSharedFlow()
    val meetingStatusQuerySettingLiveData: LiveData<Boolean> =
        meetingStatusQuerySettingFlow.asLiveData()

    private val aicompanionNoticeFlow = MutableSharedFlow<Boolean>()
    val getAicompanionNoticeState: SharedFlow<Boolean> =
        aicompanionNoticeFlow.asSharedFlow()

    val getAicompanionNoticeLiveData: LiveData<Boolean> =
        aicompanionNoticeFlow.asLiveData()

    private val cmrRecordingStatusFlow = MutableSharedFlow<Boolean>()
    val getCmrRecordingStatusState: SharedFlow<Boolean> =
        cmrRecordingStatusFlow.asSharedFlow()

    val cmrRecordingStatusLiveData: LiveData<Boolean> =
        cmrRecordingStatusFlow.asLiveData()

    /**
     * A replay and buffer of zero are the same as the defaults used by the other streams: a
     * subscriber that arrives late gets no earlier height.
     */
    private val keyboardHeightFlow = MutableSharedFlow<Int>(
        replay = 0,
        extraBufferCapacity = 0
    )
    val getKeyboardHeightState: SharedFlow<Int> = keyboardHeightFlow.asSharedFlow()
    val keyboardHeightLiveData: LiveData<Int> = keyboardHeightFlow.asLiveData()

    private val liveNotesStatusFlow = MutableSharedFlow<Boolean>()
    val getLiveNotesStatusState: SharedFlow<Boolean> =
        liveNotesStatusFlow.asSharedFlow()

    val getLiveNotesStatusLiveData: LiveData<Boolean> =
        liveNotesStatusFlow.asLiveData()

    private val practiceSessionStatusFlow = MutableSharedFlow<Boolean>()
    val getPracticeSessionStatusState: SharedFlow<Boolean> =
        practiceSessionStatusFlow.asSharedFlow()

    val practiceSessionStatusLiveData: LiveData<Boolean> =
        practiceSessionStatusFlow.asLiveData()

    fun meetingStatusRefresgQuery() {
        // Launching keeps the caller from suspending on emit; when the ViewModel is cleared,
        // viewModelScope is cancelled and any emit still pending is dropped.
        viewModelScope.launch {
            meetingStatusQueryFlow.emit(true)
        }
    }

    fun meetingStatusRefresgSummary() {
        viewModelScope.launch {
            // Two calls in a row give two separate true events, because a SharedFlow does not
            // merge equal values.
            meetingStatusSummaryFlow.emit(true)
        }
    }

    fun practiceSessionStatusChanged() {
        viewModelScope.launch {
            practiceSessionStatusFlow.emit(true)
        }
    }

    fun aicompanionNoticeChange() {
        viewModelScope.launch {
            aicompanionNoticeFlow.emit(true)
        }
    }

    fun assignCoHost() {
        viewModelScope.launch {
            coHostFlow.emit(true)
        }
    }

    fun cmrRecordingStatusChange() {
        viewModelScope.launch {
            cmrRecordingStatusFlow.emit(true)
        }
    }

    fun hostChange() {
        viewModelScope.launch {
            hostChangeFlow.emit(true)
        }
    }

    fun liveNotesStatusChanged() {
        viewModelScope.launch {
            liveNotesStatusFlow.emit(true)
        }
    }

    fun meetingStatusQuerySettingChange() {
        viewModelScope.launch {
            meetingStatusQuerySettingFlow.emit(true)
        }
    }

    /**
     * The height is passed on without checks, so zero or negative values reach observers as they
     * are.
     */
    fun keyboardDetectorHeight(height: Int) {
        viewModelScope.launch {
            keyboardHeightFlow.emit(height)
        }
    }
}
