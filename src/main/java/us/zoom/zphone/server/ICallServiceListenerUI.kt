/*
 * Relays telephony call events to the app's call managers and to every registered
 * CallServiceListener, through one shared singleton. Each public On... method runs its matching
 * private ...Impl method inside a try/catch, so an exception never escapes back to whoever fired
 * the event. Each Impl method logs the event, returns early for some cases (calls of type 10,
 * missing IDs, unreadable payloads), updates CmmSIPCallManager and often ZPhoneMobileManager, and
 * then notifies the listeners in the order getAll() returns them. The managers are always updated
 * before the listeners, so listeners can read state the managers have already changed.
 */
package us.zoom.zphone.server

import com.belrozo.videobox.ptapp.PhoneProtos
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.business.common.CommonEventHelper
import us.zoom.core.helper.LogHelper
import us.zoom.core.interfaces.ListenerArrayProvider
import us.zoom.libtools.utils.StringUtils
import us.zoom.zphone.PhoneConfig
import us.zoom.zphone.SipCallItem
import us.zoom.zphone.ZPhoneMobileManager
import us.zoom.zphone.utils.pbx.PbxHelper
import us.zoom.zphone.zpbx.ui.PBXLocationAssistFragment

/**
 * The listener list (mListenerList) and the native handle (mNativeHandler) come from
 * ISIPBaseListenerUI; this class only reads the list and implements the native init/uninit hooks.
 */
class ICallServiceListenerUI : ISIPBaseListenerUI() {
    /**
     * The shared instance is created once, lazily, under a lock, so concurrent first calls from
     * different threads still get the same object.
     */
    companion object {
        const val TAG = "ICallServiceListenerUI"

        /**
         * Singleton instance
         */
        @JvmStatic
        val instance: ICallServiceListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ICallServiceListenerUI()
        }
    }

    /**
     * Returns the handle from the native side, which the base class is expected to store in
     * mNativeHandler.
     */
    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    /**
     * Releases the native side only when initialized() reports true, then clears the stored handle
     * so the released value is not passed to nativeUninitImpl again from here.
     */
    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0
        }
    }

    /**
     * Native initialization
     */
    private external fun nativeInitImpl(): Long

    /**
     * Native uninitialization
     */
    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * Reports the outcome of a call action (cmd) for one call: the manager is updated first, then
     * every listener receives the same four values unchanged.
     */
    private fun OnCallActionResultImpl(
        callID: String,
        cmd: Int,
        accepted: Boolean,
        reasonCode: Int
    ) {
        LogHelper.log(
            TAG, "OnCallActionResultImpl begin, %s,%d,%b,%d", callID, cmd,
            accepted, reasonCode
        )
        val callItem = CmmSIPCallManager.getInstance().getCallItem(callID)
        // Calls of type 10 are filtered out before any state changes, so neither the manager nor
        // the listeners see this event; the same check appears in the fail, status and terminate
        // handlers.
        if (callItem != null && callItem.getCallType() == 10) {
            LogHelper.log(
                TAG,
                "OnCallActionResult: Compliant User join Meeting remove UI CallBack"
            )
            return
        }

        CmmSIPCallManager.getInstance().onCallActionResult(callID, cmd, accepted, reasonCode)

        // The cast to CallServiceListener throws ClassCastException for any other type in the
        // list; the public wrapper catches it, and the listeners after it are then not notified.
        val it = mListenerList.getAll().iterator()
        while (it.hasNext()) {
            (it.next() as CallServiceListener).OnCallActionResult(
                callID,
                cmd,
                accepted,
                reasonCode
            )
        }
        LogHelper.log(TAG, "OnCallActionResultImpl end")
    }

    /**
     * Call remote operation failed
     */
    private fun OnCallRemoteOperationFailImpl(
        callID: String,
        iReasonCode: Int,
        szCodeDetail: String?
    ) {
        LogHelper.log(
            TAG,
            "OnCallRemoteOperationFailImpl begin, %s,%d,%s", callID,
            iReasonCode,
            szCodeDetail
        )

        // Reason 807 is handled before the callID check, so it works even when the call ID is
        // empty, and it never reaches onCallError or the listeners.
        if (PhoneConfig.isLocationAssistEnabled() && iReasonCode == 807) {
            // With permissions missing, the location-assist screen is shown and the CDR refresh is
            // skipped; with all permissions granted, only the refresh runs.
            if (PbxHelper.hasMissingPermissions()) {
                PBXLocationAssistFragment.show()
            } else {
                // Only trigger notifyCdrInfoChange if we are not currently showing the PBXLocationAssistFragment
                CmmSIPCallManager.getInstance().notifyCdrInfoChange()
            }
            return
        }

        // From here on a call ID is required; an empty or null ID ends the handling without
        // logging an end marker.
        if (StringUtils.isEmptyOrNull(callID)) {
            return
        }

        LogHelper.log(
            TAG,
            "OnCallRemoteOperationFailImpl begin, %s,%d,%s", callID,
            iReasonCode,
            StringUtils.safeString(szCodeDetail)
        )

        val callItem = CmmSIPCallManager.getInstance().getCallItem(callID)
        if (callItem != null && callItem.getCallType() == 10) {
            LogHelper.log(
                TAG,
                "OnCallRemoteOperationFail: Compliant User join Meeting remove UI CallBackcodeDetail:" + StringUtils.safeString(
                    szCodeDetail
                )
                        + ",reasonCode" + iReasonCode
            )
            return
        }

        // The manager receives a safeString-wrapped detail, but the listeners below receive
        // szCodeDetail as it came in, which may be null.
        CmmSIPCallManager.getInstance().onCallError(callID, iReasonCode, StringUtils.safeString(szCodeDetail))

        val it = mListenerList.getAll().iterator()
        while (it.hasNext()) {
            (it.next() as CallServiceListener).OnCallRemoteOperationFail(
                callID,
                iReasonCode,
                szCodeDetail
            )
        }
        LogHelper.log(TAG, "OnCallRemoteOperationFailImpl end")
    }

    /**
     * Status changes go to both managers before the listeners, in that fixed order, so every
     * listener runs after both managers have processed the new status.
     */
    private fun OnCallStatusUpdateImpl(callID: String, newCallStatus: Int) {
        LogHelper.log(TAG, "OnCallStatusUpdateImpl begin, %s,%d", callID, newCallStatus)
        val callItem = CmmSIPCallManager.getInstance().getCallItem(callID)
        if (callItem != null && callItem.getCallType() == 10) {
            LogHelper.log(
                TAG,
                "notifyOnCallStatusUpdate: Compliant User join Meeting remove UI CallBack"
            )
            return
        }

        CmmSIPCallManager.getInstance().OnCallStatusUpdate(callID, newCallStatus)
        ZPhoneMobileManager.getInstance().onCallStatusUpdate(callID, newCallStatus)

        val it = mListenerList.getAll().iterator()
        while (it.hasNext()) {
            (it.next() as CallServiceListener).OnCallStatusUpdate(
                callID,
                newCallStatus
            )
        }
        LogHelper.log(TAG, "OnCallStatusUpdateImpl end")
    }

    private fun OnCallTerminateImpl(callID: String, termReason: Int) {
        LogHelper.log(TAG, "OnCallTerminateImpl begin, %s,%d", callID, termReason)

        // The call is looked up before the managers are told about termination, so the logged
        // status is the one held just before the call ended.
        val callItem = CmmSIPCallManager.getInstance().getCallItem(callID)
        if (callItem != null) {
            LogHelper.log(
                TAG,
                "OnCallTerminateImpl , %s,%d",
                callID,
                callItem.getCallStatus()
            )
            if (callItem.getCallType() == 10) {
                LogHelper.log(
                    TAG,
                    "OnCallTerminate: Compliant User join Meeting remove UI CallBack" + "reason:" + termReason
                )
                return
            }
        }

        // If no call item is found, termination still proceeds; only a found item of type 10 stops
        // it.
        CmmSIPCallManager.getInstance().OnCallTerminate(callID, termReason)
        ZPhoneMobileManager.getInstance().onCallTerminate(callID, termReason)
        val it = mListenerList.getAll().iterator()
        while (it.hasNext()) {
            (it.next() as CallServiceListener).OnCallTerminate(
                callID,
                termReason
            )
        }

        // Runs only after every listener has been notified; moving it above the loop would mean
        // listeners are notified after this clear has already run.
        CmmSIPCallManager.getInstance().clearCallIfMatches(callID)

        LogHelper.log(TAG, "OnCallTerminateImpl end")
    }

    /**
     * Unlike the other call events, a transfer result has no type-10 check and no empty-ID check,
     * so every result reaches the manager and the listeners.
     */
    private fun OnCallTransferResultImpl(callID: String, reasonCode: Int) {
        LogHelper.log(TAG, "OnCallTransferResultImpl begin, %s,%d", callID, reasonCode)

        CmmSIPCallManager.getInstance().handleCallTransferResult(callID, reasonCode)


        val it = mListenerList.getAll().iterator()
        while (it.hasNext()) {
            (it.next() as CallServiceListener).OnCallTransferResult(
                callID,
                reasonCode
            )
        }

        LogHelper.log(TAG, "OnCallTransferResultImpl end")
    }

    /**
     * Has no call ID, so there is nothing to filter; the mobile manager is updated, then every
     * listener gets the same flag.
     */
    private fun OnHangupAllCallsResultImpl(bSucc: Boolean) {
        LogHelper.log(TAG, "OnHangupAllCallsResult begin, %b", bSucc)
        ZPhoneMobileManager.getInstance().onHangupAllCallsResult(bSucc)
        val it = mListenerList.getAll().iterator()
        while (it.hasNext()) {
            (it.next() as CallServiceListener).OnHangupAllCallsResult(bSucc)
        }
        LogHelper.log(TAG, "OnHangupAllCallsResult end")
    }

    /**
     * A new call is announced to three receivers in a fixed order, CommonEventHelper, then
     * CmmSIPCallManager, then ZPhoneMobileManager, and only then to the listeners. Type-10 calls
     * are not filtered here.
     */
    private fun OnNewCallGeneratedImpl(callId: String, reason: Int) {
        LogHelper.log(TAG, "OnNewCallGeneratedImpl begin, %s,%d", callId, reason)

        val callItem = CmmSIPCallManager.getInstance().getCallItem(callId)
        if (callItem != null) {
            LogHelper.log(
                TAG,
                "OnNewCallGeneratedImpl , %s,%d",
                callId,
                callItem.getCallStatus()
            )
        }
        // The lookup above only feeds the log; the notifications run whether or not a call item
        // exists.
        CommonEventHelper.getInstance().onNewCallGenerated(callId, reason)
        CmmSIPCallManager.getInstance().onNewCallGenerated(callId, reason)

        ZPhoneMobileManager.getInstance().onNewCallGenerated(callId, reason)
        val it = mListenerList.getAll().iterator()
        while (it.hasNext()) {
            (it.next() as CallServiceListener).OnNewCallGenerated(
                callId,
                reason
            )
        }
        LogHelper.log(TAG, "OnNewCallGeneratedImpl end")
    }

    /**
     * Peer info is updated
     */
    private fun OnPeerInfoUpdatedImpl(szCallID: String?) {
        // Passes szCallID through as received, null included, with no manager update; listeners
        // must handle a null ID themselves.
        LogHelper.log(TAG, "OnPeerInfoUpdatedImpl begin, %s", szCallID)

        val it = mListenerList.getAll().iterator()
        while (it.hasNext()) {
            (it.next() as CallServiceListener).OnPeerInfoUpdated(szCallID)
        }
        LogHelper.log(TAG, "OnPeerInfoUpdatedImpl end")
    }

    private fun OnRegisterResultImpl(bs: ByteArray?) {
        LogHelper.log(TAG, "OnRegisterResultImpl start")

        // The iterator is taken before parsing but used only after register(), so the listener
        // loop runs after the manager has the new result.
        val it = mListenerList.getAll().iterator()

        // Stays null when the bytes are null, empty or fail to parse; a parse failure is logged,
        // not rethrown.
        var proto: PhoneProtos.CmmSIPCallRegResultProto? = null
        if (bs != null && bs.isNotEmpty()) {
            try {
                proto = PhoneProtos.CmmSIPCallRegResultProto.parseFrom(bs)
            } catch (e: InvalidProtocolBufferException) {
                LogHelper.logException(
                    TAG,
                    e,
                    "[OnRegisterResultImpl]exception"
                )
            }
        }

        // The item is built even from a null proto, so listeners get a SipCallItem in every case
        // and no check on proto follows.
        val callItem = SipCallItem(proto)
        LogHelper.log(
            TAG,
            "OnRegisterResultImpl %d, %d, %s, %s",
            callItem.getStatusCode(),
            callItem.getReasonCode(),
            callItem.getDescription(),
            callItem.getDetail()
        )

        // The manager is updated before the listeners, so listeners that query it see the new
        // registration result.
        CmmSIPCallManager.getInstance().register(callItem)

        while (it.hasNext()) {
            (it.next() as CallServiceListener).OnRegisterResult(callItem)
        }

        LogHelper.log(TAG, "OnRegisterResultImpl end")
    }

    /**
     * A null or empty callId ends the handling before any listener is told; otherwise both strings
     * go through safeString to fit the listener's non-null parameters.
     */
    private fun OnSendDTMFResultImpl(callId: String?, szDTMF: String?, isSuccess: Boolean) {
        LogHelper.log(
            TAG,
            "OnSendDTMFResultImpl begin, %s,%s,%b",
            callId,
            szDTMF,
            isSuccess
        )

        if (StringUtils.isEmptyOrNull(callId)) {
            return
        }

        val it = mListenerList.getAll().iterator()
        while (it.hasNext()) {
            (it.next() as CallServiceListener).OnSendDTMFResult(
                StringUtils.safeString(callId), StringUtils.safeString(szDTMF), isSuccess
            )
        }

        LogHelper.log(TAG, "OnSendDTMFResultImpl end")
    }

    /**
     * Indicator states have updated
     */
    private fun OnUpdateIndicatorStatusImpl(callID: String, bs: ByteArray?) {
        // A null payload returns silently; an empty array still parses, giving a
        // CmmIndicatorStatus whose fields all hold their protobuf default values.
        LogHelper.log(TAG, "OnUpdateIndicatorStatusImpl begin")

        if (bs == null) {
            return
        }

        // try is used as an expression, so indicatorStatus is always a parsed message once this
        // statement completes.
        val indicatorStatus: PhoneProtos.CmmIndicatorStatus = try {
            PhoneProtos.CmmIndicatorStatus.parseFrom(bs)
        } catch (e: InvalidProtocolBufferException) {
            LogHelper.logException(
                TAG,
                e,
                "OnUpdateIndicatorStatusImpl, parse content failed!"
            )
            // A malformed payload is logged and dropped, so listeners only ever receive a fully
            // parsed status.
            return
        }

        LogHelper.log(
            TAG,
            "OnUpdateIndicatorStatusImpl callId:%s,status:%f,%b,%b,%b,%d",
            callID,
            indicatorStatus.callQuality,
            indicatorStatus.hasHdFlag,
            indicatorStatus.hasEncryptFlag,
            indicatorStatus.hasPqE2EFlag,
            indicatorStatus.callMode
        )

        // Every listener receives the same parsed message object for this update.
        val it = mListenerList.getAll().iterator()
        while (it.hasNext()) {
            (it.next() as CallServiceListener).OnUpdateIndicatorStatus(
                callID,
                indicatorStatus
            )
        }

        LogHelper.log(TAG, "OnUpdateIndicatorStatusImpl end")
    }

    /**
     * The Throwable is caught and then handed to the default uncaught exception handler, so the
     * failure still gets reported but does not unwind into the caller. If no default handler is
     * set, the exception is dropped with no log. The ten public On... methods below follow this
     * same pattern.
     */
    fun OnCallActionResult(
        callID: String, cmd: Int, accepted: Boolean,
        reasonCode: Int
    ) {
        var exception: Throwable? = null
        try {
            OnCallActionResultImpl(callID, cmd, accepted, reasonCode)
        } catch (t: Throwable) {
            exception = t
        } finally {
            if (exception != null) {
                // Passing the current thread lets the handler attribute the failure to the thread
                // that delivered the event.
                val handler = Thread.getDefaultUncaughtExceptionHandler()
                handler?.uncaughtException(Thread.currentThread(), exception)
            }
        }
    }

    fun OnCallRemoteOperationFail(
        callId: String, iReasonCode: Int,
        szCodeDetail: String?
    ) {
        var exception: Throwable? = null
        try {
            OnCallRemoteOperationFailImpl(callId, iReasonCode, szCodeDetail)
        } catch (t: Throwable) {
            exception = t
        } finally {
            if (exception != null) {
                val handler = Thread.getDefaultUncaughtExceptionHandler()
                handler?.uncaughtException(Thread.currentThread(), exception)
            }
        }
    }

    fun OnCallStatusUpdate(callID: String, newCallStatus: Int) {
        var exception: Throwable? = null
        try {
            OnCallStatusUpdateImpl(callID, newCallStatus)
        } catch (t: Throwable) {
            exception = t
        } finally {
            if (exception != null) {
                val handler = Thread.getDefaultUncaughtExceptionHandler()
                handler?.uncaughtException(Thread.currentThread(), exception)
            }
        }
    }

    fun OnCallTerminate(callID: String, termReason: Int) {
        var exception: Throwable? = null
        try {
            OnCallTerminateImpl(callID, termReason)
        } catch (t: Throwable) {
            exception = t
        } finally {
            if (exception != null) {
                val handler = Thread.getDefaultUncaughtExceptionHandler()
                handler?.uncaughtException(Thread.currentThread(), exception)
            }
        }
    }

    fun OnCallTransferResult(callID: String, reasonCode: Int) {
        var exception: Throwable? = null
        try {
            OnCallTransferResultImpl(callID, reasonCode)
        } catch (t: Throwable) {
            exception = t
        } finally {
            if (exception != null) {
                val handler = Thread.getDefaultUncaughtExceptionHandler()
                handler?.uncaughtException(Thread.currentThread(), exception)
            }
        }
    }

    fun OnHangupAllCallsResult(bSucc: Boolean) {
        var exception: Throwable? = null
        try {
            OnHangupAllCallsResultImpl(bSucc)
        } catch (t: Throwable) {
            exception = t
        } finally {
            if (exception != null) {
                val handler = Thread.getDefaultUncaughtExceptionHandler()
                handler?.uncaughtException(Thread.currentThread(), exception)
            }
        }
    }

    fun OnNewCallGenerated(callId: String, reason: Int) {
        var exception: Throwable? = null
        try {
            OnNewCallGeneratedImpl(callId, reason)
        } catch (t: Throwable) {
            exception = t
        } finally {
            if (exception != null) {
                val handler = Thread.getDefaultUncaughtExceptionHandler()
                handler?.uncaughtException(Thread.currentThread(), exception)
            }
        }
    }

    fun OnPeerInfoUpdated(
        szCallID: String?
    ) {
        var exception: Throwable? = null
        try {
            OnPeerInfoUpdatedImpl(szCallID)
        } catch (t: Throwable) {
            exception = t
        } finally {
            if (exception != null) {
                val handler = Thread.getDefaultUncaughtExceptionHandler()
                handler?.uncaughtException(Thread.currentThread(), exception)
            }
        }
    }

    fun OnRegisterResult(byteNativeBuffer: ByteArray?) {
        var exception: Throwable? = null
        try {
            OnRegisterResultImpl(byteNativeBuffer)
        } catch (t: Throwable) {
            exception = t
        } finally {
            if (exception != null) {
                val handler = Thread.getDefaultUncaughtExceptionHandler()
                handler?.uncaughtException(Thread.currentThread(), exception)
            }
        }
    }

    fun OnSendDTMFResult(callId: String?, szDTMF: String?, isSuccess: Boolean) {
        var exception: Throwable? = null
        try {
            OnSendDTMFResultImpl(callId, szDTMF, isSuccess)
        } catch (t: Throwable) {
            exception = t
        } finally {
            if (exception != null) {
                val handler = Thread.getDefaultUncaughtExceptionHandler()
                handler?.uncaughtException(Thread.currentThread(), exception)
            }
        }
    }

    fun OnUpdateIndicatorStatus(callID: String, bs: ByteArray?) {
        var exception: Throwable? = null
        try {
            OnUpdateIndicatorStatusImpl(callID, bs)
        } catch (t: Throwable) {
            exception = t
        } finally {
            if (exception != null) {
                val handler = Thread.getDefaultUncaughtExceptionHandler()
                handler?.uncaughtException(Thread.currentThread(), exception)
            }
        }
    }

    /**
     * Goes through the guarded wrapper, so a caller using this entry point gets the same type-10
     * filtering and exception routing as the direct event.
     */
    fun handleOnCallTerminate(callID: String, termReason: Int) {
        OnCallTerminate(callID, termReason)
    }

    /**
     * Same as above, for new calls: the full OnNewCallGeneratedImpl sequence runs, including the
     * CommonEventHelper notification.
     */
    fun handleOnNewCallGenerated(callId: String, reason: Int) {
        OnNewCallGenerated(callId, reason)
    }

    /**
     * Every object in the shared listener list must implement this interface, because each
     * dispatch loop casts to it without checking first.
     */
    interface CallServiceListener : ListenerArrayProvider {
        fun OnCallActionResult(
            callID: String,
            cmd: Int,
            accepted: Boolean,
            reasonCode: Int
        )

        /**
         * szCodeDetail is nullable here because the fail handler forwards it without wrapping.
         */
        fun OnCallRemoteOperationFail(callID: String, iReasonCode: Int, szCodeDetail: String?)

        fun OnCallStatusUpdate(callID: String, newCallStatus: Int)

        fun OnCallTerminate(callID: String, termReason: Int)

        fun OnCallTransferResult(callID: String, reasonCode: Int)

        fun OnHangupAllCallsResult(bSucc: Boolean)

        fun OnNewCallGenerated(callId: String, reason: Int)

        fun OnPeerInfoUpdated(
            szCallID: String?
        )

        /**
         * Receives the item built from the parsed registration proto; if the bytes could not be
         * parsed, the item was built from a null proto.
         */
        fun OnRegisterResult(item: SipCallItem)

        /**
         * Both strings are non-null here because the handler wraps them with safeString and drops
         * events with an empty call ID.
         */
        fun OnSendDTMFResult(callId: String, szDTMF: String, isSuccess: Boolean)

        /**
         * Receives only successfully parsed statuses; null or malformed payloads never reach this
         * method.
         */
        fun OnUpdateIndicatorStatus(callID: String, status: PhoneProtos.CmmIndicatorStatus)
    }

    /**
     * The Adapter class, only need to handle the concerned callback
     */
    open class CallServiceListenerAdapter : CallServiceListener {
        /**
         * Every method in the adapter is empty, so a subclass overrides only the events it needs
         * and silently ignores the rest.
         */
        override fun OnCallActionResult(
            callID: String,
            cmd: Int,
            accepted: Boolean,
            reasonCode: Int
        ) {
        }

        override fun OnCallRemoteOperationFail(callID: String, iReasonCode: Int, szCodeDetail: String?) {}
        override fun OnCallStatusUpdate(callID: String, newCallStatus: Int) {}
        override fun OnCallTerminate(callID: String, termReason: Int) {}
        override fun OnCallTransferResult(callID: String, reasonCode: Int) {}
        override fun OnHangupAllCallsResult(bSucc: Boolean) {}
        override fun OnNewCallGenerated(callId: String, reason: Int) {}
        override fun OnPeerInfoUpdated(
            szCallID: String?
        ) {
        }

        override fun OnRegisterResult(item: SipCallItem) {}
        override fun OnSendDTMFResult(callId: String, szDTMF: String, isSuccess: Boolean) {}
        override fun OnUpdateIndicatorStatus(
            callID: String,
            indicatorStatus: PhoneProtos.CmmIndicatorStatus
        ) {
        }
    }
}
