/*
 * Receives location requests from native code and passes the force flag and description to every
 * registered LocationListener. The public OnRequestLocation wrapper sends any Throwable from
 * logging or from listeners to the default uncaught exception handler. Native setup and teardown
 * run through nativeInit and nativeUninit on the shared instance.
 */
package us.zoom.zphone.zpsi.server.mitel

import us.zoom.core.helper.LogHelper
import us.zoom.core.interfaces.ListenerArrayProvider
import us.zoom.zphone.server.ISIPBaseListenerUI

class IMitelLocationServiceListenerUI : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "IMitelLocationServiceListenerUI"

        // Process-wide singleton, created on first use.
        @JvmStatic
        val instance: IMitelLocationServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IMitelLocationServiceListenerUI() }
    }

    interface LocationListener : ListenerArrayProvider {
        /**
         * The empty default body lets a ListenerArrayProvider implementer take this interface
         * without handling location requests.
         */
        fun onRequestLocation(force: Boolean, description: String) {}
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(handle: Long)

    /**
     * The arguments are logged on entry with %b and %s. Listeners are called in getAll() order,
     * and if one throws, the rest are not called.
     */
    private fun OnRequestLocationImpl(force: Boolean, description: String) {
        LogHelper.info(
            TAG,
            "OnRequestLocationImpl begin %b %s",
            force,
            description
        )
        val listenerList = mListenerList.getAll()
        for (obj in listenerList) {
            if (obj is LocationListener) {
                obj.onRequestLocation(force, description)
            }
        }
        LogHelper.info(
            TAG,
            "OnRequestLocationImpl end"
        )
    }

    // Errors are handed to the default uncaught exception handler instead of propagating.
    fun OnRequestLocation(force: Boolean, description: String) {
        try {
            OnRequestLocationImpl(force, description)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            // Set to 0 so the torn-down pointer is not used for a later registration.
            mNativeHandler = 0L
        }
    }
}
