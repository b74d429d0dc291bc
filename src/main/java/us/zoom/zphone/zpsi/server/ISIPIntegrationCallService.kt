/*
 * Wraps a native call-service handle for SIP integration, registering the shared
 * IPSICallServiceListenerUI singleton with it and looking up call items. Every method first checks
 * nativeHandle and does nothing, or returns 0, when it is 0.
 */
package us.zoom.zphone.zpsi.server

class ISIPIntegrationCallService constructor(handle : Long): IPSICallService(handle)
{
    companion object {
        const val TAG = "ISIPIntegrationCallService"
    }

    private external fun getCallItemByIndexImpl(handle: Long, index: Int): Long
    private external fun getCallItemByCallIDImpl(handle: Long, callId: String?): Long
    private external fun setListenerImpl(handle: Long, listenerHandle: Long)
    private external fun removeListenerImpl(handle: Long, listenerHandle: Long)


    /**
     * If the singleton listener is not yet initialized, it is initialized here. If that init
     * returns 0, registration is silently skipped.
     */
    override fun setListener() {
        if (0L == nativeHandle) {
            return
        }

        val listener = IPSICallServiceListenerUI.instance
        if (!listener.initialized()) {
            val handle = listener.init()
            if (handle == 0L) {
                return
            }
        }

        setListenerImpl(nativeHandle, listener.mNativeHandler)
    }

    /**
     * The listener is never initialized just to remove it, so an uninitialized singleton leaves
     * the native side untouched.
     */
    override fun removeListener() {
        if (0L == nativeHandle) {
            return
        }

        val listener = IPSICallServiceListenerUI.instance
        if (listener.initialized()) {
            removeListenerImpl(nativeHandle, listener.mNativeHandler)
        }
    }

    override fun getCallItemByIndex(index: Int): Long {
        if (0L == nativeHandle) {
            return 0L
        }
        return getCallItemByIndexImpl(nativeHandle, index)
    }

    /**
     * A null callId gives 0 without a native call, the same result as a missing native handle.
     */
    override fun getCallItemByCallId(callId: String?): Long {
        if (0L == nativeHandle || callId == null) {
            return 0L
        }
        return getCallItemByCallIDImpl(nativeHandle, callId)
    }
}
