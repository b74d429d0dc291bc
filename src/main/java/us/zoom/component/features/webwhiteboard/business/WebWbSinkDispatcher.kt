/*
 * Keeps a set of whiteboard state listeners and fans each event out to all of them by running a
 * caller-supplied callback once per listener.
 */
package us.zoom.component.features.webwhiteboard.business

import kotlinx.coroutines.CoroutineScope
import us.zoom.component.features.webwhiteboard.api.WebWbStateListener

class WebWbSinkDispatcher(private val scope: CoroutineScope) {

    /**
     * Because this is a set, adding the same listener twice registers it only once, and a single
     * remove drops it.
     */
    private val listeners = mutableSetOf<WebWbStateListener>()

    /**
     * Copying to a list lets a callback add or remove listeners without breaking the loop. Such
     * changes take effect from the next event.
     */
    fun dispatch(callback: (WebWbStateListener) -> Unit) {
        // Iterate over a snapshot of the listeners.
        listeners.toList().forEach(callback)
    }

    fun removeListener(listener: WebWbStateListener) {
        listeners.remove(listener)
    }

    fun addListener(listener: WebWbStateListener) {
        listeners.add(listener)
    }

    companion object {
        private const val TAG = "ZmWebWbSinkDispatcher"

        private const val DEBUG = false
    }
}
