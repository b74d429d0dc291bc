/*
 * Supplies the setup for the cross-process binder layer. createConfig first initialises both
 * remote ports. It then builds a config that sends errors to the error log and resolves service
 * requests through invokeService. invokeService calls createService, which returns the registered
 * SPI implementation when the requested class is an SpiService subtype and returns null otherwise.
 */
package us.zoom.component.support.other.ipc

import android.content.Context

import us.zoom.android.spi.Services
import us.zoom.android.spi.core.SpiService
import us.zoom.core.helper.LogHelper
import us.zoom.xbinder.ErrorReporter
import us.zoom.xbinder.InstanceFactory
import us.zoom.xbinder.XBinderConfig
import us.zoom.xbinder.XBinderProvider

abstract class ZmxBinderContentProvider : XBinderProvider() {

    companion object {
        const val TAG = "ZmIpcPort"

        @JvmStatic
        fun invokeService(
            iface: String,
            service: Class<*>,
            args: Array<out Any?>,
            flags: Array<out Any>,
        ) = createService(iface, service, args, flags)

        @JvmStatic
        fun logException(e: Throwable) =
            logError(e)

        private fun logError(e: Throwable) {
            LogHelper.error(TAG, "xbinder exception", e)
        }

        private fun createService(
            iface: String,
            service: Class<*>,
            args: Array<out Any?>,
            flags: Array<out Any>,
        ): Any? {
            // The assignability check is what makes the unchecked cast below hold.
            if (SpiService::class.java.isAssignableFrom(service)) {
                @Suppress("UNCHECKED_CAST")
                return Services.getImpl(service as Class<SpiService>)
            }
            // Any class that is not an SpiService subtype gets no instance here.
            return null
        }

    }

    override fun createConfig(context:Context):XBinderConfig {
        // Both ports are initialised before the config is built and returned.
        PtRemotePort.INSTANCE.init(context)

        ConfRemotePort.INSTANCE.init(context)

        val config = XBinderConfig()

        config.resolver = LogAdapter.INSTANCE;

        // Logging is turned off even though a resolver is set above.
        config.loggingEnabled = false;

        config.policy = ErrorReporter { logException(it) };

        config.addListener(InstanceFactory { iface, service, args, flags -> invokeService(iface, service, args, flags) });

        return config;
    }

    override fun getServiceClasses() = null
}
