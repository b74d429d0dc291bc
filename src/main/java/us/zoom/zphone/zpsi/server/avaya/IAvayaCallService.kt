/*
 * Wraps a native call-service handle. Each method returns 0 or does nothing when the handle is
 * zero, and otherwise forwards to the matching native function. Setting the listener first
 * initializes the shared listener singleton if needed and then passes its native handle. Removal
 * skips a listener that was never initialized.
 */
package us.zoom.zphone.zpsi.server.avaya

import us.zoom.zphone.zpsi.server.IPSICallService

class IAvayaCallService(nativeHandler: Long) :
    IPSICallService(nativeHandler) {

    companion object {
        private const val TAG = "IAvayaCallService"

        const val DEFAULT_INDEX = 0
    }

    override fun getCallItemByIndex(index: Int): Long {
        if (mNativeHandler == 0L)
            return 0

        return getCallItemByIndexImpl(mNativeHandler, index)
    }

    override fun getCallItemByCallId(callId: String?): Long {
        // A null id returns 0 without reaching native code.
        if (mNativeHandler == 0L || callId == null)
            return 0

        return getCallItemByCallIDImpl(mNativeHandler, callId)
    }

    override fun setListener() {
        if (mNativeHandler == 0L)
            return

        val listener = IAvayaCallServiceListenerUI.getInstance()
        // When init() returns 0, no native listener exists, so nothing is attached.
        if (!listener.initialized() && listener.init() == 0L) {
            return
        }

        setListenerImpl(mNativeHandler, listener.mNativeHandler)
    }

    override fun removeListener() {
        if (mNativeHandler == 0L)
            return

        val listener = IAvayaCallServiceListenerUI.getInstance()
        if (!listener.initialized()) {
            return
        }

        removeListenerImpl(mNativeHandler, listener.mNativeHandler)
    }

    private external fun setListenerImpl(pointer: Long, listenerHandle: Long)
    private external fun removeListenerImpl(pointer: Long, listenerHandle: Long)
    private external fun getCallItemByIndexImpl(callServicePtr: Long, index: Int): Long
    private external fun getCallItemByCallIDImpl(callServicePtr: Long, callId: String?): Long
}
