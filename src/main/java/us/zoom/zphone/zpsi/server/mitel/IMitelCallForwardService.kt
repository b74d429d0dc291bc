/*
 * Wraps a native call-forward service identified by nativeHandle. Every operation returns null or
 * does nothing when the handle is zero. The config is exchanged as serialized protobuf bytes: it
 * is parsed on read and serialized on submit. Attaching a listener first makes sure the listener
 * singleton has its own native handle.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos

class IMitelCallForwardService(val nativeHandle: Long) {
    val config: PhoneProtos.MitelCFConfigProto?
        get() {
            if (nativeHandle == 0L) {
                return null
            }

            val bytes = getConfigImpl(nativeHandle)
            if (bytes != null) {
                // A malformed byte array makes parseFrom throw, and nothing here catches it, so
                // the exception reaches the caller of config.
                return PhoneProtos.MitelCFConfigProto.parseFrom(bytes)
            }
            return null
        }

    fun queryConfig(): String? {
        if (nativeHandle == 0L) {
            return null
        }

        return queryConfigImpl(nativeHandle)
    }

    fun submitConfig(config: PhoneProtos.MitelCFConfigProto): String? {
        if (nativeHandle == 0L) {
            return null
        }

        val bytes = config.toByteArray()
        return submitImpl(nativeHandle, bytes)
    }

    fun addListener() {
        if (nativeHandle != 0L) {
            val listener = IMitelCallForwardServiceListenerUI.instance

            // Short-circuit order matters: init runs only when the singleton is not yet
            // initialized. A zero result from init skips attaching the listener.
            if (listener.initialized() || listener.init() != 0L) {
                setListenerImpl(nativeHandle, listener.mNativeHandler)
            }
        }
    }

    fun removeListener() {
        if (nativeHandle != 0L) {
            val listener = IMitelCallForwardServiceListenerUI.instance

            // Removal never initializes the listener; if it was never initialized, there is
            // nothing on the native side to detach.
            if (listener.initialized()) {
                removeListenerImpl(nativeHandle, listener.mNativeHandler)
            }
        }
    }

    private external fun getConfigImpl(nativeHandle: Long): ByteArray?

    private external fun queryConfigImpl(nativeHandle: Long): String?

    private external fun setListenerImpl(nativeHandle: Long, listenerNativeHandle: Long)

    private external fun removeListenerImpl(nativeHandle: Long, listenerNativeHandle: Long)

    private external fun submitImpl(nativeHandle: Long, bytes: ByteArray): String?

    companion object {
        private const val TAG = "IMitelCallForwardService"
    }
}
