/*
 * Receives home-configuration and license results from native code as raw protobuf bytes, decodes
 * them and passes them to every registered ConfigListener. The public On* entry points wrap
 * private Impl methods. Any Throwable raised while decoding or notifying goes to the default
 * uncaught exception handler instead of escaping. Listeners receive null for empty or undecodable
 * payloads. Native setup runs through nativeInit, and nativeUninit tears it down and resets the
 * stored handler to 0.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.LogHelper
import us.zoom.core.interfaces.ListenerArrayProvider
import us.zoom.zphone.server.ISIPBaseListenerUI

class IMitelConfigurationServiceListenerUI : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "IMitelConfigurationServiceListenerUI"

        // Process-wide singleton, created on first use.
        @JvmStatic
        val instance: IMitelConfigurationServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IMitelConfigurationServiceListenerUI() }
    }

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the events it
     * needs. A null argument means the payload was missing, empty or failed to parse.
     */
    interface ConfigListener : ListenerArrayProvider {
        fun onHomeConfigReceived(config: PhoneProtos.MitelHomeConfigProto?) {}
        fun onLicenseReceived(license: PhoneProtos.MitelLicenseProto?) {}
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(handle: Long)

    /**
     * The payload is parsed once per event, and the same decoded message object goes to every
     * listener.
     */
    private fun OnQueryHomeConfigImpl(config: ByteArray?) {
        LogHelper.info(
            TAG,
            "OnQueryHomeConfigImpl begin"
        )
        var configProto: PhoneProtos.MitelHomeConfigProto? = null
        // Null and zero-length arrays skip parsing and leave configProto null. Parsing an empty
        // array would give a default message, whereas null tells listeners that nothing was
        // received.
        if (!(config == null || config.size == 0)) {
            try {
                configProto = PhoneProtos.MitelHomeConfigProto.parseFrom(config)
            } catch (e: InvalidProtocolBufferException) {
                LogHelper.error(
                    TAG,
                    e,
                    "[OnQueryHomeConfigImpl]exception"
                )
            }
        }
        // Entries from getAll() that do not implement ConfigListener are skipped by the type check
        // below.
        val listenerList = mListenerList.getAll()
        for (obj in listenerList) {
            if (obj is ConfigListener) {
                obj.onHomeConfigReceived(configProto)
            }
        }
        LogHelper.info(
            TAG,
            "OnQueryHomeConfigImpl end"
        )
    }

    // Errors are handed to the default uncaught exception handler instead of propagating.
    fun OnQueryHomeConfig(config: ByteArray?) {
        try {
            OnQueryHomeConfigImpl(config)
        } catch (e: Throwable) {
            // If no default handler is set, the ?. call yields null and the exception is dropped.
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Works like OnQueryHomeConfigImpl but for the license message: null bytes, empty bytes and
     * parse failures all notify listeners with null.
     */
    private fun OnQueryLicenseImpl(license: ByteArray?) {
        LogHelper.info(
            TAG,
            "OnQueryLicenseImpl begin"
        )
        var licenseProto: PhoneProtos.MitelLicenseProto? = null
        if (!(license == null || license.size == 0)) {
            try {
                licenseProto = PhoneProtos.MitelLicenseProto.parseFrom(license)
            } catch (e: InvalidProtocolBufferException) {
                LogHelper.error(
                    TAG,
                    e,
                    "[OnQueryLicenseImpl]exception"
                )
            }
        }
        val listenerList = mListenerList.getAll()
        for (obj in listenerList) {
            if (obj is ConfigListener) {
                obj.onLicenseReceived(licenseProto)
            }
        }
        LogHelper.info(
            TAG,
            "OnQueryLicenseImpl end"
        )
    }

    // Errors are handed to the default uncaught exception handler instead of propagating.
    fun OnQueryLicense(license: ByteArray?) {
        // Exceptions thrown by listener callbacks also end up here, so one failing listener stops
        // the remaining listeners from being called for this event.
        try {
            OnQueryLicenseImpl(license)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * The service classes later pass this pointer to native registration through mNativeHandler. A
     * 0 return makes their setListener skip registration.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // The initialized() guard keeps a zero handler out of native teardown. Resetting
        // mNativeHandler to 0 afterwards keeps the stale pointer from being reused.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }
}
