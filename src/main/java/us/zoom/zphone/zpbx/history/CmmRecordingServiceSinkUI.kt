/*
 * Acts as a process-wide singleton that receives recording-service events through its public On…
 * methods and fans each one out to the listeners in mListenerList that implement
 * RecordingListener. Each public entry point wraps a private …Impl in a try/catch that hands any
 * Throwable to the thread's default uncaught-exception handler, so no exception propagates back to
 * the caller. The Impl methods log begin and end, parse protobuf byte payloads into bean objects
 * where an event carries them, and then call the matching listener method in list order. For its
 * native lifecycle, nativeInit obtains a handler, and nativeUninit releases it and resets
 * mNativeHandler to 0. CmmRecordingService attaches and detaches this handler through registerSink
 * and unregisterSink.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.core.helper.LogHelper
import us.zoom.core.interfaces.ListenerArrayProvider
import us.zoom.zphone.server.ISIPBaseListenerUI
import us.zoom.zphone.zpbx.CmmRecordingTranscriptBean
import us.zoom.zphone.zpbx.CmmSIPRecordingItemBean

class CmmRecordingServiceSinkUI private constructor() : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "CmmRecordingServiceSinkUI"
        /**
         * Lazily created, and shared by every CmmRecordingService through getInstance12. It is
         * only read and written inside that method's lock.
         */
        private var instance: CmmRecordingServiceSinkUI? = null

        fun getInstance12(): CmmRecordingServiceSinkUI {
            // The lock makes the null check and the creation one atomic step, so two threads
            // racing here cannot create two sinks.
            synchronized(CmmCallLogServiceSinkUI::class.java) {
                if (null == instance) {
                    instance = CmmRecordingServiceSinkUI()
                }
                return instance!!
            }
        }

        @JvmStatic
        fun getInstance(): CmmRecordingServiceSinkUI {
            return getInstance12()
        }
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(mNativeHandler: Long)

    ///////////////////////////////////////////////////////////////////////////////
    // region Init
    ///////////////////////////////////////////////////////////////////////////////

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // Resetting mNativeHandler to 0 after release means no stale native pointer is kept for a
        // later detach or uninit call.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }
// endregion

    ///////////////////////////////////////////////////////////////////////////////
    // region Callback
    ///////////////////////////////////////////////////////////////////////////////

    private fun OnMediaFileDownloadFinishedImpl(result: Int, errorCode: Int, fileItemId: String?) {
        LogHelper.log(TAG, "OnMediaFileDownloadFinishedImpl begin")
        // getAll supplies the listeners to iterate, and entries that are not RecordingListener are
        // skipped. Every dispatcher below follows this same pattern.
        val l = mListenerList.getAll()
        for (listener in l) {
            if (listener is RecordingListener) {
                listener.onMediaFileDownloadFinished(result, errorCode, fileItemId)
            }
        }
        LogHelper.log(TAG, "OnMediaFileDownloadFinishedImpl end")
    }

    private fun OnMediaFileDownloadProgressImpl(fileItemId: String?, percentage: Int) {
        LogHelper.log(TAG, "OnMediaFileDownloadProgressImpl begin")
        val l = mListenerList.getAll()
        for (listener in l) {
            if (listener is RecordingListener) {
                listener.onMediaFileDownloadProgress(fileItemId, percentage)
            }
        }
        LogHelper.log(TAG, "OnMediaFileDownloadProgressImpl end")
    }

    private fun OnRequestDoneForPlayRecordingURLImpl(
        reqId: String?,
        callId: String?,
        result: Int
    ) {
        LogHelper.log(TAG, "OnRequestDoneForPlayRecordingURLImpl begin")
        val l = mListenerList.getAll()
        for (listener in l) {
            if (listener is RecordingListener) {
                listener.onRequestDoneForPlayRecordingURL(reqId, callId, result)
            }
        }
        LogHelper.log(TAG, "OnRequestDoneForPlayRecordingURLImpl end")
    }

    private fun OnRequestDoneForUpdateTranscriptImpl(
        result: Int,
        callId: String,
        data: String,
        isUseTranscript: Boolean
    ) {
        // Only this event logs its result code; listeners get it unchanged together with the
        // isUseTranscript flag.
        LogHelper.log(TAG, "OnRequestDoneForUpdateTranscriptImpl begin, result=$result")
        val l = mListenerList.getAll()
        for (listener in l) {
            if (listener is RecordingListener) {
                listener.onRequestDoneForUpdateTranscript(result, callId, data, isUseTranscript)
            }
        }
        LogHelper.log(TAG, "OnRequestDoneForUpdateTranscriptImpl end")
    }

    private fun OnRequestRecordingDoneImpl(reqId: String?, result: Int, recording: ByteArray?, callId: String?) {
        LogHelper.log(TAG, "OnRequestRecordingDoneImpl begin")

        // A null payload is logged and delivered as a null bean. Non-null bytes are parsed before
        // the loop, so a parse exception here reaches OnRequestRecordingDone's catch and no
        // listener hears of the event at all.
        val rec = if (recording != null) {
            CmmSIPRecordingItemBean.protoToSIPRecordingItemBean(PhoneProtos.CmmSIPRecordingItemProto.parseFrom(recording))
        } else {
            LogHelper.log(TAG, "recording is NULL")
            null
        }

        val l = mListenerList.getAll()
        for (listener in l) {
            if (listener is RecordingListener) {
                listener.onRequestRecordingDone(reqId, result, rec, callId)
            }
        }
        LogHelper.log(TAG, "OnRequestRecordingDoneImpl end")
    }

    private fun OnRequestRecordingTranscriptDoneImpl(reqId: String?, result: Int, callId: String?, data: ByteArray?) {
        LogHelper.log(TAG, "OnRequestRecordingTranscriptDoneImpl begin")
        // With null data, run is skipped and listeners receive a null transcript. A malformed
        // payload throws before dispatch, just as in the recording callback.
        val transcriptProto = data?.run {
            CmmRecordingTranscriptBean.transcriptProtoToBean(PhoneProtos.CmmRecordingTranscript.parseFrom(this))
        }

        val l = mListenerList.getAll()
        for (listener in l) {
            if (listener is RecordingListener) {
                listener.onRequestRecordingTranscriptDone(reqId, result, callId, transcriptProto)
            }
        }
        LogHelper.log(TAG, "OnRequestRecordingTranscriptDoneImpl end")
    }

    fun OnMediaFileDownloadFinished(result: Int, errorCode: Int, fileItemId: String?) {
        try {
            OnMediaFileDownloadFinishedImpl(result, errorCode, fileItemId)
        } catch (th: Throwable) {
            // A Throwable from parsing or from any listener stops delivery to the remaining
            // listeners for this event. It is passed to the default handler if one is set, and
            // otherwise silently dropped; it is never rethrown.
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), th)
            }
        }
    }

    fun OnMediaFileDownloadProgress(fileItemId: String?, percentage: Int) {
        try {
            OnMediaFileDownloadProgressImpl(fileItemId, percentage)
        } catch (th: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), th)
            }
        }
    }

    fun OnRequestDoneForPlayRecordingURL(reqId: String?, callId: String?, result: Int) {
        try {
            OnRequestDoneForPlayRecordingURLImpl(reqId, callId, result)
        } catch (th: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), th)
            }
        }
    }

    /**
     * The parameters here are non-null Strings, while RecordingListener declares callId and data
     * as String?, so the values widen on delivery.
     */
    fun OnRequestDoneForUpdateTranscript(
        result: Int,
        callId: String,
        data: String,
        isUseTranscript: Boolean
    ) {
        try {
            OnRequestDoneForUpdateTranscriptImpl(result, callId, data, isUseTranscript)
        } catch (th: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), th)
            }
        }
    }

    fun OnRequestRecordingDone(reqId: String?, result: Int, recording: ByteArray?, callId: String?) {
        try {
            // This extra log line marks entry before any payload parsing, which can throw.
            LogHelper.log(TAG, "OnRequestRecordingDone")
            OnRequestRecordingDoneImpl(reqId, result, recording, callId)
        } catch (th: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), th)
            }
        }
    }

    fun OnRequestRecordingTranscriptDone(reqId: String?, result: Int, callId: String?, data: ByteArray?) {
        try {
            OnRequestRecordingTranscriptDoneImpl(reqId, result, callId, data)
        } catch (th: Throwable) {
            val handler = Thread.getDefaultUncaughtExceptionHandler()
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), th)
            }
        }
    }

    /**
     * Each callback mirrors one sink event. Recording and transcript payloads arrive as beans
     * parsed from protobuf, or as null when the native side sent no bytes.
     */
    interface RecordingListener: ListenerArrayProvider {
        fun onMediaFileDownloadFinished(result: Int, errorCode: Int, fileItemId: String?)
        fun onRequestDoneForUpdateTranscript(result: Int, callId: String?, data: String?, isUseTranscript: Boolean)
        fun onRequestRecordingTranscriptDone(reqId: String?, result: Int, callId: String?, transcript: CmmRecordingTranscriptBean?)
        fun onRequestRecordingDone(reqId: String?, result: Int, recording: CmmSIPRecordingItemBean?, callId: String?)
        fun onRequestDoneForPlayRecordingURL(reqId: String?, callId: String?, result: Int)
        fun onMediaFileDownloadProgress(fileItemId: String?, percentage: Int)
    }

    /**
     * Every method is an empty no-op, so a subclass overrides only the events it cares about and
     * can still be put in the listener list as a RecordingListener.
     */
    open class RecordingListenerAdapter : RecordingListener {
        override fun onMediaFileDownloadFinished(result: Int, errorCode: Int, fileItemId: String?) {
        }

        override fun onMediaFileDownloadProgress(fileItemId: String?, percentage: Int) {
        }

        override fun onRequestDoneForUpdateTranscript(
            result: Int,
            callId: String?,
            data: String?,
            isUseTranscript: Boolean
        ) {
        }

        override fun onRequestRecordingTranscriptDone(
            reqId: String?,
            result: Int,
            callId: String?,
            transcript: CmmRecordingTranscriptBean?
        ) {
        }

        override fun onRequestRecordingDone(
            reqId: String?,
            result: Int,
            recording: CmmSIPRecordingItemBean?,
            callId: String?
        ) {
        }

        override fun onRequestDoneForPlayRecordingURL(reqId: String?, callId: String?, result: Int) {
        }

    }
// endregion
}
