@file:JvmName("XBinderGlobalKt")

package us.zoom.xbinder

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import us.zoom.core.helper.AppContextProvider
import java.io.File

/**
 * The framework's process-wide settings, read by the proxies, the provider and the serializers.
 */

/** The application context that provider queries go through. */
val context: Context
    get() = AppContextProvider.getAppContext()!!

/** Loads the classes named in call descriptions and parcels. */
var classLoader: ClassLoader = Logger2::class.java.classLoader!!

/** Loads the lambdas and other values read back from a parcel. */
var lambdaLoader: ClassLoader = classLoader

var logger: Logger2 = Logger2.NoOpLogger.INSTANCE

var errorReporter: ErrorReporter = ErrorReporter.DefaultErrorReporter.INSTANCE

var isDebug = false

/**
 * A call that runs longer than this many ms is logged; -2 logs every call, -1 none.
 */
var slowCallThreshold: Long = -1L

/** Told when a process this one called into has died; does nothing unless set. */
var deathIntercept: IRpcDeathIntercept = IRpcDeathIntercept { }

/**
 * What a proxy falls back to when neither the remote side nor a local handler answers: an object of
 * the service type whose every method does nothing and returns its type's default (null, 0, false).
 */
fun createFallback(type: Class<*>): Any {
    return java.lang.reflect.Proxy.newProxyInstance(classLoader, arrayOf(type)) { _, method, _ ->
        when (method.returnType) {
            java.lang.Boolean.TYPE -> false
            java.lang.Byte.TYPE -> 0.toByte()
            java.lang.Short.TYPE -> 0.toShort()
            Character.TYPE -> 0.toChar()
            Integer.TYPE -> 0
            java.lang.Long.TYPE -> 0L
            java.lang.Float.TYPE -> 0f
            java.lang.Double.TYPE -> 0.0
            else -> null
        }
    }
}

/** Asked in order for an implementation when a remote process names a class. */
val instanceFactories: MutableList<InstanceFactory> = ArrayList()

/** The name of this process, sent with each call so the callee knows its caller. */
val processName: String by lazy {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        Application.getProcessName()
    } else {
        try {
            File("/proc/" + Process.myPid() + "/cmdline").readText().trim { it <= ' ' }
        } catch (e: Exception) {
            context.packageName
        }
    }
}
