/*
 * Relays push-call, WMI, voicemail-number and meeting-audio events from native code to Kotlin
 * listeners. The companion builds one process-wide instance, and its native side is attached to
 * ICallServiceListenerUI's native handle. Each public On* method is a catch-all wrapper around a
 * private Impl. The Impl logs begin and end, sometimes updates a manager singleton first, and then
 * forwards the event to each IPSICallServiceListener held in mListenerList. notifySipInfoUpdated
 * broadcasts the same way, but without the wrapper, so anything it throws reaches its caller.
 */
package us.zoom.zphone.zpsi.server

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.LogHelper
import us.zoom.core.interfaces.ListenerArrayProvider
import us.zoom.zphone.server.CallServiceManager
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.server.ISIPBaseListenerUI
import us.zoom.zphone.utils.PsiNotificationUtils
import us.zoom.zphone.zpsi.CmmPSIServiceHelper
import us.zoom.zphone.zpsi.server.avaya.IAvayaCallServiceListenerUI

/**
 * Builds on ISIPBaseListenerUI, which supplies mListenerList, mNativeHandler, init() and
 * initialized(). The class is open so that the instance chosen by the companion can be a subtype.
 */
open class IPSICallServiceListenerUI : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "IPSICallServiceListenerUI"

        @JvmStatic
        val instance: IPSICallServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            if (CmmSIPCallManager.getInstance().isAvayaMode()) {
                IAvayaCallServiceListenerUI.getInstance()
            } else {
                IPSICallServiceListenerUI()
            }
        }
    }

    private external fun nativeInitImpl(handle: Long): Long
    private external fun nativeUninitImpl(handle: Long)

    /**
     * The native listener is not built on its own handle but on ICallServiceListenerUI's. That
     * listener is initialized first if needed, and 0 is returned without calling nativeInitImpl if
     * its init() yields 0.
     */
    public override fun nativeInit(): Long {
        val instance = ICallServiceListenerUI.instance
        if (!instance.initialized()) {
            val handle = instance.init()
            if (handle == 0L) {
                return 0;
            }
        }

        return nativeInitImpl(instance.mNativeHandler)
    }

    /**
     * Only an initialized listener is released. Its handle is then zeroed so the released value is
     * not handed to native code again.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    /**
     * Every callback has an empty default body, so an implementer overrides only the events it
     * needs. A listener registers once and then receives every event this class broadcasts.
     */
    interface IPSICallServiceListener : ListenerArrayProvider {
        fun onWMIActive(isActive: Boolean) {}
        fun onSipInfoUpdated() {}
        fun onAcceptPushCallResult(success: Boolean, callId: String, voiceId: String, reject: String) {}
        fun onUpdateVMNumber(num: String) {}
        fun onMeetingAskToEnableSipAudio(active: Boolean) {}
        fun onDeactivePushTokenResult(result: Int) {}
        fun onPushPickupReady(callId: String, ready: Boolean) {}
        fun onSetupPushTokenKeySchema(s: String, s1: String) {}
        fun onMeetingAudioSessionStatus(isActive: Boolean) {}
        fun onWMIMessageCountChanged(unreadVM:Int, unreadSMB:Int,pop_voice:Boolean) {}
        fun onPushCallResult(pushCallResult: PhoneProtos.PSIPushCallResult) {}
    }

    // Called from native code; anything thrown is handed to the default uncaught exception handler.
    fun OnAcceptPushCallResult(success: Boolean, callId: String, voiceId: String, reject: String) {
        try {
            OnAcceptPushCallResultImpl(success, callId, voiceId, reject)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnAcceptPushCallResultImpl(
        success: Boolean,
        callId: String,
        voiceId: String,
        reject: String
    ) {
        LogHelper.e(
            TAG,
            "OnAcceptPushCallResultImpl begin, %b, %s, %s, %s",
            success,
            callId,
            voiceId,
            reject
        )

        // mListenerList may hold listeners of other types, and those are skipped rather than
        // called.
        for (cb in mListenerList.all) {
            if (cb !is IPSICallServiceListener) continue
            cb.onAcceptPushCallResult(success, callId, voiceId, reject)
        }

        LogHelper.e(TAG, "OnAcceptPushCallResultImpl end")
    }

    fun OnDeactivePushTokenResult(resultCode: Int) {
        try {
            OnDeactivePushTokenResultImpl(resultCode)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnDeactivePushTokenResultImpl(resultCode: Int) {
        LogHelper.e(TAG, "OnDeactivePushTokenResultImpl begin")

        for (cb in mListenerList.all) {
            if (cb !is IPSICallServiceListener) continue
            cb.onDeactivePushTokenResult(resultCode)
        }

        LogHelper.e(TAG, "OnDeactivePushTokenResultImpl end")
    }

    fun OnMeetingAskToEnableSipAudio(enable: Boolean) {
        try {
            OnMeetingAskToEnableSipAudioImpl(enable)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnMeetingAskToEnableSipAudioImpl(enable: Boolean) {
        LogHelper.e(TAG, "OnMeetingAskToEnableSipAudioImpl begin,%b", enable)

        for (cb in mListenerList.all) {
            (cb as IPSICallServiceListener).onMeetingAskToEnableSipAudio(enable)
        }

        LogHelper.e(TAG, "OnMeetingAskToEnableSipAudioImpl end")
    }

    fun OnMeetingAudioSessionStatus(isActive: Boolean) {
        try {
            OnMeetingAudioSessionStatusImpl(isActive)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnMeetingAudioSessionStatusImpl(isActive: Boolean) {
        LogHelper.e(TAG, "OnMeetingAudioSessionStatusImpl begin,%b", isActive)

        // The manager is updated before the listener loop, so it already holds the new session
        // status when any listener is notified.
        CallServiceManager.getInstance().updateMeetingAudioSessionStatus(isActive)

        for (cb in mListenerList.all) {
            (cb as IPSICallServiceListener).onMeetingAudioSessionStatus(isActive)
        }

        LogHelper.e(TAG, "OnMeetingAudioSessionStatusImpl end")
    }

    fun OnPushCallResult(bytes: ByteArray?) {
        try {
            OnPushCallResultImpl(bytes)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnPushCallResultImpl(bytes: ByteArray?) {
        LogHelper.e(TAG, "OnPushCallResultImpl begin")
        // pushCallInfo stays null when bytes is null or empty, so nothing is parsed and no
        // listener is called.
        var pushCallInfo: PhoneProtos.PSIPushCallResult? = null
        try {
            if (bytes != null && !bytes.isEmpty()) {
                pushCallInfo = PhoneProtos.PSIPushCallResult.parseFrom(bytes)
            }
        } catch (e: InvalidProtocolBufferException) {
            LogHelper.logThrowable(TAG, e, "[OnPushCallResultImpl]exception")
            return
        }

        // This is the null or empty input case, which returns quietly with no error log.
        if (pushCallInfo == null) {
            return
        }

        for (cb in mListenerList.all) {
            if (cb !is IPSICallServiceListener) continue
            cb.onPushCallResult(pushCallInfo)
        }
        LogHelper.e(TAG, "OnPushCallResultImpl end")
    }

    fun OnPushPickupReady(callId: String, ready: Boolean) {
        try {
            OnPushPickupReadyImpl(callId, ready)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnPushPickupReadyImpl(callId: String, ready: Boolean) {
        LogHelper.e(TAG, "OnPushPickupReadyImpl begin,%s, %b", callId, ready)

        for (cb in mListenerList.all) {
            if (cb !is IPSICallServiceListener) continue
            cb.onPushPickupReady(callId, ready)
        }

        LogHelper.e(TAG, "OnPushPickupReadyImpl end")
    }

    fun OnSetupPushTokenKeySchema(pushKey: String, schemaId: String) {
        try {
            OnSetupPushTokenKeySchemaImpl(pushKey, schemaId)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnSetupPushTokenKeySchemaImpl(pushKey: String, schemaId: String) {
        LogHelper.e(TAG, "OnSetupPushTokenKeySchemaImpl begin,%s, %s", pushKey, schemaId)

        // The credentials are refreshed before listeners hear about the new push key and schema
        // id, in that order.
        PsiNotificationUtils.refreshPsiCredentials(pushKey, schemaId)

        for (cb in mListenerList.all) {
            if (cb !is IPSICallServiceListener) continue
            cb.onSetupPushTokenKeySchema(pushKey,schemaId)
        }

        LogHelper.e(TAG, "OnSetupPushTokenKeySchemaImpl end")
    }

    fun OnUpdateVMNumber(num: String) {
        try {
            OnUpdateVMNumberImpl(num)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnUpdateVMNumberImpl(num: String) {
        LogHelper.e(TAG, "OnUpdateVMNumberImpl begin,%s", num)

        for (cb in mListenerList.all) {
            if (cb !is IPSICallServiceListener) continue
            cb.onUpdateVMNumber(num)
        }

        LogHelper.e(TAG, "OnUpdateVMNumberImpl end")
    }

    fun OnWMIActive(isActive: Boolean) {
        try {
            OnWMIActiveImpl(isActive)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnWMIActiveImpl(isActive: Boolean) {
        LogHelper.e(TAG, "OnWMIActiveImpl begin,%b", isActive)

        // The PSI-ready flag in CmmPSIServiceHelper follows isActive and is set before listeners
        // are notified.
        CmmPSIServiceHelper.instance.setPsiReady(isActive)
        for (cb in mListenerList.all) {
            (cb as IPSICallServiceListener).onWMIActive(isActive)
        }

        LogHelper.e(TAG, "OnWMIActiveImpl end")
    }

    fun OnWMIMessageCountChanged(unreadVM:Int, unreadSMB:Int,pop_voice:Boolean) {
        try {
            OnWMIMessageCountChangedImpl(unreadVM, unreadSMB, pop_voice)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private fun OnWMIMessageCountChangedImpl(unreadVM:Int, unreadSMB:Int,pop_voice:Boolean) {
        LogHelper.e(TAG, "OnWMIMessageCountChangedImpl begin,%d, %d, %b", unreadVM, unreadSMB, pop_voice)

        // All three values go to CmmSIPCallManager before the listeners receive the same values.
        CmmSIPCallManager.getInstance().setCallActiveState(unreadVM, unreadSMB, pop_voice);
        for (cb in mListenerList.all) {
            (cb as IPSICallServiceListener).onWMIMessageCountChanged(unreadVM,unreadSMB,pop_voice)
        }

        LogHelper.e(TAG, "OnWMIMessageCountChangedImpl end")
    }

    /**
     * Unlike the On* methods, this is neither wrapped in try/catch nor given an Impl.
     */
    fun notifySipInfoUpdated() {
        LogHelper.e(TAG, "notifySipInfoUpdated")
        for (cb in mListenerList.all) {
            if (cb !is IPSICallServiceListener) continue
            cb.onSipInfoUpdated()
        }
    }

}
