/*
 * Extends the URL-action sink with new-SMS notifications from native code, both delivered to one
 * lazily created instance. HandleUrlAction and OnNewSMS each wrap their work so that a Throwable
 * goes to the default uncaught exception handler. The URL path skips empty URLs, asks the main
 * service to show the call when cloud PBX is available and notifies each SinkListener. The SMS
 * path parses the bytes as CmmPBXUrlActionSMSParamProto, opens the new-SMS view if SMS is allowed
 * or else the PBX history when ASR is enabled, then notifies every listener with the parsed proto.
 */
package us.zoom.zphone.server

import android.text.TextUtils

import com.belrozo.videobox.ptapp.PhoneProtos

import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.LogHelper
import us.zoom.core.interfaces.ListenerArrayProvider
import us.zoom.module.api.IMainService
import us.zoom.zphone.utils.pbx.AsrEngineNames
import us.zoom.zphone.zpbx.ui.sms.util.PhoneSmsUtils

class ISIPUrlActionSinkUI : ISIPBaseListenerUI() {
    companion object {
        const val TAG = "ISIPUrlActionSinkUI"

        /**
         * Created on first access; SYNCHRONIZED mode makes concurrent first reads share one
         * instance.
         */
        @JvmStatic
        val instance: ISIPUrlActionSinkUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ISIPUrlActionSinkUI() }

    }

    interface SinkListener : ListenerArrayProvider {
        /**
         * callback when a sip calling url action invoked
         */
        fun onUrlAction(action: Int, url: String?)

        /**
         * callback when a new SMS detected
         */
        fun onNewSms(proto: PhoneProtos.CmmPBXUrlActionSMSParamProto)
    }

    /**
     * Empty defaults, so a listener overrides only the callbacks it cares about.
     */
    open class SinkListenerAdapter : SinkListener {
        override fun onUrlAction(action: Int, url: String?) { /* do nothing */ }
        override fun onNewSms(proto: PhoneProtos.CmmPBXUrlActionSMSParamProto) {/* do nothing */ }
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
        // TextUtils.isEmpty treats null and "" alike, so neither is logged or forwarded to
        // listeners.
        if (TextUtils.isEmpty(url)) {
            return
        }

        LogHelper.info(TAG, "HandleUrlActionImpl begin, %d, %s", action, url)

        // Only the main-service display depends on cloud PBX; the listeners below are notified
        // either way.
        val isPbxEnabled = CmmSIPCallManager.getInstance().isCloudPbxAvailable2
        if (isPbxEnabled) {
            val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
            mainService?.showSIPCallFromSchema(url, action)
        }
        mListenerList.getAll().forEach { (it as SinkListener).onUrlAction(action, url) }
        LogHelper.info(TAG, "HandleUrlActionImpl end")
    }

    /**
     * handles a new SMS notification; failures go to the default uncaught exception handler
     * @param data serialized CmmPBXUrlActionSMSParamProto
     */
     fun OnNewSMS(data: ByteArray?) {
        try {
            OnNewSMSImpl(data)
        } catch (e: Throwable) {
            val uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), e)
            }
        }
    }

    // inner implementation of [OnNewSMS]
    private fun OnNewSMSImpl(data: ByteArray?) {
        LogHelper.info(TAG, "OnNewSMSImpl start")
        // A null or zero-length payload returns before parsing, so listeners hear nothing.
        if (data == null || data.size == 0) {
            return
        }

        var proto: PhoneProtos.CmmPBXUrlActionSMSParamProto? = null
        // A malformed payload makes parseFrom throw; the exception is ignored and proto stays
        // null, which the check below logs as a parse failure.
        try {
            proto = PhoneProtos.CmmPBXUrlActionSMSParamProto.parseFrom(data)
        } catch (ignored: Exception) {
        }
        if (proto == null) {
            LogHelper.error(TAG, "OnNewSMSImpl: parse failed")
            return
        }

        // Branch order matters: when SMS is allowed the new message is shown and ASR is not
        // checked; with SMS disallowed and ASR off, no view opens but listeners are still
        // notified.
        if (PhoneSmsUtils.isSmsAllowed()) {
            ServiceBridge.getInstance().getService(IMainService::class.java)?.showPBXNewSMSFromSchema(proto)
        } else if (AsrEngineNames.isAsrEnabled()) {
            ServiceBridge.getInstance().getService(IMainService::class.java)?.showPBXHistoryFromSchema(true)
        }

        // Listeners receive the parsed proto whichever view branch ran; a registered object that
        // is not a SinkListener makes the cast throw.
        mListenerList.getAll().forEach { (it as SinkListener).onNewSms(proto) }
        LogHelper.info(TAG, "OnNewSMSImpl end")
    }
}
