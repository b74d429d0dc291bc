/*
 * Acts as one whiteboard state listener that rebroadcasts every event it receives to all listeners
 * registered on the shared dispatcher, with the arguments unchanged. Nullable ids, file names and
 * data pass through as they are. If no listeners are registered, the event is dropped.
 */
package us.zoom.component.features.webwhiteboard.business

import us.zoom.component.features.webwhiteboard.api.WebWbStateListener

class ZmWebWbInterface(private val dispatcher: WebWbSinkDispatcher) : WebWbStateListener {

    override fun onWbStateChanged(state: Int, id: String?, userId: Long) {
        dispatcher.dispatch { it.onWbStateChanged(state, id, userId) }
    }

    override fun onWbStarted() {
        dispatcher.dispatch { it.onWbStarted() }
    }

    override fun onWbDataReceived(fileName: String?, data: ByteArray?) {
        dispatcher.dispatch { it.onWbDataReceived(fileName, data) }
    }

    override fun onWbVisibilityChanged(show: Boolean) {
        dispatcher.dispatch { it.onWbVisibilityChanged(show) }
    }

    companion object {
        private const val TAG = "ZmWebWbInterface"
    }
}
