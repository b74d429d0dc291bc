/*
 * Turns voicemail events from the native UI callback into coroutine emissions on the main thread.
 * Each instance registers a listener at construction, forwards every event to an optional callback
 * and then to its own shared flows until dispose. The companion carries a separate process-wide
 * enable-state flow.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat.integration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class PBXChatVMIntegrationEventHouse {
    companion object {
        /**
         * SupervisorJob keeps one failed coroutine from cancelling the others launched in this
         * shared scope.
         */
        private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
        /**
         * Without replay or buffer, values emitted while nobody collects are dropped, and late
         * collectors never see earlier states.
         */
        private val enableState = MutableSharedFlow<Boolean>()

        val enableStateOfEvent: SharedFlow<Boolean>
            get() = enableState

        fun onPBXFunctionStatusChanged(enable: Boolean) {
            scope.launch { enableState.emit(enable) }
        }
    }

    private var callback: PbxChatVMIntegrationUICallback.VoicemailEventListener? = null
    /**
     * Jobs stay in this list until dispose cancels and clears them.
     */
    private val pendingJobs = mutableListOf<Job>()

    private val enableFlow = MutableSharedFlow<Boolean>()

    private val addFlow = MutableSharedFlow<Triple<String, Boolean, Any?>>()

    val addFlowOfEvent: SharedFlow<Triple<String, Boolean, Any?>>
        get() = addFlow

    val enableFlowOfEvent: SharedFlow<Boolean>
        get() = enableFlow

    /**
     * Unregisters first, so no new jobs are added while pending ones are cancelled.
     */
    fun dispose() {
        PbxChatVMIntegrationUICallback.INSTANCE.removeListener(mSimplePbxChatVMIntegrationUIListener)
        pendingJobs.forEach { it.cancel() }
        pendingJobs.clear()
    }

    /**
     * Declared before the init block so it is already initialized when init registers it; Kotlin
     * runs property initializers and init blocks in declaration order.
     */
    private val mSimplePbxChatVMIntegrationUIListener = object : PbxChatVMIntegrationUICallback.VoicemailEventListener {
        override fun onEnableChanged(isEnable: Boolean) {
            // The callback runs before the flow emission, inside the same coroutine.
            pendingJobs += scope.launch {
                callback?.onEnableChanged(isEnable)
                enableFlow.emit(isEnable)
            }
        }

        override fun onVoicemailAdded(callId: String, refreshAll: Boolean) {
            pendingJobs += scope.launch {
                callback?.onVoicemailAdded(callId, refreshAll)
                // The third element is null for every event emitted here.
                addFlow.emit(Triple(callId, refreshAll, null))
            }
        }
    }

    init {
        PbxChatVMIntegrationUICallback.INSTANCE.addListener(mSimplePbxChatVMIntegrationUIListener)
    }

    fun setCallback(listener: PbxChatVMIntegrationUICallback.VoicemailEventListener) {
        callback = listener
    }
}
