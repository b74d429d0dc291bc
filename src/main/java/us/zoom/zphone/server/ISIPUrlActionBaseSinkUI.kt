/*
 * Receives SIP calling URL actions from native code and passes them to the UI and to listeners,
 * through one lazily created instance. HandleUrlAction wraps the work so that any Throwable goes
 * to the default uncaught exception handler instead of propagating. The inner step skips empty
 * URLs, asks the main service to show the call when cloud PBX is available, then notifies every
 * registered UrlActionListener. nativeInit and nativeUninit manage the native handle kept in the
 * inherited mNativeHandler.
 */
package us.zoom.zphone.server

import android.text.TextUtils

import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.LogHelper
import us.zoom.core.interfaces.ListenerArrayProvider
import us.zoom.module.api.IMainService

class ISIPUrlActionBaseSinkUI : ISIPBaseListenerUI() {
    companion object {
        const val TAG = "ISIPUrlActionBaseSinkUI"

        /**
         * Created on first access; SYNCHRONIZED mode makes concurrent first reads share one
         * instance.
         */
        @JvmStatic
        val instance: ISIPUrlActionBaseSinkUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ISIPUrlActionBaseSinkUI() }

    }

    interface UrlActionListener : ListenerArrayProvider {
        /**
         * callback when a sip calling url action invoked
         */
        fun onUrlAction(action: Int, url: String?)
    }

    /**
     * Empty default so subclasses override only the callback they need.
     */
    open class UrlActionListenerAdapter : UrlActionListener {
        override fun onUrlAction(action: Int, url: String?) { /* do nothing */ }
    }

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    private external fun nativeInitImpl(): Long

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            // Clears the stored handle once the native side has released it.
            mNativeHandler = 0L
        }
    }

    private external fun nativeUninitImpl(nativeHandle: Long)
    /**
     * handles a sip calling url action; failures go to the default uncaught exception handler
     */
     fun HandleUrlAction(action: Int, url: String?) {
        try {
            HandleUrlActionImpl(action, url)
        } catch (e: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            // With no default handler set, the Throwable is dropped without any report.
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    // inner implementation of [HandleUrlAction]
    private fun HandleUrlActionImpl(action: Int, url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }

        LogHelper.info(TAG, "HandleUrlActionImpl begin, %d, %s", action, url)

        val isPbxEnabled = CmmSIPCallManager.getInstance().isCloudPbxAvailable2
        if (isPbxEnabled) {
            val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
            mainService?.showSIPCallFromSchema(url, action)
        }
        // Listeners are notified even when PBX is unavailable; a registered object that is not a
        // UrlActionListener makes the cast throw, and HandleUrlAction reroutes that exception.
        mListenerList.getAll().forEach { (it as UrlActionListener).onUrlAction(action, url) }
        LogHelper.info(TAG, "HandleUrlActionImpl end")
    }

}
