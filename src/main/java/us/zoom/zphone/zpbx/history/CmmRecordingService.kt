/*
 * Wraps a native recording-service pointer so that every public method first checks that the
 * pointer is nonzero and then forwards to a matching external function, passing the pointer as the
 * first argument. Some results come straight back: serialized protobuf bytes are parsed into a
 * media file item, a native recording pointer is wrapped in CmmCallRecording, or a Boolean is
 * returned. The other request methods return nothing or only a Boolean. The sink that registerSink
 * attaches has callbacks named after these same requests. With a zero pointer, every method is a
 * no-op that returns null or false.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.LogHelper

class CmmRecordingService {
    companion object {
        const val TAG = "CmmRecordingService"
    }

    /**
     * Fixed at construction; 0 stands for no native service, and each method below checks it
     * before touching native code.
     */
    private val nativeHandle: Long

    constructor(nativeHandle: Long) {
        this.nativeHandle = nativeHandle
    }

    /**
     * Function called to obtain the Protobuf object of the media file type.
     *
     * @param callId: media file item id.
     */
    fun getMediaFileItem(callId: String): PhoneProtos.CmmSIPMediaFileItemProto? {
        if (nativeHandle == 0L) {
            return null
        }
        val arr = getMediaFileItemByIDImpl(nativeHandle, callId)
        // A null or zero-length array both mean "no item" here; an empty array is rejected rather
        // than parsed, because protobuf would turn it into a default message instead of null.
        if (arr == null || arr.isEmpty()) {
            return null
        }
        // Malformed bytes are logged and mapped to null, so callers see the same result as for a
        // missing item and never get a parse exception.
        return try {
            PhoneProtos.CmmSIPMediaFileItemProto.parseFrom(arr)
        } catch (e: InvalidProtocolBufferException) {
            LogHelper.logException("CmmCallLogService", e, "[getFilterParam]exception")
            null
        }
    }

    fun unregisterSink() {
        if (nativeHandle == 0L) {
            return
        }
        // This is the same singleton that registerSink attaches, so the handler removed here is
        // the one that was set.
        val recordingServiceSinkUI = CmmRecordingServiceSinkUI.getInstance12()
        // Only an initialized sink has a handler to detach. Uninit then releases the native side,
        // so a later registerSink has to initialize it again.
        if (recordingServiceSinkUI.initialized()) {
            removeEventSinkImpl(nativeHandle, recordingServiceSinkUI.mNativeHandler)
            recordingServiceSinkUI.nativeUninit()
        }
    }

    fun registerSink() {
        if (nativeHandle == 0L) {
            return
        }
        val recordingServiceSinkUI = CmmRecordingServiceSinkUI.getInstance12()
        // Short-circuit order matters: an already-initialized sink is reused as is. Otherwise
        // init() runs, and the sink is attached only if init() returned a nonzero handle; a zero
        // result leaves the service without a sink.
        if (recordingServiceSinkUI.initialized() || recordingServiceSinkUI.init() != 0L) {
            setEventSinkImpl(nativeHandle, recordingServiceSinkUI.mNativeHandler)
        }
    }

    fun requestPlayRecordingUrl(callId: String): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        return requestPlayRecordingURLImpl(nativeHandle, callId)
    }

    fun requestRecordingTranscript(callId: String) {
        if (nativeHandle == 0L) {
            return
        }
        requestRecordingTranscriptImpl(nativeHandle, callId)
    }

    fun getRecording(callId: String): CmmCallRecording? {
        if (nativeHandle == 0L) {
            return null
        }
        val recordingImpl = getRecordingImpl(nativeHandle, callId)
        // A native result of 0 means no recording exists for callId and maps to null; any other
        // value is wrapped as a CmmCallRecording.
        return if (recordingImpl == 0L) {
            null
        } else CmmCallRecording(recordingImpl)
    }

    fun requestRecording(reqId: String, callId: String) {
        if (nativeHandle == 0L) {
            return
        }
        // The native Boolean result is dropped. The caller's reqId goes to native code, and the
        // sink's recording-done callback also carries a reqId.
        requestRecordingImpl(nativeHandle, reqId, callId)
    }

    fun requestDownloadMediaFile(fileId: String) {
        if (nativeHandle == 0L) {
            return
        }
        requestDownloadMediaFileImpl(nativeHandle, fileId)
    }

    fun getNativeHandle(): Long {
        return nativeHandle
    }

    fun updateDefaultTranscript(param: PhoneProtos.CmmSIPCallTranscriptLangParam?): Boolean {
        if (nativeHandle == 0L) {
            return false
        }
        // A null param returns false without any native call. Otherwise the proto is serialized
        // and sent along with the fixed arguments 1000 and false.
        return if (param != null) {
            val serialize: ByteArray = param.toByteArray()
            requestForUpdateDefaultTranscriptImpl(nativeHandle, serialize, 1000, false)
        } else {
            false
        }
    }

    private external fun getMediaFileItemByIDImpl(nativeHandle: Long, callId: String): ByteArray?
    private external fun getRecordingImpl(nativeHandle: Long, callId: String): Long
    private external fun removeEventSinkImpl(nativeHandle: Long, mNativeHandler: Long)
    private external fun requestDownloadMediaFileImpl(nativeHandle: Long, fileId: String): Boolean
    private external fun requestForUpdateDefaultTranscriptImpl(
        nativeHandle: Long,
        param: ByteArray,
        paramSize: Int,
        transcriptStatus: Boolean
    ): Boolean
    private external fun requestPlayRecordingURLImpl(nativeHandle: Long, callId: String): Boolean
    private external fun requestRecordingImpl(nativeHandle: Long, reqId: String, callId: String): Boolean
    private external fun requestRecordingTranscriptImpl(nativeHandle: Long, callId: String): Boolean
    private external fun setEventSinkImpl(nativeHandle: Long, mNativeHandler: Long)
}
