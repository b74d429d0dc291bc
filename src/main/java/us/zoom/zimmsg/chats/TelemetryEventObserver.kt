/*
 * Passes each collected Int to the optional telemetry callback, and drops values when none is
 * given.
 */
package us.zoom.zimmsg.chats

import kotlinx.coroutines.flow.FlowCollector

internal class TelemetryEventObserver(private val telemetryObserver: ((Int) -> Unit)?) :
    FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        telemetryObserver?.invoke(value)
    }
}
