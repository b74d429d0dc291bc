/*
 * Wraps a native recording record reached through a pointer and exposes its call parties, status
 * codes, permissions, media file and transcript through getters. Each public getter first checks
 * the pointer. When the pointer is 0 it returns a fixed default (null, 0, 0L or false) without
 * calling native code; otherwise it passes the pointer to the matching external method. The media
 * file comes back as a new CmmSIPMediaFileItem built around a second handle, and the transcript
 * arrives as protobuf bytes that are parsed and then turned into a bean.
 */
package us.zoom.zphone.zpbx.history

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.LogHelper
import us.zoom.zphone.zpbx.CmmRecordingTranscriptBean
import us.zoom.zphone.zpbx.server.CmmSIPMediaFileItem

/**
 * nativePtr is the only state and nothing here changes it. A value of 0 marks an object without a
 * native record, and every getter can still be called on such an object.
 */
class CmmCallRecording(val nativePtr: Long) {

    companion object {
        const val TAG = "CmmCallRecording"
    }

    /**
     * The permission code goes to native code unchanged; false when there is no native record.
     */
    fun hasPermission(permission: Int): Boolean {
        if (nativePtr == 0L) return false
        return getPermissionImpl(nativePtr, permission)
    }

    fun getExtensionID(): String? {
        if (nativePtr == 0L) return null
        return getExtensionIDImpl(nativePtr)
    }

    fun getFromNumberType(): Int {
        if (nativePtr == 0L) return 0
        return getFromNumberTypeImpl(nativePtr)
    }

    fun getFromPhoneNumber(): String? {
        if (nativePtr == 0L) return null
        return getFromPhoneNumberImpl(nativePtr)
    }

    fun getFromUserName(): String? {
        if (nativePtr == 0L) return null
        return getFromUserNameImpl(nativePtr)
    }

    fun getID(): String? {
        if (nativePtr == 0L) return null
        return getIDImpl(nativePtr)
    }

    fun getMediaFileItem(): CmmSIPMediaFileItem? {
        if (nativePtr == 0L) return null
        // A 0 handle means there is no media file, so null is returned instead of a wrapper around
        // 0.
        val handle = getMediaFileItemImpl(nativePtr)
        if (handle == 0L) {
            return null
        }
        return CmmSIPMediaFileItem(handle)
    }

    fun getRecordingTransStatus(): Int {
        if (nativePtr == 0L) return 0
        return getRecordingTransStatusImpl(nativePtr)
    }

    fun getRecordingType(): Int {
        if (nativePtr == 0L) return 0
        return getRecordingTypeImpl(nativePtr)
    }

    fun getToNumberType(): Int {
        if (nativePtr == 0L) return 0
        return getToNumberTypeImpl(nativePtr)
    }

    fun getToPhoneNumber(): String? {
        if (nativePtr == 0L) return null
        return getToPhoneNumberImpl(nativePtr)
    }

    fun getToUserName(): String? {
        if (nativePtr == 0L) return null
        return getToUserNameImpl(nativePtr)
    }

    fun getTransLang(): String? {
        if (nativePtr == 0L) return null
        return getTransLangImpl(nativePtr)
    }

    fun getTranscript(): CmmRecordingTranscriptBean? {
        if (nativePtr == 0L) return null
        // A null byte array and a zero-length one both mean there is no transcript, and both
        // return null before any parsing.
        val rawData = getTranscriptImpl(nativePtr)
        if (rawData == null || rawData.isEmpty()) {
            return null
        }
        // The bytes are parsed as a CmmRecordingTranscript message and then mapped to a bean. A
        // malformed message is logged with its exception message and gives null instead of
        // throwing; other exception types are not caught here.
        return try {
            CmmRecordingTranscriptBean.transcriptProtoToBean(
                PhoneProtos.CmmRecordingTranscript.parseFrom(rawData)
            )
        } catch (e: InvalidProtocolBufferException) {
            LogHelper.error(TAG, e.message)
            null
        }
    }

    fun getTranscriptStatus(): Int {
        if (nativePtr == 0L) return 0
        return getTranscriptStatusImpl(nativePtr)
    }

    fun isComplete(): Boolean {
        if (nativePtr == 0L) return false
        return isCompleteImpl(nativePtr)
    }

    fun isInbound(): Boolean {
        if (nativePtr == 0L) return false
        return isInboundImpl(nativePtr)
    }

    fun isRestrictedRecording(): Boolean {
        if (nativePtr == 0L) return false
        return isRestrictedRecordingImpl(nativePtr)
    }

    fun getCreateTime(): Long {
        if (nativePtr == 0L) return 0L
        return getCreateTimeImpl(nativePtr)
    }

    /**
     * These external methods are bound to native code and take the raw pointer. They are private,
     * so callers always go through the guarded getters above.
     */
    private external fun getCreateTimeImpl(ptr: Long): Long

    private external fun getExtensionIDImpl(ptr: Long): String?

    private external fun getFromNumberTypeImpl(ptr: Long): Int

    private external fun getFromPhoneNumberImpl(ptr: Long): String?

    private external fun getFromUserNameImpl(ptr: Long): String?

    private external fun getIDImpl(ptr: Long): String?

    private external fun getMediaFileItemImpl(ptr: Long): Long

    private external fun getPermissionImpl(ptr: Long, permission: Int): Boolean

    private external fun getRecordingTransStatusImpl(ptr: Long): Int

    private external fun getRecordingTypeImpl(ptr: Long): Int

    private external fun getToNumberTypeImpl(ptr: Long): Int

    private external fun getToPhoneNumberImpl(ptr: Long): String?

    private external fun getToUserNameImpl(ptr: Long): String?

    private external fun getTransLangImpl(ptr: Long): String?

    private external fun getTranscriptImpl(ptr: Long): ByteArray?

    private external fun getTranscriptStatusImpl(ptr: Long): Int

    private external fun isCompleteImpl(ptr: Long): Boolean

    private external fun isInboundImpl(ptr: Long): Boolean

    private external fun isRestrictedRecordingImpl(ptr: Long): Boolean
}
