/*
 * Wraps a native call log view, reached through a handle kept for the object's lifetime, and turns
 * its replies into Kotlin values. Each public method first checks for a zero handle and returns an
 * empty or default result. Otherwise it calls a private external function with that handle. Byte
 * array replies are parsed as PhoneProtos messages and mapped to CallHistoryItem or CallLogFilter
 * values. Any exception is logged under TAG and gives the same default as a zero handle. Listeners
 * are attached with setEventSink and detached with removeEventSink, and each passes the listener's
 * own native handler to the view.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.core.helper.LogHelper
import java.util.Objects

// JNI wrapper around the native call log view.
class CmmCallLogView(private val nativeHandle: Long) {

    companion object {
        const val TAG = "CmmCallLogService"
    }

    /**
     * Returns a new list on each call. Null or empty bytes from native code give an empty list. A
     * parse or mapping failure is logged and also gives an empty list, because addAll runs only
     * after mapping has finished.
     */
    fun getAllCallLogs(): List<CallHistoryItem> {
        val callLogs = mutableListOf<CallHistoryItem>()

        if (nativeHandle == 0L) return callLogs

        try {
            val bytes = getAllCallLogsInViewImpl(nativeHandle)
            val allCallLogs = if (bytes == null || bytes.isEmpty()) {
                null
            } else {
                PhoneProtos.CmmCallLogProtoList.parseFrom(bytes)
            }

            if (allCallLogs != null) {
                callLogs.addAll(CallLogMapper.toCallLogList(allCallLogs))
            }
        } catch (e: Exception) {
            LogHelper.error(TAG, e, "[getAllCallLogsInView]exception")
        }

        return callLogs
    }

    /**
     * Initialises the listener on first use. When init returns 0L no native sink exists, so the
     * method returns without registering anything. A failure during registration is logged, not
     * rethrown.
     */
    fun setEventSink(listener: CmmCallLogViewSinkUI) {
        if (nativeHandle == 0L) return

        if (!listener.initialized()) {
            if (listener.init() == 0L) return
        }

        try {
            setEventSinkImpl(nativeHandle, listener.mNativeHandler)
        } catch (e: Exception) {
            LogHelper.error(TAG, e, "[setEventSink()]exception")
        }
    }

    /**
     * Empty bytes mean no filter and give null without logging; a parsed message is wrapped in a
     * new CallLogFilter on each call.
     */
    fun getFilterParam(): CallLogFilter? {
        if (nativeHandle == 0L) return null

        try {
            val bytes = getFilterParamImpl(nativeHandle)
            // A null result fails in parseFrom and is logged below.
            if (bytes != null && bytes.isEmpty()) return null

            val filterParam = PhoneProtos.CmmCallLogFilterParamProto.parseFrom(bytes)
            return CallLogFilter(Objects.requireNonNull(filterParam))
        } catch (e: Exception) {
            LogHelper.error(TAG, e, "[getFilterParam()]exception")
        }

        return null
    }

    fun getNativeHandle(): Long {
        return nativeHandle
    }

    fun hasLocalDataRemained(): Boolean {
        if (nativeHandle == 0L) return false

        try {
            return hasLocalDataRemainedImpl(nativeHandle)
        } catch (e: Exception) {
            LogHelper.error(TAG, e, "[hasLocalDataRemained]exception")
        }

        return false
    }

    fun hasWebDataRemained(): Boolean {
        if (nativeHandle == 0L) return false

        try {
            return hasWebDataRemainedImpl(nativeHandle)
        } catch (e: Exception) {
            LogHelper.error(TAG, e, "[hasWebDataRemained]exception")
        }

        return false
    }

    fun requestCallLogData(): Boolean {
        if (nativeHandle == 0L) return false

        try {
            return requestCallLogDataImpl(nativeHandle)
        } catch (e: Exception) {
            LogHelper.error(TAG, e, "[requestCallLogData()]exception")
        }

        return false
    }

    fun requestRefreshCallLog(): Boolean {
        if (nativeHandle == 0L) return false

        try {
            return requestRefreshCallLogImpl(nativeHandle)
        } catch (e: Exception) {
            LogHelper.error(TAG, e, "[requestRefreshCallLog]exception")
        }

        return false
    }

    /**
     * Passes count, 50 by default, to the native load and returns its Int reply unchanged. A zero
     * handle or an exception also gives 0, so callers cannot tell those cases from a native 0.
     */
    fun load(count: Int = 50): Int {
        if (nativeHandle == 0L) return 0

        try {
            return loadImpl(nativeHandle, count)
        } catch (e: Exception) {
            LogHelper.error(TAG, e, "[load()]exception")
        }

        return 0
    }

    fun getCount(): Int {
        if (nativeHandle == 0L) return 0

        try {
            return getCountImpl(nativeHandle)
        } catch (e: Exception) {
            LogHelper.error(TAG, e, "[getCount()]exception")
        }

        return 0
    }

    /**
     * Each call crosses into native code and parses a fresh CmmCallLogProto. Empty bytes give
     * null, and any exception is logged with the index and also gives null.
     */
    fun get(index: Int): CallHistoryItem? {
        if (nativeHandle == 0L) return null

        try {
            val bytes = getImpl(nativeHandle, index)
            // A null result fails in parseFrom and is logged below.
            if (bytes != null && bytes.isEmpty()) return null

            val callLog = PhoneProtos.CmmCallLogProto.parseFrom(bytes)
            return CallLogMapper.toCallLog(callLog)
        } catch (e: Exception) {
            LogHelper.error(TAG, e, "[get($index)]exception")
        }

        return null
    }

    fun removeEventSink(listener: CmmCallLogViewSinkUI) {
        // Unlike setEventSink, removal never initialises the listener, since an uninitialised
        // listener was never registered through setEventSink.
        if (nativeHandle == 0L || !listener.initialized()) return

        try {
            removeEventSinkImpl(nativeHandle, listener.mNativeHandler)
        } catch (e: Exception) {
            LogHelper.error(TAG, e, "[removeEventSink()]exception")
        }
    }

    /**
     * Null or empty ids return false before reaching native code, so the native call always gets a
     * non-empty string.
     */
    fun isDraftExist(draftId: String?): Boolean {
        if (nativeHandle == 0L || draftId == null || draftId.isEmpty()) return false

        try {
            return isDraftExistImpl(nativeHandle, draftId)
        } catch (e: Exception) {
            LogHelper.error(TAG, e, "[isDraftExist($draftId)]exception")
        }

        return false
    }

    // Native methods
    /** Whether the view's loaded logs hold the call of that id. */
    fun containsUpdatedCall(callId: String?): Boolean {
        if (callId.isNullOrEmpty()) return false
        // Scans indices 0 until getCount() in order and stops at the first match, calling get once
        // per index. For ids a, b, c and callId b, it calls get(0) and get(1) only. Entries for
        // which get returns null never match, because callId is known to be non-empty here.
        return (0 until getCount()).any { get(it)?.getCallId() == callId }
    }

    private external fun getAllCallLogsInViewImpl(handle: Long): ByteArray?
    private external fun setEventSinkImpl(handle: Long, eventSinkHandle: Long)
    private external fun getFilterParamImpl(handle: Long): ByteArray?
    private external fun hasLocalDataRemainedImpl(handle: Long): Boolean
    private external fun hasWebDataRemainedImpl(handle: Long): Boolean
    private external fun requestCallLogDataImpl(handle: Long): Boolean
    private external fun requestRefreshCallLogImpl(handle: Long): Boolean
    private external fun loadImpl(handle: Long, count: Int): Int
    private external fun getCountImpl(handle: Long): Int
    private external fun getImpl(handle: Long, index: Int): ByteArray?
    private external fun removeEventSinkImpl(handle: Long, eventSinkHandle: Long)
    private external fun isDraftExistImpl(handle: Long, draftId: String): Boolean
}
