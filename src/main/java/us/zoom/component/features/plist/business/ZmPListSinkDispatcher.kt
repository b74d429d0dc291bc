/*
 * Holds a set of PListCallbacks listeners, changed by addListener and removeListener, and dispatch
 * runs a block against them. The order is the set's iteration order, which is insertion order for
 * mutableSetOf.
 */
package us.zoom.component.features.plist.business

import kotlinx.coroutines.CoroutineScope
import us.zoom.component.features.plist.api.PListCallbacks

class ZmPListSinkDispatcher(
    private val scope: CoroutineScope,
) {

    companion object {
        private const val TAG = "ZmPListSinkDispatcher"
        private const val DEBUG: Boolean = false
    }

    /**
     * Adding a listener that is already registered does nothing, and removing one that is absent
     * does nothing.
     */
    private val listeners: MutableSet<PListCallbacks> = mutableSetOf()

    fun dispatch(block: (PListCallbacks) -> Unit) {
        // Iterate over a snapshot so listeners may be added or removed while dispatching.
        val collections = listeners.toList()
        for (listener in collections) {
            block(listener)
        }
    }

    fun removeListener(listener: PListCallbacks) { listeners.remove(listener) }

    fun addListener(listener: PListCallbacks) { listeners.add(listener) }
}
