/*
 * Passes each collected Boolean to the optional status callback, and drops values when none is
 * given.
 */
package us.zoom.zimmsg.chats

import kotlinx.coroutines.flow.FlowCollector

internal class VoicemailEnableObserver(private val onVoicemailStatus: ((Boolean) -> Unit)?) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onVoicemailStatus?.invoke(value)
    }
}
