/*
 * Relays button events arriving on the singleton to every registered Listener. Each event method
 * logs a begin marker and walks the array returned by the registry's getAll. It calls the matching
 * callback on each entry that implements Listener and then logs an end marker. Entries that only
 * implement ListenerArrayProvider are stored but never called back. The enhanced-notification and
 * status events first update the service helper singleton, so listeners that read the helper
 * during their callback see the new state. All other events go straight to the listeners.
 */
package us.zoom.zphone.zpsi.server.avaya

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.core.data.ListenerRegistry
import us.zoom.core.helper.LogHelper
import us.zoom.core.interfaces.ListenerArrayProvider

open class IFNUButtonUniversalListenerUI {
    /**
     * Every callback has an empty default body, so an implementer overrides only the events it
     * needs. It must still be added through addListener to receive anything.
     */
    interface Listener : ListenerArrayProvider {
        fun onEnhancedNotify(id: String, notification: PhoneProtos.EnhancedNotificationProto) {

        }

        fun onGroupPickupItemUpdate(id: String?) {

        }

        fun onStatusUpdated(id: String, result: Int, status: Int) {

        }

        fun onSubmitActionResult(id: String, result: Int) {

        }

        fun onUpdated(id: String) {

        }

        fun onSubmitResult(id: String, standalone: Boolean, phoneType: Int, rules: Map<Int, Int>) {

        }
    }

    /**
     * Holds listeners as ListenerArrayProvider entries; the type check against Listener happens at
     * dispatch time, not when they are added.
     */
    val listenerList = ListenerRegistry()

    fun clearListeners() {
        listenerList.clear()
    }

    /**
     * A null argument is ignored silently instead of being passed to the registry.
     */
    fun removeListener(listener: ListenerArrayProvider?) {
        if (listener == null) {
            return
        }
        listenerList.remove(listener)
    }

    /**
     * Null is ignored the same way as in removeListener, so callers can pass a possibly-null
     * reference without a check.
     */
    fun addListener(listener: ListenerArrayProvider?) {
        if (listener == null) {
            return
        }
        listenerList.add(listener)
    }

    /**
     * The helper is notified before the listener loop, so its state already reflects this
     * notification when any listener runs.
     */
    fun onEnhancedNotify(id: String, notification: PhoneProtos.EnhancedNotificationProto) {
        LogHelper.info(TAG, "OnEnhancedNotify begin")
        CmmAvayaServiceHelper.instance.onNotification(id, notification)
        val listeners: Array<ListenerArrayProvider?> = listenerList.getAll()
        for (l: ListenerArrayProvider? in listeners) {
            // The smart cast already guarantees a non-null Listener here, so the cast and the
            // not-null assertion on the next line cannot fail.
            if (l is Listener) {
                (l as Listener?)!!.onEnhancedNotify(id, notification)
            }
        }
        LogHelper.info(TAG, "OnEnhancedNotify end")
    }

    fun onGroupPickupItemUpdate(id: String?) {
        LogHelper.info(TAG, "notifyGroupPickupItemUpdate begin")
        val listeners: Array<ListenerArrayProvider?> = listenerList.getAll()
        for (l: ListenerArrayProvider? in listeners) {
            if (l is Listener) {
                (l as Listener?)!!.onGroupPickupItemUpdate(id)
            }
        }
        LogHelper.info(TAG, "notifyGroupPickupItemUpdate end")
    }

    /**
     * The helper receives status and enable before any listener sees them. Arguments go to
     * listeners in arrival order, so the listener's parameter named result receives status and its
     * parameter named status receives enable.
     */
    fun onStatusUpdated(id: String, status: Int, enable: Int) {
        LogHelper.info(TAG, "OnStatusUpdated begin")
        CmmAvayaServiceHelper.instance.updateButtonState(id, status, enable)
        val listeners: Array<ListenerArrayProvider?> = listenerList.getAll()
        for (l: ListenerArrayProvider? in listeners) {
            if (l is Listener) {
                (l as Listener?)!!.onStatusUpdated(id, status, enable)
            }
        }
        LogHelper.info(TAG, "OnStatusUpdated end")
    }

    fun onSubmitActionResult(id: String, result: Int) {
        LogHelper.info(TAG, "OnSubmitActionResult begin")
        val listeners: Array<ListenerArrayProvider?> = listenerList.getAll()
        for (l: ListenerArrayProvider? in listeners) {
            if (l is Listener) {
                (l as Listener?)!!.onSubmitActionResult(id, result)
            }
        }
        LogHelper.info(TAG, "OnSubmitActionResult end")
    }

    fun onUpdated(id: String) {
        LogHelper.info(TAG, "OnUpdated begin")
        val listeners: Array<ListenerArrayProvider?> = listenerList.getAll()
        for (l: ListenerArrayProvider? in listeners) {
            if (l is Listener) {
                (l as Listener?)!!.onUpdated(id)
            }
        }
        LogHelper.info(TAG, "OnUpdated end")
    }

    fun onSubmitResult(id: String, standalone: Boolean, phoneType: Int, rules: Map<Int, Int>) {
        LogHelper.info(TAG, "OnSubmitResult begin")
        val listeners: Array<ListenerArrayProvider?> = listenerList.getAll()
        for (l: ListenerArrayProvider? in listeners) {
            if (l is Listener) {
                (l as Listener?)!!.onSubmitResult(id, standalone, phoneType, rules)
            }
        }
        LogHelper.info(TAG, "OnSubmitResult end")
    }

    companion object {
        const val TAG = "IFNUButtonUniversalListenerUI"

        @JvmStatic
        val instance: IFNUButtonUniversalListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IFNUButtonUniversalListenerUI()
        }
    }
}
