/*
 * Passes each collected Int to the optional media-state callback, and drops values when none is
 * given.
 */
package us.zoom.zimmsg.chats

import kotlinx.coroutines.flow.FlowCollector

internal class VoicemailMediaStateObserver(private val vmMediaObserver: ((Int) -> Unit)?) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        vmMediaObserver?.invoke(value)
    }
}
