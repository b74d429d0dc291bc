package us.zoom.zmsg.message

import androidx.fragment.app.Fragment
import us.zoom.core.helper.LogHelper
import us.zoom.zmsg.message.core.MessageViewCallback
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.view.mm.message.MenuItem2

class MMCommMenuHandler {
    companion object {
        private const val TAG = "MMCommMenuHandler"
    }

    /**
     * Keyed by each callback's viewType. Registering the same viewType again replaces the earlier
     * callback.
     */
    val operations: HashMap<Int, MessageViewCallback> = HashMap()

    /**
     * The menu action must equal a registered viewType. If none matches, this logs an error and
     * does not throw.
     */
    fun dispatchMenuClick(fragment: Fragment, menuItem: MenuItem2, messageItem: MessageItem) {
        operations[menuItem.action]
            ?.onBindView(fragment, menuItem, messageItem)
            ?: LogHelper.error(TAG, "dispatchMenuClick missing operation for ${menuItem.action}")
    }

    fun registerOperation(callback: MessageViewCallback) {
        operations[callback.viewType] = callback
    }

    /**
     * Returns the map's live key view, so removing a key here also drops its callback.
     */
    fun getOperationKeys(): MutableSet<Int> {
        return operations.keys
    }

    /**
     * Passes a null menu item to the callback.
     */
    fun dispatchMenuClickById(fragment: Fragment, id: Int, messageItem: MessageItem) {
        operations[id]
            ?.onBindView(fragment, null, messageItem)
            ?: LogHelper.error(TAG, "dispatchMenuClick missing operation for $id")
    }
}
