/*
 * Calls a given function on every registered waiting-room listener, in the order they were added;
 * a listener added twice is held once, and each pass walks a copy, so listeners may add or remove
 * themselves while being called.
 */
package us.zoom.component.features.joinflow.waitingroom.business

import kotlinx.coroutines.CoroutineScope
import us.zoom.component.features.joinflow.waitingroom.api.WaitingRoomListener

class ZmWaitingRoomSinkDispatcher(private val scope: CoroutineScope) {
    private val sinks = LinkedHashSet<WaitingRoomListener>()

    fun addSink(listener: WaitingRoomListener) {
        sinks.add(listener)
    }

    fun removeSink(listener: WaitingRoomListener) {
        sinks.remove(listener)
    }

    fun forEachSink(function: (WaitingRoomListener) -> Unit) {
        // iterate over a snapshot so sinks can be removed while they are notified
        sinks.toList().forEach(function)
    }

    companion object {
        private const val TAG = "ZmWaitingRoomSinkDispatcher"
        private const val DEBUG = false
    }
}
