/*
 * Acts as the single process-wide receiver for call log view events and passes each one to the
 * registered listeners. Each capitalised entry point runs a private Impl method and hands any
 * throwable to the default uncaught exception handler instead of letting it propagate. The Impl
 * methods parse protobuf payloads where there are any and map them to call log objects. They then
 * call the matching Listener method on every entry of mListenerList that implements Listener. The
 * native side is created through nativeInit and released through nativeUninit, and CmmCallLogView
 * registers the resulting handler with a view.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.LogHelper
import us.zoom.core.interfaces.ListenerArrayProvider
import us.zoom.zphone.server.ISIPBaseListenerUI
import java.util.ArrayList
import java.util.Objects

/**
 * Receives call log view events from native code and forwards them to the registered listeners.
 */
class CmmCallLogViewSinkUI private constructor() : ISIPBaseListenerUI() {

    /**
     * Callbacks delivered for view events; every dispatch loop skips list entries that do not
     * implement this interface.
     */
    interface Listener : ListenerArrayProvider {
        fun onCallLogViewClear()
        fun onHasLocalDataRemained()
        fun onHasWebDataRemained()
        fun onCallLogViewAddInOrder(callLogs: List<CallHistoryItem>, startIndex: Int)
        fun onCallLogViewUpdate(callLogs: List<CallHistoryItem>)
        fun onCallLogViewAdd(callLogs: List<IndexedCallLog>)
        fun onCallLogViewDelete(callLogIds: List<String>)
        fun onRequestCallLogDataDone(callLogReqId: String, errorCode: Int)
        fun onRequestRefreshDone(callLogReqId: String, errorCode: Int)
    }

    /**
     * Gives empty bodies for all nine callbacks, so a subclass overrides only the events it
     * handles.
     */
    open class NoOpListener : Listener {
        override fun onCallLogViewClear() {}
        override fun onHasLocalDataRemained() {}
        override fun onHasWebDataRemained() {}
        override fun onCallLogViewAddInOrder(callLogs: List<CallHistoryItem>, startIndex: Int) {}
        override fun onCallLogViewUpdate(callLogs: List<CallHistoryItem>) {}
        override fun onCallLogViewAdd(callLogs: List<IndexedCallLog>) {}
        override fun onCallLogViewDelete(callLogIds: List<String>) {}
        override fun onRequestCallLogDataDone(callLogReqId: String, errorCode: Int) {}
        override fun onRequestRefreshDone(callLogReqId: String, errorCode: Int) {}
    }

    companion object {
        const val TAG = "CmmCallLogViewSinkUI"

        /**
         * Created lazily by instance and never reset, so every caller shares one sink and one
         * listener list.
         */
        private var mInstance: CmmCallLogViewSinkUI? = null

        @JvmStatic
        val instance: CmmCallLogViewSinkUI
            get() = synchronized(CmmCallLogViewSinkUI::class.java) {
                if (mInstance == null)
                    mInstance = CmmCallLogViewSinkUI()
                mInstance!!
            }
    }

    /**
     * Returns the handle created by native code.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // Releases the native side only when initialised, then zeroes mNativeHandler so the
        // released handle is not passed to native code again.
        if (this.initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(handle: Long)

    fun HasLocalDataRemainedChanged() {
        // Any throwable goes to the default uncaught exception handler when one is set and is
        // dropped otherwise, so nothing propagates out of this method. Every entry point below
        // follows the same pattern.
        try {
            this.hasLocalDataRemainedChangedImpl()
        } catch (e: Throwable) {
            val handler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null)
                handler.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun HasWebDataRemainedChanged() {
        try {
            this.hasWebDataRemainedChangedImpl()
        } catch (e: Throwable) {
            val handler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null)
                handler.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnCallLogViewAdd(bytes: ByteArray?) {
        try {
            this.onCallLogViewAddImpl(bytes)
        } catch (e: Throwable) {
            val handler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null)
                handler.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnCallLogViewAddInOrder(bytes: ByteArray?, startIndex: Int) {
        try {
            this.onCallLogViewAddInOrderImpl(bytes, startIndex)
        } catch (e: Throwable) {
            val handler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null)
                handler.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnCallLogViewClear() {
        try {
            this.onCallLogViewClearImpl()
        } catch (e: Throwable) {
            val handler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null)
                handler.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnCallLogViewDelete(callLogIds: List<String>) {
        // The id list is passed through without copying, so all listeners receive the same
        // instance.
        try {
            this.onCallLogViewDeleteImpl(callLogIds)
        } catch (e: Throwable) {
            val handler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null)
                handler.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnCallLogViewUpdate(bytes: ByteArray?) {
        try {
            this.onCallLogViewUpdateImpl(bytes)
        } catch (e: Throwable) {
            val handler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null)
                handler.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnRequestCallLogDataDone(reqId: String, errorCode: Int) {
        try {
            this.onRequestCallLogDataDoneImpl(reqId, errorCode)
        } catch (e: Throwable) {
            val handler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null)
                handler.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnRequestRefreshDone(reqId: String, errorCode: Int) {
        try {
            this.onRequestRefreshDoneImpl(reqId, errorCode)
        } catch (e: Throwable) {
            val handler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null)
                handler.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun hasLocalDataRemainedChangedImpl() {
        // The begin and end lines bracket all listener calls, so a begin line with no end line
        // points at a listener that threw.
        LogHelper.info(TAG, "hasLocalDataRemainedChangedImpl begin")
        // Listeners are read from mListenerList on each dispatch, so one added during an earlier
        // event is included here; this event carries no payload.
        for (listener in mListenerList.getAll()) {
            if (listener is Listener) {
                listener.onHasLocalDataRemained()
            }
        }
        LogHelper.info(TAG, "hasLocalDataRemainedChangedImpl end")
    }

    private fun hasWebDataRemainedChangedImpl() {
        LogHelper.info(TAG, "hasWebDataRemainedChangedImpl begin")
        for (listener in mListenerList.getAll()) {
            if (listener is Listener) {
                listener.onHasWebDataRemained()
            }
        }
        LogHelper.info(TAG, "hasWebDataRemainedChangedImpl end")
    }

    /**
     * Null, empty or malformed bytes still reach listeners, as an empty list. The add-in-order and
     * update events skip dispatch in those cases instead.
     */
    private fun onCallLogViewAddImpl(serializedMessage: ByteArray?) {
        LogHelper.info(TAG, "onCallLogViewAddImpl begin")
        var protos: PhoneProtos.CmmCallLogWithIndexProtoList? = null
        try {
            if (serializedMessage != null && serializedMessage.isNotEmpty()) {
                protos = PhoneProtos.CmmCallLogWithIndexProtoList.parseFrom(serializedMessage)
            }
        } catch (e: InvalidProtocolBufferException) {
            LogHelper.error(TAG, e, "[onCallLogViewAddImpl]exception")
            protos = null
        }

        var list: List<PhoneProtos.CmmCallLogWithIndexProto>? = null
        if (protos != null) {
            list = protos.getCallLogsList()
        }

        val newList: MutableList<IndexedCallLog> = ArrayList()
        if (list != null) {
            for (callLogProto in list) {
                // Each proto becomes its own IndexedCallLog, so a list of three protos yields
                // three items in the same order.
                newList.add(IndexedCallLog(Objects.requireNonNull(callLogProto)))
            }
        }

        // All listeners receive the same mutable list instance, so a listener that changes it
        // alters what later listeners see.
        for (listener in mListenerList.getAll()) {
            if (listener is Listener) {
                listener.onCallLogViewAdd(newList)
            }
        }
        LogHelper.info(TAG, "onCallLogViewAddImpl end")
    }

    /**
     * Parses a CmmCallLogProtoList rather than the indexed list used by the add event.
     */
    private fun onCallLogViewAddInOrderImpl(serializedMessage: ByteArray?, startIndex: Int) {
        LogHelper.info(TAG, "onCallLogViewAddInOrderImpl begin")
        var protos: PhoneProtos.CmmCallLogProtoList? = null
        try {
            if (serializedMessage != null && serializedMessage.isNotEmpty()) {
                protos = PhoneProtos.CmmCallLogProtoList.parseFrom(serializedMessage)
            }
        } catch (e: InvalidProtocolBufferException) {
            LogHelper.error(TAG, e, "[onCallLogViewAddInOrderImpl]exception")
            protos = null
        }

        // Without a parsed message, or when the mapper returns null, no listener is called and the
        // end log line is not written.
        if (protos != null) {
            val newList = CallLogMapper.toCallLogList(protos)
            if (newList != null) {
                for (listener in mListenerList.getAll()) {
                    if (listener is Listener) {
                        // startIndex is forwarded unchanged. For a payload of two logs with
                        // startIndex 10, each listener gets those two items and 10.
                        listener.onCallLogViewAddInOrder(newList, startIndex)
                    }
                }
                LogHelper.info(TAG, "onCallLogViewAddInOrderImpl end")
            }
        }
    }

    private fun onCallLogViewClearImpl() {
        LogHelper.info(TAG, "onCallLogViewClearImpl begin")
        // Clearing carries no payload, so listeners get only the notification.
        for (listener in mListenerList.getAll()) {
            if (listener is Listener) {
                listener.onCallLogViewClear()
            }
        }
        LogHelper.info(TAG, "onCallLogViewClearImpl end")
    }

    private fun onCallLogViewDeleteImpl(callLogIds: List<String>) {
        LogHelper.info(TAG, "onCallLogViewDeleteImpl begin")
        for (listener in mListenerList.getAll()) {
            if (listener is Listener) {
                listener.onCallLogViewDelete(callLogIds)
            }
        }
        LogHelper.info(TAG, "onCallLogViewDeleteImpl end")
    }

    private fun onCallLogViewUpdateImpl(serializedMessage: ByteArray?) {
        LogHelper.info(TAG, "onCallLogViewUpdateImpl begin")
        var protos: PhoneProtos.CmmCallLogProtoList? = null
        try {
            if (serializedMessage != null && serializedMessage.isNotEmpty()) {
                protos = PhoneProtos.CmmCallLogProtoList.parseFrom(serializedMessage)
            }
        } catch (e: InvalidProtocolBufferException) {
            LogHelper.error(TAG, e, "[onCallLogViewUpdateImpl]exception")
            protos = null
        }

        // Uses the same guard as the add-in-order event: nothing is dispatched when parsing yields
        // no message or mapping yields null.
        if (protos != null) {
            val newList = CallLogMapper.toCallLogList(protos)
            if (newList != null) {
                for (listener in mListenerList.getAll()) {
                    if (listener is Listener) {
                        // Every listener receives the same mapped list instance.
                        listener.onCallLogViewUpdate(newList)
                    }
                }
                LogHelper.info(TAG, "onCallLogViewUpdateImpl end")
            }
        }
    }

    private fun onRequestCallLogDataDoneImpl(reqId: String, errorCode: Int) {
        // The request id and error code are logged and then forwarded unchanged; no check is made
        // on the error code here.
        LogHelper.info(TAG, "onRequestCallLogDataDoneImpl begin: reqId = {${reqId}}" + ", errorCode = {${errorCode}}")
        for (listener in mListenerList.getAll()) {
            if (listener is Listener) {
                listener.onRequestCallLogDataDone(reqId, errorCode)
            }
        }
        LogHelper.info(TAG, "onRequestCallLogDataDoneImpl end")
    }

    private fun onRequestRefreshDoneImpl(reqId: String, errorCode: Int) {
        // Mirrors the data-request completion, forwarding the refresh request id and error code
        // untouched.
        LogHelper.info(TAG, "onRequestRefreshDoneImpl begin: reqId = {${reqId}}" + ", errorCode = {${errorCode}}")
        for (listener in mListenerList.getAll()) {
            if (listener is Listener) {
                listener.onRequestRefreshDone(reqId, errorCode)
            }
        }
        LogHelper.info(TAG, "onRequestRefreshDoneImpl end")
    }
}
