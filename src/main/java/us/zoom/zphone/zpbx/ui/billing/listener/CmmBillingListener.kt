/*
 * Singleton that connects the native layer to UI listeners for billing-hour report results. Native
 * setup and teardown go through the external init and uninit functions, with the handle kept in
 * mNativeHandler. OnReportBillingHourResult is exposed under a fixed JVM name. It logs each result
 * and forwards it to every registered listener that implements BillingHourListener; other
 * listeners in the list are ignored.
 */
package us.zoom.zphone.zpbx.ui.billing.listener

import android.annotation.SuppressLint
import us.zoom.core.helper.LogHelper
import us.zoom.core.interfaces.ListenerArrayProvider
import us.zoom.zphone.server.ISIPBaseListenerUI

class CmmBillingListener private constructor() : ISIPBaseListenerUI() {
    companion object {
        const val TAG = "CmmBillingListener"

        @SuppressLint("StaticFieldLeak")
        private var mInstance: CmmBillingListener? = null

        @JvmStatic
        val instance: CmmBillingListener
            get() {
                // The instance is created lazily under a class-level lock, so concurrent first
                // calls share one instance. Nothing here resets mInstance, so the non-null
                // assertion holds.
                synchronized(CmmBillingListener::class.java) {
                    if (mInstance == null) {
                        mInstance = CmmBillingListener()
                    }
                }
                return mInstance!!
            }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            // The handle is cleared after release so the stale native pointer is not reused.
            mNativeHandler = 0
        }
    }

    interface BillingHourListener : ListenerArrayProvider {
        fun onBillingHourResult(success: Boolean, peerName: String?)
    }

    @Suppress("FunctionName")
    private fun OnReportBillingHourResultImpl(success: Boolean, peerName: String?) {
        LogHelper.log(TAG, "OnReportBillingHourResultImpl begin: success = $success, peerName = $peerName")
        // The loop works on the list returned by getAll and filters by type, so listeners of other
        // kinds receive nothing.
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            if (listener is BillingHourListener) {
                listener.onBillingHourResult(success, peerName)
            }
        }
        LogHelper.log(TAG, "OnReportBillingHourResultImpl end")
    }

    @Suppress("Keep")
    @JvmName("OnReportBillingHourResult")
    fun OnReportBillingHourResult(success: Boolean, peerName: String) {
        try {
            OnReportBillingHourResultImpl(success, peerName)
        } catch (e: Throwable) {
            // Any Throwable, errors included, goes to the default uncaught handler instead of
            // propagating. If no handler is set, it is dropped.
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }
}
