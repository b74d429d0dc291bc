/*
 * Keeps an insertion-ordered set of call-in listeners and runs a given action on each one. Adding
 * a listener that is already present changes nothing.
 */
package us.zoom.component.features.joinflow.callout.business

import kotlinx.coroutines.CoroutineScope
import us.zoom.component.features.joinflow.callin.api.CallInListener

class CallOutSinkDispatcher(private val scope: CoroutineScope) {

    companion object {
        private const val IS_DEBUG = false
        private const val TAG = "ZmCallOutSinkDispatcher"
    }

    private val listeners: MutableSet<CallInListener> = LinkedHashSet()

    fun forEachListener(action: (CallInListener) -> Unit) {
        // Iterate over a copy of the listeners
        for (l in listeners.toList()) {
            action(l)
        }
    }

    fun removeListener(listener: CallInListener) {
        listeners.remove(listener)
    }

    fun addListener(listener: CallInListener) {
        listeners.add(listener)
    }
}
