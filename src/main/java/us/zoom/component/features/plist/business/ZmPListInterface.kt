/*
 * Adapts PListCallbacks to the dispatcher. Each callback becomes one dispatch call that invokes
 * the same method, with the same arguments, on each listener.
 */
package us.zoom.component.features.plist.business

import us.zoom.component.features.plist.api.PListCallbacks

/**
 * Forwards plist callbacks to every sink registered with the dispatcher.
 */
internal class ZmPListInterface(
    private val dispatcher: ZmPListSinkDispatcher,
) : PListCallbacks {

    companion object {
        private const val TAG = "ZmPListInterface"
    }

    override fun onPListUserStatusChanged(searchKeys: List<String>) {
        // The same searchKeys list reference is handed to every listener.
        dispatcher.dispatch { it.onPListUserStatusChanged(searchKeys) }
    }

    override fun onPListBodyDataChanged() {
        dispatcher.dispatch { it.onPListBodyDataChanged() }
    }

    override fun onPListHeaderDataChanged() {
        dispatcher.dispatch { it.onPListHeaderDataChanged() }
    }
}
