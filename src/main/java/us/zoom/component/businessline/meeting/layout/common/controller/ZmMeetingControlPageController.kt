/*
 * Keeps the meeting control panel's shown flag in a StateFlow for a Compose page. Point2 events
 * toggle that flag. EnabledEvent events only start or cancel the auto-hide timer. Showing the
 * panel, or receiving a disabled EnabledEvent, launches a coroutine that hides the panel after
 * five seconds. onPrepare registers a conference-status sink and a custom-event collector, and
 * onClear unregisters the sink and hides the panel.
 */
package us.zoom.component.businessline.meeting.layout.common.controller

import android.content.Context
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import us.zoom.component.businessline.meeting.api.MeetingEventHandlerApi
import us.zoom.component.businessline.meeting.events.CustomEvent
import us.zoom.component.businessline.meeting.layout.common.ui.ControlPageMainState
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkApi
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.meeting.MeetingEventSink
import us.zoom.core.helper.LogHelper

class ZmMeetingControlPageController(
    private val sdkApi: MeetingSdkApi,
    private val meetingApi: MeetingEventHandlerApi,
    override val context: Context,
) : ZmAbsComposePageController() {

    companion object {
        private const val TAG = "ZmMeetingControlPageController"
        /**
         * OnConfStatusChanged acts only when status equals this value; every other status falls
         * through the when and is ignored.
         */
        private const val STATUS_CODE = 8

        // Duration before auto-hiding the control panel
        private const val AUTO_HIDE_DELAY_MS = 5000L
    }

    /**
     * Holds the panel state; each write stores a copy with showContent changed, so collectors of
     * controlState see a new value.
     */
    private val _controlState = MutableStateFlow(ControlPageMainState())
    val controlState: StateFlow<ControlPageMainState> = _controlState

    /**
     * Holds at most one pending hide. It is cancelled and replaced on each schedule, and cleared
     * when applyAutoHideState gets false.
     */
    private var autoHideJob: Job? = null

    private val confStatusObserver = object : MeetingEventSink {
        override fun OnConfStatusChanged(confInfo: ConfInstInfo, status: Int, extra: Long) {
            when (status) {
                STATUS_CODE -> {
                    onMeetingStatus(confInfo)
                }
            }
        }
    }

    private fun onMeetingStatus(confInfo: ConfInstInfo) {
        // Nothing to do for this status.
    }

    private val customEventObserver: suspend (CustomEvent) -> Unit = { event ->
        when (event) {
            is CustomEvent.EnabledEvent -> {
                // Enabled and shown are inverted here. Enabled cancels any pending hide, and
                // disabled starts the countdown. Neither branch changes showContent directly.
                val shouldShow = !event.enabled
                applyAutoHideState(shouldShow)
            }
            is CustomEvent.Point2 -> {
                // Toggle control panel visibility and manage auto-hide
                toggleControlPanelVisibility()
            }
            else -> Unit
        }
    }

    private fun toggleControlPanelVisibility() {
        LogHelper.log(TAG, "toggleControlPanel called")
        // Flips the current flag: false becomes true and starts a fresh five second hide, while
        // true becomes false and cancels any pending hide.
        val newVisibility = !_controlState.value.showContent
        updateControlPanelVisibility(newVisibility)
    }

    private fun updateControlPanelVisibility(visible: Boolean) {
        val newState = _controlState.value.copy(showContent = visible)
        _controlState.value = newState

        // Runs after the state write, so the timer matches the value just published.
        applyAutoHideState(visible)
    }

    private fun applyAutoHideState(panelVisible: Boolean) {
        if (panelVisible) {
            scheduleAutoHide()
        } else {
            // Cancel auto-hide when panel is hidden
            autoHideJob?.cancel()
            autoHideJob = null
        }
    }

    private fun scheduleAutoHide() {
        // Cancel any existing auto-hide job
        autoHideJob?.cancel()

        // Schedule new auto-hide after delay
        autoHideJob = activeScope.launch {
            // delay is cancellable, so a cancel or reschedule within these 5000 ms ends the
            // coroutine before the hide write; repeated toggles restart the window instead of
            // stacking hides.
            delay(AUTO_HIDE_DELAY_MS)
            // Re-reads the state when the delay ends, so only showContent is reset and other
            // fields keep their latest values.
            val currentState = _controlState.value.copy(showContent = false)
            _controlState.value = currentState
        }
    }

    override fun onPrepare() {
        super.onPrepare()
        // The sink is removed again in onClear. Custom events are collected in clearScope, while
        // hide timers run in activeScope.
        sdkApi.container.meetingEventObservable.observe(confStatusObserver)
        meetingApi.launchJob(clearScope, customEventObserver)
    }

    override fun onClear() {
        super.onClear()
        sdkApi.container.meetingEventObservable.unobserve(confStatusObserver)
        // Reset control panel state
        val currentState = _controlState.value
        // Every field except showContent keeps its value; showContent is forced to false.
        _controlState.value = currentState.copy(showContent = false)
    }
}
