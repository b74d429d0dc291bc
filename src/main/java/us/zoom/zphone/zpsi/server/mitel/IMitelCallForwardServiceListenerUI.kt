/*
 * Receives call-forward callbacks from native code and passes them to registered Listener
 * implementations. Each public entry point takes serialized protobuf bytes and runs its Impl
 * inside a catch-all. Any Throwable is handed to the thread's default uncaught-exception handler
 * instead of propagating to the caller. Each Impl parses the bytes, logs and drops the event when
 * update or submit data fail to parse, then calls every registered Listener. nativeInit and
 * nativeUninit create and release the native handle that the service wrapper attaches to.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.LogHelper
import us.zoom.core.interfaces.ListenerArrayProvider
import us.zoom.zphone.server.ISIPBaseListenerUI

class IMitelCallForwardServiceListenerUI : ISIPBaseListenerUI() {
    /**
     * All callbacks have empty default bodies. onQueryConfig is the only one whose config may be
     * null.
     */
    interface Listener : ListenerArrayProvider {
        fun onSubmitResult(
            result: Int,
            requestId: String,
            config: PhoneProtos.MitelCFConfigProto,
            submitResult: PhoneProtos.MitelCFSubmitResultProto
        ) {
        }

        fun onQueryConfig(
            result: Int,
            requestId: String,
            config: PhoneProtos.MitelCFConfigProto?
        ) {
        }

        fun onUpdate(config: PhoneProtos.MitelCFConfigProto) {}
    }

    override public fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * mNativeHandler is zeroed after the native release, so the stale handle is not passed to
     * native code again.
     */
    override public fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    /**
     * If no default uncaught-exception handler is installed, the throwable is dropped with no log
     * from this method.
     */
    fun OnUpdate(bytes: ByteArray) {
        try {
            OnUpdateImpl(bytes)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    fun OnSubmitResult(
        result: Int,
        requestId: String,
        configBytes: ByteArray,
        resultBytes: ByteArray
    ) {
        try {
            OnSubmitResultImpl(result, requestId, configBytes, resultBytes)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    fun OnQueryConfig(result: Int, requestId: String, bytes: ByteArray?) {
        try {
            OnQueryConfigImpl(result, requestId, bytes)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    /**
     * A parse failure is logged and the method returns, so listeners get no update event at all.
     */
    private fun OnUpdateImpl(bytes: ByteArray) {
        LogHelper.info(TAG, "OnUpdateImpl begin")
        val config: PhoneProtos.MitelCFConfigProto
        try {
            config = PhoneProtos.MitelCFConfigProto.parseFrom(bytes)
        } catch (e: InvalidProtocolBufferException) {
            LogHelper.error(TAG, e, "[OnUpdateImpl]exception")
            return
        }

        // Entries that do not implement Listener are skipped.
        val listeners: Array<ListenerArrayProvider?> = mListenerList.getAll()
        for (l: ListenerArrayProvider? in listeners) {
            if (l is Listener) {
                (l as Listener?)!!.onUpdate(config)
            }
        }
        LogHelper.info(TAG, "OnUpdateImpl end")
    }

    private fun OnSubmitResultImpl(
        result: Int,
        requestId: String,
        configBytes: ByteArray,
        resultBytes: ByteArray
    ) {
        LogHelper.info(TAG, "OnSubmitResultImpl begin %d", result)
        val config: PhoneProtos.MitelCFConfigProto
        try {
            config = PhoneProtos.MitelCFConfigProto.parseFrom(configBytes)
        } catch (e: InvalidProtocolBufferException) {
            LogHelper.error(TAG, e, "[OnSubmitResultImpl]exception")
            return
        }

        // Both payloads must parse; if either fails, the event is dropped, so listeners never
        // receive a config without its submit result.
        val submitResult: PhoneProtos.MitelCFSubmitResultProto
        try {
            submitResult = PhoneProtos.MitelCFSubmitResultProto.parseFrom(resultBytes)
        } catch (e: InvalidProtocolBufferException) {
            LogHelper.error(TAG, e, "[OnSubmitResultImpl]exception")
            return
        }

        val listeners: Array<ListenerArrayProvider?> = mListenerList.getAll()
        for (l: ListenerArrayProvider? in listeners) {
            if (l is Listener) {
                (l as Listener?)!!.onSubmitResult(result, requestId, config, submitResult)
            }
        }
        LogHelper.info(TAG, "OnSubmitResultImpl end")
    }

    private fun OnQueryConfigImpl(result: Int, requestId: String, bytes: ByteArray?) {
        LogHelper.info(TAG, "OnQueryConfigImpl begin %d", result)
        var config: PhoneProtos.MitelCFConfigProto? = null

        // Null or zero-length bytes skip parsing, and listeners get a null config. Example: a byte
        // array of size 0 yields config null. A parse failure also yields null, so listeners
        // cannot tell a missing config from a corrupt one; only the error log shows the
        // difference.
        if (bytes != null && bytes.size != 0) {
            try {
                config = PhoneProtos.MitelCFConfigProto.parseFrom(bytes)
            } catch (e: InvalidProtocolBufferException) {
                LogHelper.error(TAG, e, "[OnQueryConfigImpl]exception")
                config = null
            }
        }

        val listeners: Array<ListenerArrayProvider?> = mListenerList.getAll()
        for (l: ListenerArrayProvider? in listeners) {
            if (l is Listener) {
                (l as Listener?)!!.onQueryConfig(result, requestId, config)
            }
        }
        LogHelper.info(TAG, "OnQueryConfigImpl end")
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    companion object {
        const val TAG = "IMitelCallForwardServiceListenerUI"

        // Created lazily under synchronization, so every caller, including the service wrapper's
        // addListener and removeListener, shares one instance and one native handle.
        @JvmStatic
        val instance: IMitelCallForwardServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IMitelCallForwardServiceListenerUI()
        }
    }
}
