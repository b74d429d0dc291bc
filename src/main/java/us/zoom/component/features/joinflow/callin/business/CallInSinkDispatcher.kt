/*
 * Holds a set of call-in listeners and applies a callback to each one. Adding the same listener
 * twice keeps a single entry.
 */
package us.zoom.component.features.joinflow.callin.business

import kotlinx.coroutines.CoroutineScope
import us.zoom.component.features.joinflow.callin.api.CallInListener

class CallInSinkDispatcher(
    private val scope: CoroutineScope
) {
    companion object {
        private const val TAG = "ZmCallInSinkDispatcher"
        private const val DEBUG = false
    }

    private val sinks = mutableSetOf<CallInListener>()

    fun forEachSink(func: CallInListener.() -> Unit) {
        // Iterates over a copy, so a callback may add or remove sinks without disturbing the loop.
        sinks.toList().forEach {
            func(it)
        }
    }

    fun removeSink(sink: CallInListener) {
        sinks.remove(sink)
    }

    fun addSink(sink: CallInListener) {
        sinks.add(sink)
    }
}
