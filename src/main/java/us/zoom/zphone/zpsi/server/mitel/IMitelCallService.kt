/*
 * Wraps a native call-service handle so Kotlin callers can look up call items and attach the
 * shared call-service listener UI to it. Every method checks the handle from the base class and
 * returns 0 or does nothing when it is 0, so no native call gets a zero handle. Call items come
 * back as raw native pointers, and 0 means no item. removeListener only acts once the listener UI
 * has been initialized, which setListener does on demand.
 */
package us.zoom.zphone.zpsi.server.mitel

import us.zoom.zphone.server.ISIPBaseListenerUI
import us.zoom.zphone.zpsi.server.IPSICallService
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI

class IMitelCallService(nativeHandle: Long) : IPSICallService(nativeHandle) {

    companion object {
        private const val TAG = "IMitelCallService"
    }

    private external fun getCallItemByCallIDImpl(
        nativeHandle: Long,
        pszCallID: String
    ): Long

    private external fun getCallItemByIndexImpl(
        nativeHandle: Long,
        nCallItemIndex: Int
    ): Long

    private external fun removeListenerImpl(
        nativeHandle: Long,
        listener: Long
    )

    private external fun setListenerImpl(
        nativeHandle: Long,
        listener: Long
    )

    /**
     * A null call ID returns 0, the same as a zero handle, because the native lookup takes a
     * non-null String.
     */
    override fun getCallItemByCallId(pszCallID: String?): Long {
        if (getNativeHandle() == 0L || pszCallID == null) {
            return 0L
        }
        return getCallItemByCallIDImpl(getNativeHandle(), pszCallID)
    }

    /**
     * The index is passed through without a range check here.
     */
    override fun getCallItemByIndex(nCallItemIndex: Int): Long {
        if (getNativeHandle() == 0L) {
            return 0L
        }
        return getCallItemByIndexImpl(getNativeHandle(), nCallItemIndex)
    }

    override fun removeListener() {
        if (getNativeHandle() == 0L) {
            return
        }
        // setListener uses this same instance, so the pointer removed here is the one that was
        // registered there.
        val instance: ISIPBaseListenerUI = IPSICallServiceListenerUI.instance
        // An uninitialized listener UI has no native handler that could have been registered, so
        // there is nothing to remove.
        if (instance.initialized()) {
            removeListenerImpl(getNativeHandle(), instance.mNativeHandler)
        }
    }

    override fun setListener() {
        if (getNativeHandle() == 0L) {
            return
        }
        val instance: ISIPBaseListenerUI = IPSICallServiceListenerUI.instance
        // The listener UI is initialized on demand before it is registered.
        if (!instance.initialized() && instance.init() == 0L) {
            // If init() returns 0 there is no native listener, so registration is skipped instead
            // of passing a zero pointer.
            return
        }
        setListenerImpl(getNativeHandle(), instance.mNativeHandler)
    }
}
