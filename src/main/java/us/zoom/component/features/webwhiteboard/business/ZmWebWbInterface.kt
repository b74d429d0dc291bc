package us.zoom.component.features.webwhiteboard.business

import us.zoom.component.features.webwhiteboard.api.WebWbStateListener

/**
 * Passes each callback on to every listener registered with the dispatcher, synchronously and with
 * the same arguments. It keeps no state of its own.
 */
class ZmWebWbInterface(private val dispatcher: WebWbSinkDispatcher) : WebWbStateListener {

    override fun onWebWBStateChanged(state: Int, id: String?, userId: Long) {
        dispatcher.dispatch { it.onWebWBStateChanged(state, id, userId) }
    }

    override fun onTrySharePTWhiteboard() {
        dispatcher.dispatch { it.onTrySharePTWhiteboard() }
    }

    override fun onExportFile(fileName: String?, data: ByteArray?) {
        dispatcher.dispatch { it.onExportFile(fileName, data) }
    }

    override fun showCloudWhiteboardUI(show: Boolean) {
        dispatcher.dispatch { it.showCloudWhiteboardUI(show) }
    }

    companion object {
        private const val TAG = "ZmWebWbInterface"
    }
}
