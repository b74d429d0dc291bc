/*
 * Wraps a native location-service handle. It forwards a BSSID string to native code and registers
 * or removes the shared location listener UI. Every method returns early when the handle is 0.
 */
package us.zoom.zphone.zpsi.server.mitel

import us.zoom.zphone.server.ISIPBaseListenerUI

class IMitelLocationService(private val handle: Long) {

    companion object {
        private const val TAG = "IMitelLocationService"
    }

    private external fun removeListenerImpl(handle: Long, listener: Long)

    private external fun setListenerImpl(handle: Long, listener: Long)

    private external fun updateBssidImpl(handle: Long, pszBssid: String)
    fun getNativeHandle(): Long {
        return this.handle
    }

    fun removeListener() {
        if (handle == 0L) {
            return
        }
        val listenerUI: ISIPBaseListenerUI = IMitelLocationServiceListenerUI.instance
        // Only an initialized listener UI can have been registered, so an uninitialized one is
        // left alone.
        if (listenerUI.initialized()) {
            removeListenerImpl(handle, listenerUI.mNativeHandler)
        }
    }

    fun setListener() {
        if (handle == 0L) {
            return
        }
        val listenerUI: ISIPBaseListenerUI = IMitelLocationServiceListenerUI.instance
        // The listener UI is initialized on demand before it is registered.
        if (listenerUI.initialized() || listenerUI.init() != 0L) {
            setListenerImpl(handle, listenerUI.mNativeHandler)
        }
    }

    fun updateBssid(bssid: String?) {
        // Null and empty BSSIDs are dropped here, so native code never receives an empty value,
        // and this method cannot clear a BSSID.
        if (handle == 0L || bssid == null || bssid.length == 0) {
            return
        }
        updateBssidImpl(handle, bssid)
    }
}
