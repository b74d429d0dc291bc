/*
 * Holds the capture-preventor state in a flow that starts as NotReady. It exposes a read-only view
 * to clients and lets the host replace the value, logging each change or skipped duplicate.
 */
package us.zoom.uicommon.capture.preventor.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import us.zoom.core.helper.LogHelper

internal class CapturePreventorStateImpl :
    ICapturePreventorStateClient,
    ICapturePreventorStateHost {

    companion object {
        private const val LOG_TAG = "CapturePreventorStateImpl"
    }

    override fun getCapturePreventorState(): StateFlow<CapturePreventorState> = wrappedStateFlow

    override suspend fun updateCapturePreventorState(newState: CapturePreventorState) {
        // A MutableStateFlow already drops equal values, so this check mainly keeps an unchanged
        // update from being logged as a change.
        val currentState = stateFlow.value
        if (currentState == newState) {
            LogHelper.info(LOG_TAG, "[updateCapturePreventorState] not changed ($currentState)")
            return
        }

        LogHelper.info(LOG_TAG, "[updateCapturePreventorState] from $currentState to $newState")

        stateFlow.emit(newState)
    }

    private val stateFlow = MutableStateFlow<CapturePreventorState>(
        CapturePreventorState.NotReady.INSTANCE
    )

    /**
     * This must stay below stateFlow, because property initializers run in declaration order.
     */
    private val wrappedStateFlow: StateFlow<CapturePreventorState> = stateFlow.asStateFlow()
}
