/*
 * Wires voicemail and PBX state from IPbxVMBusinessService, and session actions from
 * ISessionCommunicationService, into lambdas supplied by the caller. Each voicemail flow is
 * collected in its own coroutine on the lifecycle's coroutine scope, so collection stops when the
 * lifecycle is destroyed. Each flow goes through a FlowCollector wrapper that forwards its values
 * to one callback. Session actions are instead registered through the service's subscribe call,
 * passing this fragment.
 */
package us.zoom.zimmsg.chats

import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch
import kotlin.Triple
import androidx.lifecycle.LifecycleOwner
import us.zoom.bridge.core.PathReplaceRegistry
import us.zoom.zmsg.sessionaction.ISessionCommunicationService
import us.zoom.zmsg.sessionaction.SessionActionEvent
import us.zoom.zmsg.sessionaction.SessionCommunicateAction
import us.zoom.zphone.zpbx.service.IPbxVMBusinessService

/**
 * Every callback defaults to null. A null callback still leaves its flow collected, and the
 * wrapper drops the values.
 */
fun LifecycleOwner.registerVoicemailObservers(
    sessionId: String,
    vmMediaObserver: ((Int) -> Unit)? = null,
    onVMDeletedObserver: ((String) -> Unit)? = null,
    onVoicemailAdd: ((Triple<*, *, *>) -> Unit)? = null,
    onVoicemailStatus: ((Boolean) -> Unit)? = null,
    onPbxFunctionEnable: ((Boolean) -> Unit)? = null,
    telemetryObserver: ((Int) -> Unit)? = null
) {
    // If the service is not registered, no coroutine is launched and nothing is observed.
    PathReplaceRegistry.getService(IPbxVMBusinessService::class.java)?.let {
        // Each flow gets its own launch because collect suspends until its flow completes, so a
        // single coroutine would block the flows after it. A null flow from the service simply
        // ends that coroutine.
        lifecycle.coroutineScope.launch {
            val voicemailMediaStateFlow = it.getVoicemailMediaStateFlow(sessionId)
            voicemailMediaStateFlow?.collect(VoicemailMediaStateObserver(vmMediaObserver))
        }
        lifecycle.coroutineScope.launch {
            val onDeleteSharedFlow = it.getOnDeleteSharedFlow(sessionId)
            onDeleteSharedFlow?.collect(VoicemailDeletedObserver(onVMDeletedObserver))
        }
        lifecycle.coroutineScope.launch {
            val onVoicemailAddFlow = it.getOnVoicemailAddFlow(sessionId)
            onVoicemailAddFlow?.collect(VoicemailAddObserver(onVoicemailAdd))
        }
        lifecycle.coroutineScope.launch {
            val voicemailEnableFlow = it.getVoicemailEnableFlow(sessionId)
            voicemailEnableFlow?.collect(VoicemailEnableObserver(onVoicemailStatus))
        }
        // Unlike the other flows, this one is not keyed by sessionId.
        lifecycle.coroutineScope.launch {
            val pbxFunctionEnableFlow = it.getPBXFunctionEnableFlow()
            pbxFunctionEnableFlow?.collect(PbxFunctionEnableObserver(onPbxFunctionEnable))
        }
        lifecycle.coroutineScope.launch {
            val telemetryEventFlow = it.getTelemetryEventFlow(sessionId)
            telemetryEventFlow?.collect(TelemetryEventObserver(telemetryObserver))
        }
    }

}

fun Fragment.registerSessionCommunicationObservers(
    openCommentObserver: (SessionActionEvent<*>) -> Unit,
    scrollBottomObserver: (SessionActionEvent<*>) -> Unit
) {
    PathReplaceRegistry
        .getService(ISessionCommunicationService::class.java)?.let {
            // Only the first handler argument is used. It is cast to SessionActionEvent before it
            // reaches the caller's lambda.
            it.subscribe(SessionCommunicateAction.OPEN_COMMENT, this, { e: Any?, _: Any? -> openCommentObserver(e as SessionActionEvent<*>) }) // 订阅了通知事件
            it.subscribe(SessionCommunicateAction.SCROLL_BOTTOM, this, { e: Any?, _: Any? -> scrollBottomObserver(e as SessionActionEvent<*>) }) // 订阅了通知事件
        }
}
