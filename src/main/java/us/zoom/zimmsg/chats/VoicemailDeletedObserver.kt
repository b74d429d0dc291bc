/*
 * Passes each collected String to the optional deletion callback, and drops values when it is
 * null.
 */
package us.zoom.zimmsg.chats

import kotlinx.coroutines.flow.FlowCollector

internal class VoicemailDeletedObserver(private val onVMDeletedObserver: ((String) -> Unit)?) :
    FlowCollector<String> {
    override suspend fun emit(value: String) {
        onVMDeletedObserver?.invoke(value)
    }
}
