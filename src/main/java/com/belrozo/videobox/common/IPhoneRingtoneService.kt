/*
 * Wraps a native ringtone store reached through a numeric handle, so callers can read and write
 * ringtones keyed by phone number, extension ID, an extension's callback ID, three global slots,
 * or one bulk list. Each public method returns false or null when the handle is 0, then checks its
 * arguments, then forwards to the matching external function. Phone numbers get the same E.164
 * normalization on set and get, and callback IDs get the same suffix handling on both sides, so
 * each getter looks up the key its setter wrote. The bulk list crosses the native boundary as
 * serialized protobuf bytes.
 */
package com.belrozo.videobox.common

import com.belrozo.videobox.ptapp.PTAppProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.zphone.utils.pbx.PbxNumberUtils

/**
 * Every external call receives this handle as its first argument; 0 means there is no native
 * object, and each public method returns early on it.
 */
class IPhoneRingtoneService(private val handle: Long) {

    /**
     * External functions implemented in native code; the public wrappers below are the only
     * callers, and each one checks for a zero handle before calling.
     */
    private external fun getAllPhoneRingtoneImpl(handle: Long): ByteArray?

    private external fun getCQGlobalRingtoneImpl(handle: Long): String?

    private external fun getPhoneRingtoneImpl(handle: Long, phone: String): String?

    private external fun getRingtoneByExtensionIDImpl(handle: Long, extensionId: String): String?

    private external fun getSLAGlobalRingtoneImpl(handle: Long): String?

    private external fun getSLGGlobalRingtoneImpl(handle: Long): String?

    private external fun setAllPhoneRingtoneImpl(handle: Long, data: ByteArray): Boolean

    private external fun setCQGlobalRingtoneImpl(handle: Long, ringtone: String): Boolean

    private external fun setPhoneRingtoneImpl(handle: Long, phone: String, ringtone: String): Boolean

    private external fun setRingtoneByExtensionIDImpl(handle: Long, extensionId: String, ringtone: String): Boolean

    private external fun setSLAGlobalRingtoneImpl(handle: Long, ringtone: String): Boolean

    private external fun setSLGGlobalRingtoneImpl(handle: Long, ringtone: String): Boolean

    fun setCallbackRingtone(extensionId: String, ringtone: String): Boolean {
        if (handle == 0L || StringUtils.isEmptyOrNull(extensionId)) {
            return false
        }
        // The suffix check is case-sensitive: "1001" becomes "1001_cq_callback",
        // "1001_cq_callback" passes unchanged, and "1001_CQ_CALLBACK" gets the suffix appended
        // again. The result goes through the plain extension-ID setter, so
        // setExtensionRingtone("1001_cq_callback", r) writes the same entry.
        val callbackId = if (extensionId.endsWith(CQ_CALLBACK_SUFFIX, false)) extensionId else "$extensionId$CQ_CALLBACK_SUFFIX"
        return setRingtoneByExtensionIDImpl(handle, StringUtils.safeString(callbackId), StringUtils.safeString(ringtone))
    }

    fun setPhoneRingtone(phone: String?, ringtone: String?): Boolean {
        if (handle == 0L) {
            return false
        }
        if (StringUtils.isEmptyOrNull(phone)) {
            return false
        }
        val phone2 = StringUtils.safeString(phone)
        // Numbers not already in E.164 form are converted here, just as getPhoneRingtone does, so
        // differently written forms of one number address the same key.
        val e164PhoneNumber: String = if (PbxNumberUtils.isE164Format(phone2)) {
            phone2!!
        } else {
            PbxNumberUtils.formatE164(phone2)
        }
        return setPhoneRingtoneImpl(handle, e164PhoneNumber, StringUtils.safeString(ringtone))
    }

    fun setExtensionRingtone(extensionId: String, ringtone: String): Boolean {
        if (handle == 0L) {
            return false
        }
        if (StringUtils.isEmptyOrNull(extensionId)) {
            return false
        }
        return setRingtoneByExtensionIDImpl(handle, StringUtils.safeString(extensionId), StringUtils.safeString(ringtone))
    }

    fun setCQGlobalRingtone(ringtone: String?): Boolean {
        if (handle == 0L) {
            return false
        }
        // Only null is refused; an empty ringtone string still reaches native code. The three
        // global setters share this rule.
        if (ringtone == null) {
            return false
        }
        return setCQGlobalRingtoneImpl(handle, ringtone)
    }

    fun setSLAGlobalRingtone(ringtone: String?): Boolean {
        if (handle == 0L) {
            return false
        }
        if (ringtone == null) {
            return false
        }
        return setSLAGlobalRingtoneImpl(handle, ringtone)
    }

    fun setSLGGlobalRingtone(ringtone: String?): Boolean {
        if (handle == 0L) {
            return false
        }
        if (ringtone == null) {
            return false
        }
        return setSLGGlobalRingtoneImpl(handle, ringtone)
    }

    fun getSLAGlobalRingtone(): String? {
        if (handle == 0L) {
            return null
        }
        return getSLAGlobalRingtoneImpl(handle)
    }

    fun getSLGGlobalRingtone(): String? {
        if (handle == 0L) {
            return null
        }
        return getSLGGlobalRingtoneImpl(handle)
    }

    fun getRingtoneByExtensionId(extensionId: String?): String? {
        if (handle == 0L) {
            return null
        }
        if (StringUtils.isEmptyOrNull(extensionId)) {
            return null
        }
        return getRingtoneByExtensionIDImpl(handle, StringUtils.safeString(extensionId))
    }

    fun getHandle(): Long {
        return handle
    }

    fun getPhoneRingtone(phone: String?): String? {
        if (handle == 0L) {
            return null
        }
        if (StringUtils.isEmptyOrNull(phone)) {
            return null
        }
        val phone2 = StringUtils.safeString(phone)
        // Same E.164 conversion as setPhoneRingtone, which keeps reads and writes on one key per
        // number.
        val e164PhoneNumber: String = if (PbxNumberUtils.isE164Format(phone2)) {
            phone2!!
        } else {
            PbxNumberUtils.formatE164(phone2)
        }
        return getPhoneRingtoneImpl(handle, e164PhoneNumber)
    }

    fun getCallbackRingtone(extensionId: String?): String? {
        if (handle == 0L || StringUtils.isEmptyOrNull(extensionId)) {
            return null
        }
        // Same case-sensitive suffix rule as setCallbackRingtone, so a ringtone written there is
        // read back here.
        val callbackId = if (extensionId!!.endsWith(CQ_CALLBACK_SUFFIX, false)) extensionId else "$extensionId$CQ_CALLBACK_SUFFIX"
        return getRingtoneByExtensionIDImpl(handle, StringUtils.safeString(callbackId))
    }

    fun getCQGlobalRingtone(): String? {
        if (handle == 0L) {
            return null
        }
        return getCQGlobalRingtoneImpl(handle)
    }

    fun getAllPhoneRingtones(): List<PTAppProtos.PhoneRingtoneProto>? {
        if (handle == 0L) {
            return null
        }
        val byteArray = getAllPhoneRingtoneImpl(handle)
        // An empty byte array gives null rather than an empty list. Null therefore also covers a
        // zero handle and a parse failure, and the caller cannot tell these cases apart.
        if (byteArray == null || byteArray.isEmpty()) {
            return null
        }
        // A protobuf parse failure is logged and turned into null instead of being thrown to the
        // caller.
        return try {
            PTAppProtos.PhoneRingtoneProtoList.parseFrom(byteArray).phoneListList
        } catch (e: InvalidProtocolBufferException) {
            LogHelper.logException(TAG, e, "getAllPhoneRingtone")
            null
        }
    }

    fun setAllPhoneRingtones(list: PTAppProtos.PhoneRingtoneProtoList?): Boolean {
        if (handle == 0L) {
            return false
        }
        // A null or empty list returns false before any native call, so this method never sends an
        // empty list to native code.
        if (list == null || list.getPhoneListCount() <= 0) {
            return false
        }
        return setAllPhoneRingtoneImpl(handle, list.toByteArray())
    }

    companion object {
        private const val TAG = "IPhoneRingtoneService"
        const val NULL_HANDLE = 0
        // Appended to an extension ID to address its callback ringtone
        const val CQ_CALLBACK_SUFFIX = "_cq_callback"
    }
}
