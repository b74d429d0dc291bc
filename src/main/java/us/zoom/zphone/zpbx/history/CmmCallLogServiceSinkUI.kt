/*
 * Relays call-log events to registered listeners. Each public On* method wraps a private *Impl
 * method in a catch-all guard. Each *Impl walks the inherited listener list and forwards the event
 * to the entries that implement CallLogListener. The block, unblock and not-spam results arrive as
 * protobuf bytes and are parsed first; they are dropped if parsing fails or the list is empty. The
 * other events pass their arguments straight through. One shared instance comes from getInstance,
 * and a native handle is created by nativeInit and released by nativeUninit.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallBlockNumberParamList
import com.belrozo.videobox.ptapp.PhoneProtos.CmmSIPCallUnblockNumberParamList
import java.io.IOException
import us.zoom.core.helper.LogHelper
import us.zoom.core.interfaces.ListenerArrayProvider
import us.zoom.zphone.server.ISIPBaseListenerUI

/**
 * The private constructor sends every caller through getInstance, so all listeners register on the
 * one shared instance and its inherited list.
 */
class CmmCallLogServiceSinkUI private constructor() : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "CmmCallLogServiceSinkUI"

        /**
         * Lazily created by getInstance; nothing in this class sets it back to null, so once
         * created the same instance is returned every time.
         */
        private var mInstance: CmmCallLogServiceSinkUI? = null

        @JvmStatic
        fun getInstance(): CmmCallLogServiceSinkUI {
            // Locking on the class object means concurrent first calls create only one instance;
            // the !! below holds because the block always leaves mInstance non-null.
            synchronized(CmmCallLogServiceSinkUI::class.java) {
                if (mInstance == null) {
                    mInstance = CmmCallLogServiceSinkUI()
                }
            }
            return mInstance!!
        }
    }

    /**
     * The value returned here is what nativeUninit later passes back to nativeUninitImpl through
     * mNativeHandler.
     */
    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // The release is skipped when the base class reports it is not initialized. Zeroing
        // mNativeHandler after the release keeps the freed value from being passed to
        // nativeUninitImpl a second time.
        if (this.initialized()) {
            nativeUninitImpl(this.mNativeHandler)
            mNativeHandler = 0
        }
    }

    /**
     * Callbacks for call-log results and counters. The reqId variants carry the id given with the
     * event, and errorCode is forwarded exactly as received, never interpreted in this class.
     */
    interface CallLogListener : ListenerArrayProvider {
        fun onTrashCountChanged(count: Int)

        fun onBlockPhoneNumberDone(errorCode: Int, params: CmmSIPCallBlockNumberParamList)

        fun onUnblockPhoneNumberDone(errorCode: Int, params: CmmSIPCallUnblockNumberParamList)

        fun onRequestDeleteCallLogDone(reqId: String, errorCode: Int, idGroup: List<String>)

        fun onMarkPhoneNumbersNotSpamDone(
            errorCode: Int,
            params: CmmSIPCallUnblockNumberParamList
        )

        fun onRequestRecoverAllCallLogDone(reqId: String, errorCode: Int)

        fun onRequestSyncCallLogDataDone(reqId: String, errorCode: Int)

        fun onRequestClearUnreadCountDone(reqId: String, errorCode: Int)

        fun onRequestRecoverCallLogDone(reqId: String, errorCode: Int)

        fun onRequestClearCallLogDone(reqId: String, errorCode: Int)

        fun onOldCallLogInfoUpdated(isOldCallLogAvailable: Boolean)

        fun onUnreadCountChanged(count: Int)
    }

    /**
     * Every callback is a no-op, so a listener can extend this and override only the events it
     * handles.
     */
    open class CallLogListenerAdapter : CallLogListener {
        override fun onTrashCountChanged(count: Int) {

        }

        override fun onBlockPhoneNumberDone(
            errorCode: Int,
            params: CmmSIPCallBlockNumberParamList
        ) {

        }

        override fun onUnblockPhoneNumberDone(
            errorCode: Int,
            params: CmmSIPCallUnblockNumberParamList
        ) {

        }

        override fun onRequestDeleteCallLogDone(reqId: String, errorCode: Int, idGroup: kotlin.collections.List<String>) {

        }

        override fun onMarkPhoneNumbersNotSpamDone(
            errorCode: Int,
            params: CmmSIPCallUnblockNumberParamList
        ) {

        }

        override fun onRequestRecoverAllCallLogDone(reqId: String, errorCode: Int) {

        }

        override fun onRequestSyncCallLogDataDone(reqId: String, errorCode: Int) {

        }

        override fun onRequestClearUnreadCountDone(reqId: String, errorCode: Int) {

        }

        override fun onRequestRecoverCallLogDone(reqId: String, errorCode: Int) {

        }

        override fun onRequestClearCallLogDone(reqId: String, errorCode: Int) {

        }

        override fun onOldCallLogInfoUpdated(isOldCallLogAvailable: Boolean) {

        }

        override fun onUnreadCountChanged(count: Int) {

        }
    }

    /**
     * Every *Impl follows this pattern: it logs, then calls the matching callback on each entry of
     * mListenerList.getAll() that is a CallLogListener. Entries of other listener types in the
     * same list are skipped.
     */
    private fun onTrashCountChangedImpl(count: Int) {
        LogHelper.e(TAG, "onTrashCountChangedImpl begin")
        for (l in mListenerList.getAll()) {
            if (l is CallLogListener) {
                l.onTrashCountChanged(count)
            }
        }
        LogHelper.e(TAG, "onTrashCountChangedImpl end")
    }

    private fun onBlockPhoneNumberDoneImpl(errorCode: Int, content: ByteArray) {
        LogHelper.e(TAG, "onBlockPhoneNumberDoneImpl begin")
        // parseFrom throws IOException on malformed bytes; the method then logs and returns early,
        // so no listener hears about this result and the end log is not written.
        val params: CmmSIPCallBlockNumberParamList? = try {
            CmmSIPCallBlockNumberParamList.parseFrom(content)
        } catch (e: IOException) {
            LogHelper.error(
                TAG,
                e,
                "onBlockPhoneNumberDoneImpl, parse content failed!"
            )
            return
        }
        // A list with no entries is also dropped. For example, an empty byte array parses to a
        // list with paramsCount 0 and returns here. A list of two numbers reaches every listener
        // as one shared object, together with the unchanged errorCode.
        if (params == null || params.paramsCount == 0) {
            return
        }
        for (l in mListenerList.getAll()) {
            if (l is CallLogListener) {
                l.onBlockPhoneNumberDone(errorCode, params)
            }
        }
        LogHelper.e(TAG, "onBlockPhoneNumberDoneImpl end")
    }

    private fun onUnblockPhoneNumberDoneImpl(errorCode: Int, content: ByteArray) {
        LogHelper.e(TAG, "onUnblockPhoneNumberDoneImpl begin")
        // Same parse-then-filter flow as the block result, but the bytes are read as an unblock
        // param list.
        val params: CmmSIPCallUnblockNumberParamList? = try {
            CmmSIPCallUnblockNumberParamList.parseFrom(content)
        } catch (e: IOException) {
            LogHelper.error(
                TAG,
                e,
                "onUnblockPhoneNumberDoneImpl, parse content failed!"
            )
            return
        }
        if (params == null || params.paramsCount == 0) {
            return
        }
        for (l in mListenerList.getAll()) {
            if (l is CallLogListener) {
                l.onUnblockPhoneNumberDone(errorCode, params)
            }
        }
        LogHelper.e(TAG, "onUnblockPhoneNumberDoneImpl end")
    }

    private fun onRequestDeleteCallLogDoneImpl(
        reqId: String,
        errorCode: Int,
        idGroup: kotlin.collections.List<String>
    ) {
        // Unlike the byte-based results there is no content check here: idGroup goes unchanged, as
        // the same list object, to every listener, even when it is empty.
        LogHelper.e(TAG, "onRequestDeleteCallLogDoneImpl begin: reqId = {$reqId}, errorCode = {$errorCode}")
        for (l in mListenerList.getAll()) {
            if (l is CallLogListener) {
                l.onRequestDeleteCallLogDone(reqId, errorCode, idGroup)
            }
        }
        LogHelper.e(TAG, "onRequestDeleteCallLogDoneImpl end")
    }

    private fun onMarkPhoneNumbersNotSpamDoneImpl(errorCode: Int, content: ByteArray) {
        LogHelper.e(TAG, "onMarkPhoneNumbersNotSpamDoneImpl begin")
        // Reads the bytes as the unblock param list type, so listeners get the same message shape
        // as in onUnblockPhoneNumberDone. Unparsable or empty content again reaches no listener.
        val params: CmmSIPCallUnblockNumberParamList? = try {
            CmmSIPCallUnblockNumberParamList.parseFrom(content)
        } catch (e: IOException) {
            LogHelper.error(
                TAG,
                e,
                "onMarkPhoneNumbersNotSpamDoneImpl, parse content failed!"
            )
            return
        }
        if (params == null || params.paramsCount == 0) {
            return
        }
        for (l in mListenerList.getAll()) {
            if (l is CallLogListener) {
                l.onMarkPhoneNumbersNotSpamDone(errorCode, params)
            }
        }
        LogHelper.e(TAG, "onMarkPhoneNumbersNotSpamDoneImpl end")
    }

    private fun onRequestRecoverAllCallLogDoneImpl(reqId: String, errorCode: Int) {
        // reqId and errorCode are logged and then forwarded unchanged; no filtering is applied,
        // whatever the error code.
        LogHelper.e(TAG, "onRequestRecoverAllCallLogDoneImpl begin: reqId = {$reqId}, errorCode = {$errorCode}")
        for (l in mListenerList.getAll()) {
            if (l is CallLogListener) {
                l.onRequestRecoverAllCallLogDone(reqId, errorCode)
            }
        }
        LogHelper.e(TAG, "onRequestRecoverAllCallLogDoneImpl end")
    }

    private fun onRequestSyncCallLogDataDoneImpl(reqId: String, errorCode: Int) {
        LogHelper.e(TAG, "onRequestSyncCallLogDataDoneImpl begin: reqId = {$reqId}, errorCode = {$errorCode}")
        for (l in mListenerList.getAll()) {
            if (l is CallLogListener) {
                l.onRequestSyncCallLogDataDone(reqId, errorCode)
            }
        }
        LogHelper.e(TAG, "onRequestSyncCallLogDataDoneImpl end")
    }

    /**
     * Same plain pass-through as the other reqId results; listeners get the pair exactly as this
     * method received it.
     */
    private fun onRequestClearUnreadCountDoneImpl(reqId: String, errorCode: Int) {
        LogHelper.e(TAG, "onRequestClearUnreadCountDoneImpl begin: reqId = {$reqId}, errorCode = {$errorCode}")
        for (l in mListenerList.getAll()) {
            if (l is CallLogListener) {
                l.onRequestClearUnreadCountDone(reqId, errorCode)
            }
        }
        LogHelper.e(TAG, "onRequestClearUnreadCountDoneImpl end")
    }

    private fun onRequestRecoverCallLogDoneImpl(reqId: String, errorCode: Int) {
        LogHelper.e(TAG, "onRequestRecoverCallLogDoneImpl begin: reqId = {$reqId}, errorCode = {$errorCode}")
        for (l in mListenerList.getAll()) {
            if (l is CallLogListener) {
                l.onRequestRecoverCallLogDone(reqId, errorCode)
            }
        }
        LogHelper.e(TAG, "onRequestRecoverCallLogDoneImpl end")
    }

    private fun onRequestClearCallLogDoneImpl(reqId: String, errorCode: Int) {
        LogHelper.e(TAG, "onRequestClearCallLogDoneImpl begin: reqId = {$reqId}, errorCode = {$errorCode}")
        for (l in mListenerList.getAll()) {
            if (l is CallLogListener) {
                l.onRequestClearCallLogDone(reqId, errorCode)
            }
        }
        LogHelper.e(TAG, "onRequestClearCallLogDoneImpl end")
    }

    /**
     * The flag is forwarded as given; a false value is delivered just like true.
     */
    private fun onOldCallLogInfoUpdatedImpl(isOldCallLogAvailable: Boolean) {
        LogHelper.e(TAG, "onOldCallLogInfoUpdatedImpl begin")
        for (l in mListenerList.getAll()) {
            if (l is CallLogListener) {
                l.onOldCallLogInfoUpdated(isOldCallLogAvailable)
            }
        }
        LogHelper.e(TAG, "onOldCallLogInfoUpdatedImpl end")
    }

    /**
     * The count is forwarded without a range check, so zero or any other value reaches listeners
     * as is.
     */
    private fun onUnreadCountChangedImpl(count: Int) {
        LogHelper.e(TAG, "onUnreadCountChangedImpl begin")
        for (l in mListenerList.getAll()) {
            if (l is CallLogListener) {
                l.onUnreadCountChanged(count)
            }
        }
        LogHelper.e(TAG, "onUnreadCountChangedImpl end")
    }

    /**
     * Each public On* method runs its *Impl inside a catch of Throwable. Any failure, including
     * one thrown by a listener, goes to the default uncaught exception handler on the current
     * thread; if no handler is set, the failure is dropped silently. A throw ends the loop, so
     * listeners after the failing one miss that event.
     */
    fun OnTrashCountChanged(count: Int) {
        try {
            onTrashCountChangedImpl(count)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Parse failures are caught inside the *Impl, so only other throws, such as one from a
     * listener, reach the handler here.
     */
    fun OnBlockPhoneNumberDone(errorCode: Int, content: ByteArray) {
        try {
            onBlockPhoneNumberDoneImpl(errorCode, content)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Same guard as OnBlockPhoneNumberDone, for the unblock result.
     */
    fun OnUnblockPhoneNumberDone(errorCode: Int, content: ByteArray) {
        try {
            onUnblockPhoneNumberDoneImpl(errorCode, content)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The guard covers the whole dispatch of idGroup; a listener that throws stops delivery to the
     * listeners after it.
     */
    fun OnRequestDeleteCallLogDone(reqId: String, errorCode: Int, idGroup: kotlin.collections.List<String>) {
        try {
            onRequestDeleteCallLogDoneImpl(reqId, errorCode, idGroup)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Same guard as the other byte-based results; a malformed payload is logged inside and never
     * reaches the handler.
     */
    fun OnMarkPhoneNumbersNotSpamDone(errorCode: Int, content: ByteArray) {
        try {
            onMarkPhoneNumbersNotSpamDoneImpl(errorCode, content)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Guarded pass-through of reqId and errorCode to the recover-all callbacks.
     */
    fun OnRequestRecoverAllCallLogDone(reqId: String, errorCode: Int) {
        try {
            onRequestRecoverAllCallLogDoneImpl(reqId, errorCode)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Guarded pass-through of reqId and errorCode to the sync callbacks.
     */
    fun OnRequestSyncCallLogDataDone(reqId: String, errorCode: Int) {
        try {
            onRequestSyncCallLogDataDoneImpl(reqId, errorCode)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Guarded pass-through of reqId and errorCode to the clear-unread callbacks.
     */
    fun OnRequestClearUnreadCountDone(reqId: String, errorCode: Int) {
        try {
            onRequestClearUnreadCountDoneImpl(reqId, errorCode)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Guarded pass-through of reqId and errorCode to the single-recover callbacks.
     */
    fun OnRequestRecoverCallLogDone(reqId: String, errorCode: Int) {
        try {
            onRequestRecoverCallLogDoneImpl(reqId, errorCode)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Guarded pass-through of reqId and errorCode to the clear callbacks.
     */
    fun OnRequestClearCallLogDone(reqId: String, errorCode: Int) {
        try {
            onRequestClearCallLogDoneImpl(reqId, errorCode)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Guarded pass-through of the flag to onOldCallLogInfoUpdated.
     */
    fun OnOldCallLogInfoUpdated(isOldCallLogAvailable: Boolean) {
        try {
            onOldCallLogInfoUpdatedImpl(isOldCallLogAvailable)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Guarded pass-through of the unread count; as with the other On* methods, nothing is rethrown
     * to the caller.
     */
    fun OnUnreadCountChanged(count: Int) {
        try {
            onUnreadCountChangedImpl(count)
        } catch (e: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            handler?.uncaughtException(Thread.currentThread(), e)
        }
    }
}
