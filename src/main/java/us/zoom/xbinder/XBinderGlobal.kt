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

/** Asked in order for an implementation when a remote process names a class. */
val instanceFactories: MutableList<InstanceFactory> = ArrayList()

/** The name of this process, sent with each call so the callee knows its caller. */
val processName: String by lazy {
    if (Build.VERSION.SDK_INT >= 28) {
        Application.getProcessName()
    } else {
        try {
            File("/proc/" + Process.myPid() + "/cmdline").readText().trim { it <= ' ' }
        } catch (e: Exception) {
            context.packageName
        }
    }
}
