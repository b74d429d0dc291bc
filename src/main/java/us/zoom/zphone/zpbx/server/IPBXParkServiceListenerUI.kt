/*
 * Receives call park notifications through its public On... entry points, decodes any protobuf
 * payload and fans each event out to every object registered in mListenerList. Each public method
 * wraps its Impl counterpart in a catch-all that hands any Throwable to the default uncaught
 * exception handler, so a parse or listener failure is not rethrown to the caller. One shared
 * instance is created lazily; its native handle comes from nativeInit and is released by
 * nativeUninit. The shared-call-parked event also goes to CmmSIPLineMgr before listeners see it.
 */
package us.zoom.zphone.zpbx.server

import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.ptapp.PhoneProtos.CallParkGroupProto
import com.belrozo.videobox.ptapp.PhoneProtos.CmmCallParkParam
import java.io.IOException
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.core.helper.LogHelper
import us.zoom.core.interfaces.IListener
import us.zoom.zphone.server.CmmSIPLineMgr
import us.zoom.zphone.server.ISIPBaseListenerUI
import us.zoom.zphone.zpbx.ui.CmmCallParkParamBean

class IPBXParkServiceListenerUI : ISIPBaseListenerUI() {
    companion object {
        const val TAG = "IPBXParkServiceListenerUI"

        @JvmStatic
        val instance: IPBXParkServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IPBXParkServiceListenerUI()
        }
    }

    /**
     * Every method has an empty default body, so an implementer overrides only the events it
     * needs.
     */
    interface Listener : IListener {
        fun onAimedCallParkListUpdated() {}
        fun onCallParkGroupAdded(callParkGroup: PhoneProtos.CallParkGroupProto) {}
        fun onCallParkGroupUpdated(callParkGroup: PhoneProtos.CallParkGroupProto) {}
        fun onCallParkGroupDeleted(callParkGroup: PhoneProtos.CallParkGroupProto) {}
        fun onSharedCallParkedEvent(
            notification: Int,
            pickupNumber: String?,
            param: CmmCallParkParamBean
        ) {
        }
    }

    private fun OnAimedCallParkListUpdatedImpl() {
        LogHelper.info(TAG, "OnAimedCallParkListUpdatedImpl begin")
        val listeners = mListenerList.getAll()
        // Each entry is cast to Listener unchecked; an object of another type would throw
        // ClassCastException, which skips the remaining listeners and reaches the wrapper's
        // uncaught exception handler.
        for (listener in listeners) {
            (listener as Listener).onAimedCallParkListUpdated()
        }

        LogHelper.info(TAG, "OnAimedCallParkListUpdatedImpl end")
    }

    private fun OnCallParkGroupAddedImpl(data: ByteArray?) {
        LogHelper.info(TAG, "OnCallParkGroupAddedImpl begin")
        // Catching IOException also covers protobuf's InvalidProtocolBufferException, the
        // exception a malformed payload raises.
        val proto = try {
            CallParkGroupProto.parseFrom(data)
        } catch (e: IOException) {
            LogHelper.error(TAG, e, "OnCallParkGroupAddedImpl parse data failed!")
            null
        }
        // When parsing failed, stops here without notifying any listener of the added group.
        proto ?: return

        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as Listener).onCallParkGroupAdded(proto)
        }
        LogHelper.info(TAG, "OnCallParkGroupAddedImpl end")
    }

    private fun OnCallParkGroupDeletedImpl(data: ByteArray?) {
        LogHelper.info(TAG, "OnCallParkGroupDeletedImpl begin")
        val proto = try {
            CallParkGroupProto.parseFrom(data)
        } catch (e: IOException) {
            LogHelper.error(TAG, e, "OnCallParkGroupDeletedImpl parse data failed!")
            null
        }
        // A deleted group whose payload cannot be decoded is dropped silently apart from the error
        // log.
        proto ?: return

        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as Listener).onCallParkGroupDeleted(proto)
        }
        LogHelper.info(TAG, "OnCallParkGroupDeletedImpl end")
    }

    private fun OnCallParkGroupUpdatedImpl(data: ByteArray?) {
        LogHelper.info(TAG, "OnCallParkGroupUpdatedImpl begin")
        val proto = try {
            CallParkGroupProto.parseFrom(data)
        } catch (e: IOException) {
            LogHelper.error(TAG, e, "OnCallParkGroupUpdatedImpl parse data failed!")
            null
        }
        // Same rule as for added and deleted groups: no listener is told about an update that
        // failed to parse.
        proto ?: return

        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as Listener).onCallParkGroupUpdated(proto)
        }
        LogHelper.info(TAG, "OnCallParkGroupUpdatedImpl end")
    }

    private fun OnSharedCallParkedEventImpl(type: Int, callId: String?, data: ByteArray?) {
        LogHelper.info("IPBXCallServiceListenerUI", "OnSharedCallParkedEventImpl begin")
        // Only InvalidProtocolBufferException is caught here, and a failure returns before
        // CmmSIPLineMgr or any listener hears of the event.
        val param = try {
            CmmCallParkParam.parseFrom(data)
        } catch (e: InvalidProtocolBufferException) {
            LogHelper.error("IPBXCallServiceListenerUI", e, "OnSharedCallParkedEventImpl, parse content failed!")
            return
        }
        param?.let {
            // Logs the park location number, begin time and timeout next to the event type and
            // call id.
            LogHelper.info("IPBXCallServiceListenerUI", "OnSharedCallParkedEventImpl begin, %d, %s" +
                    " ,param:%s,%d,%d",type,callId,it.locNum,it.beginTime,it.timeOut)
        }
        var bean = CmmCallParkParamBean(callId, param)
        // The line manager handles the event before any listener is notified, and the same bean
        // instance is handed to both.
        CmmSIPLineMgr.getInstance().handleSharedCallParkedEvent(type, callId,bean)
        val listeners = mListenerList.getAll()
        for (listener in listeners) {
            (listener as Listener).onSharedCallParkedEvent(type, callId, bean)
        }
        LogHelper.info("IPBXCallServiceListenerUI", "OnSharedCallParkedEventImpl end")
    }

    private external fun nativeInitImpl(): Long
    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * If no default handler is installed, the caught error is dropped without a trace beyond what
     * the Impl logged.
     */
    fun OnAimedCallParkListUpdated() {
        try {
            OnAimedCallParkListUpdatedImpl()
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnCallParkGroupAdded(data: ByteArray?) {
        try {
            OnCallParkGroupAddedImpl(data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnCallParkGroupDeleted(data: ByteArray?) {
        try {
            OnCallParkGroupDeletedImpl(data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnCallParkGroupUpdated(data: ByteArray?) {
        try {
            OnCallParkGroupUpdatedImpl(data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSharedCallParkedEvent(type: Int, callId: String?, data: ByteArray?) {
        try {
            OnSharedCallParkedEventImpl(type, callId, data)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Delegates handle creation to the external native implementation.
     */
    override fun nativeInit(): Long = nativeInitImpl()

    /**
     * Releases the native side only while initialized() is true, then zeroes mNativeHandler so the
     * released handle is not kept.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

}
