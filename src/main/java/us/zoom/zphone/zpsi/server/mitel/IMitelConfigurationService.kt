/*
 * Wraps a native configuration handle. It exposes the home configuration and license as protobuf
 * messages decoded from native bytes, checks whether a number is an emergency number, and
 * registers the shared configuration listener UI. Every method treats a handle of 0 as unusable
 * and returns null, false or nothing before any native call. The getters return null both for
 * missing data and for undecodable bytes, so callers cannot tell the two apart. setListener and
 * removeListener share one singleton listener UI, and its native handler is the pointer passed
 * down.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.LogHelper
import us.zoom.zphone.server.ISIPBaseListenerUI

class IMitelConfigurationService(private val handle: Long) {

    companion object {
        private const val TAG = "IMitelConfigurationService"
    }

    private external fun getHomeConfigImpl(handle: Long): ByteArray?

    private external fun getLicenseImpl(handle: Long): ByteArray?

    private external fun isEmergencyNumberImpl(handle: Long, pszNumber: String): Boolean

    private external fun removeListenerImpl(handle: Long, listener: Long)

    private external fun setListenerImpl(handle: Long, listener: Long)

    /**
     * Returns the handle given at construction, which never changes because the field is a val.
     */
    fun getNativeHandle(): Long {
        return handle
    }

    fun getHomeConfig(): PhoneProtos.MitelHomeConfigProto? {
        if (handle == 0L) {
            return null
        }
        // If native code returns a null byte array, the method returns null without trying to
        // parse.
        val homeConfigImpl: ByteArray = getHomeConfigImpl(handle) ?: return null
        // A parse failure is logged and turned into null, so a malformed payload does not throw
        // out of this getter.
        try {
            return PhoneProtos.MitelHomeConfigProto.parseFrom(homeConfigImpl)
        } catch (e: InvalidProtocolBufferException) {
            LogHelper.error(
                TAG,
                e,
                "[getHomeConfig] exception"
            )
            return null
        }
    }

    fun getLicense(): PhoneProtos.MitelLicenseProto? {
        if (handle == 0L) {
            return null
        }
        // Same flow as getHomeConfig: null bytes or an InvalidProtocolBufferException both give
        // null, and the exception is logged first.
        val licenseImpl: ByteArray = getLicenseImpl(handle) ?: return null
        try {
            return PhoneProtos.MitelLicenseProto.parseFrom(licenseImpl)
        } catch (e: InvalidProtocolBufferException) {
            LogHelper.error(
                TAG,
                e,
                "[getLicense] exception"
            )
            return null
        }
    }

    fun isEmergencyNumber(pszNumber: String?): Boolean {
        // The short-circuit order means the native call never sees a zero handle, a null number or
        // an empty number. For example, a null number returns false without reaching native code.
        return handle != 0L && pszNumber != null && pszNumber.length != 0 && isEmergencyNumberImpl(
            handle,
            pszNumber
        )
    }

    fun removeListener() {
        if (handle == 0L) {
            return
        }
        val listenerUI: ISIPBaseListenerUI = IMitelConfigurationServiceListenerUI.instance
        // Removal is skipped when the listener UI was never initialized, because its native
        // handler could not have been registered.
        if (listenerUI.initialized()) {
            removeListenerImpl(handle, listenerUI.mNativeHandler)
        }
    }

    fun setListener() {
        if (handle == 0L) {
            return
        }
        val listenerUI: ISIPBaseListenerUI = IMitelConfigurationServiceListenerUI.instance
        // The listener UI is initialized on demand before it is registered.
        if (listenerUI.initialized() || listenerUI.init() != 0L) {
            // This line runs only when the listener UI was already initialized or init() returned
            // a nonzero value.
            setListenerImpl(handle, listenerUI.mNativeHandler)
        }
    }
}
