/*
 * Single shared helper that fronts the PSI call and call-log services reached through
 * CmmSIPModuleManager. It loads, filters and sorts call history, saves, uploads and deletes
 * entries, and schedules service registration. registerListeners hooks three listener objects into
 * the messenger and PSI listener managers. tearDown removes them, uninitialises the module and
 * resets pushTokenSet and psiReady, so a later setup starts fresh. setupPushToken and
 * registerForPsi coordinate registration through the cancellable job in registerJob and the
 * pushTokenSet flag, and every call-log event ends in one OnNotifyCallHistoryUpdated broadcast.
 */
package us.zoom.zphone.zpsi

import com.belrozo.videobox.ptapp.PhoneProtos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.ZmBaseApplication
import us.zoom.module.api.sign.IZmSignService
import us.zoom.zimmsg.module.MessengerModule
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.SipCall
import us.zoom.zphone.zpbx.CmmSIPModuleManager
import us.zoom.zphone.zpsi.server.CallHistoryMgr
import us.zoom.zphone.zpsi.server.IPSICallLogService
import us.zoom.zphone.zpsi.server.IPSICallLogServiceListenerUI
import us.zoom.zphone.zpsi.server.IPSICallService
import us.zoom.zphone.zpsi.server.IPSICallServiceListenerUI
import us.zoom.zphone.zpsi.server.avaya.CmmAvayaServiceHelper

class CmmPSIServiceHelper {

    companion object {

        private const val LOG_TAG = "CmmPSIServiceHelper"

        const val CALL_ITEM_PREFIX = "PSI_CALL_ITEM_"

        /**
         * Created on first access under a lock, so every caller shares one helper together with
         * its flags and jobs.
         */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CmmPSIServiceHelper()
        }
    }

    /**
     * Set once a push token has been handed to the call service and cleared by tearDown; it
     * decides whether registerForPsi delays and whether setupPushToken triggers registration.
     */
    private var pushTokenSet = false
    /**
     * Written only through setPsiReady and reset by tearDown; nothing in this class acts on it
     * besides getPsiReady.
     */
    private var psiReady = false

    /**
     * Holds the latest registration coroutine so a newer request can cancel one that is still
     * pending.
     */
    private var registerJob: Job? = null

    /**
     * Non-null while a debounce window is open.
     */
    private var debounceJob: Job? = null

    private val messengerListener = MessengerListener()

    private val callLogListener = CallLogListener()

    private val callServiceListener = CallServiceListener()

    /**
     * Replaces any pending registration with a new one on the main dispatcher. The wait applies
     * only when requested and no earlier job was still active; hasPendingRegistration is read
     * before cancel and is null when no job exists. Example: a delayed call starts a 3000 ms wait,
     * and a second delayed call 1 s later finds that job active, cancels it and registers at once
     * instead of restarting the wait.
     */
    private fun registerInternal(withDelay: Boolean) {
        LogHelper.e(LOG_TAG, "[registerInternal] start")
        val hasPendingRegistration = registerJob?.isActive
        registerJob?.cancel(null)
        registerJob = CoroutineScope(Dispatchers.Main).launch {
            if (withDelay && hasPendingRegistration != true) {
                delay(3 * 1000.toLong())
            }
            LogHelper.e(
                LOG_TAG,
                "[registerInternal] registering"
            )
            // If the call service is not available yet, the job ends without registering and
            // without retrying.
            CmmSIPModuleManager.instance.psiCallService?.register()
        }
    }

    /**
     * Returns only entries of type 3, 4 or 5 that CallHistory.fromProto could convert, each with
     * its display name refreshed, oldest first; a missing call-log service yields an empty list.
     */
    fun loadCallHistory(filterMissed: Boolean): List<CallHistory> {
        val callHistories = mutableListOf<CallHistory>()
        val list = getCallLogService()?.getCallHistoryList() ?: return callHistories
        for (i in 0 until list.callhistorysCount) {
            val item = list.getCallhistorys(i)
            if (item.type == 3
                || item.type == 5
                || item.type == 4
            ) {
                if (filterMissed) {
                    // Keep only incoming calls in state 1 or 4
                    val state = item.state
                    // Because && binds tighter than ||, this skips the item when direction is not
                    // 1, or when state is neither 1 nor 4.
                    if (item.direction != 1 || state != 1 && state != 4) {
                        continue
                    }
                }
                val callHistory = CallHistory.fromProto(item)
                // Items that fromProto cannot convert are dropped silently.
                callHistory?.let {
                    it.updateZOOMDisplayName()
                    callHistories.add(it)
                }
            }
        }
        if (callHistories.size > 1) {
            // Ascending by time; sortWith is stable, so entries with equal times keep their list
            // order.
            callHistories.sortWith(compareBy { it.time })
        }

        return callHistories
    }

    /**
     * Needs a web sign-on and an available call service; otherwise it returns without setting
     * pushTokenSet, so a later call still counts as the first.
     */
    fun setupPushToken(token: String) {
        val loginApp = ServiceBridge.getInstance()
            .getService(IZmSignService::class.java)?.loginApp

        if (loginApp == null || !loginApp.isWebSignedOn()) {
            LogHelper.e(LOG_TAG, "[setupPushToken] not isWebSignedOn ")
            return
        }

        val psiCallService = CmmSIPModuleManager.instance.psiCallService ?: return
        psiCallService.setPushToken(ZmBaseApplication.getAppContext()?.packageName, token)
        // When the manager's service check passes, registers right away only for the first token
        // since setup or tearDown, cancelling any delayed registration that registerForPsi queued
        // while waiting for the token.
        if (!pushTokenSet && CmmSIPCallManager.getInstance().isMitelServiceEnabled()) {
            LogHelper.e(
                LOG_TAG,
                "[setupPushToken] register for Mitel on first time setup push token"
            )
            registerInternal(false)
        }
        pushTokenSet = true
    }

    fun getCallLogService(): IPSICallLogService? {
        return CmmSIPModuleManager.instance.psiModule?.getCallLogService()
    }

    fun getCallService(): IPSICallService? {
        return CmmSIPModuleManager.instance.psiCallService
    }

    /**
     * Each listener is a single field instance, so tearDown can remove exactly the objects added
     * here.
     */
    fun registerListeners() {
        MessengerModule.getInstance().messengerUIListenerMgr.addListener(messengerListener)
        IPSICallServiceListenerUI.instance.addListener(callServiceListener)
        IPSICallLogServiceListenerUI.getInstance().addListener(callLogListener)
    }

    fun isCallLogReady(): Boolean {
        return getCallLogService()?.isReady() ?: false
    }

    fun isCallLogBusy(): Boolean {
        return getCallLogService()?.isBusy() ?: false
    }

    fun getPsiReady(): Boolean {
        return psiReady
    }

    private fun notifyCallLogUpdated() {
        IPSICallLogServiceListenerUI.getInstance().OnNotifyCallHistoryUpdated()
    }

    /**
     * Stop, release, a 500 ms pause and start run in that order on the main dispatcher; this
     * returns before the restart finishes.
     */
    fun reboot() {
        LogHelper.e(LOG_TAG, "[reboot]")
        val manager = CmmSIPCallManager.getInstance()
        MainScope().launch {
            manager.stopSip()
            manager.releaseSip()
            delay(500)
            manager.startSip()
        }
    }

    /**
     * When the service check passes and no push token is set yet, registration waits 3 s so
     * setupPushToken can arrive first and register without delay; otherwise it registers
     * immediately.
     */
    fun registerForPsi() {
        LogHelper.e(LOG_TAG, "[registerForPSI]")
        if (CmmSIPCallManager.getInstance().isMitelServiceEnabled() && !pushTokenSet) {
            LogHelper.e(LOG_TAG, "[registerForPSI] Mitel push token not set")
            registerInternal(true)
        } else {
            registerInternal(false)
        }
    }

    /**
     * False when the service is missing or disabled; isActive is consulted only for an enabled
     * service.
     */
    fun isCallLogActive(): Boolean {
        getCallLogService()?.let {
            if (it.isEnabled()) {
                return it.isActive()
            }
        }
        return false
    }

    /**
     * Resets both flags and cancels pending registration so a later setup behaves like the first
     * one.
     */
    fun tearDown() {
        CmmSIPModuleManager.instance.psiModule?.uninitModule()
        getCallService()?.unregister()
        getCallLogService()?.release()
        MessengerModule.getInstance().messengerUIListenerMgr.removeListener(messengerListener)
        IPSICallServiceListenerUI.instance.removeListener(callServiceListener)
        IPSICallLogServiceListenerUI.getInstance().removeListener(callLogListener)
        pushTokenSet = false
        psiReady = false
        registerJob?.cancel(null)
    }

    /**
     * Unlike uploadCallHistory, this does not check isEnabled; a null entry or a missing service
     * gives false.
     */
    fun saveCallHistory(callHistory: CallHistory?): Boolean {
        getCallLogService()?.let {
            if (callHistory == null) return false
            return it.saveCallHistory(CallHistoryMgr.toProto(callHistory))
        }
        return false
    }

    /**
     * Uploads only when the service is enabled; a disabled or missing service gives false.
     */
    fun saveCallHistories(callHistories: List<CallHistory>): Boolean {
        return getCallLogService()?.let {
            if (it.isEnabled()) {
                it.uploadCallHistories(callHistories)
            } else false
        } ?: false
    }

    fun restartCallService() {
        CmmSIPModuleManager.instance.avayaCallService?.restart()
    }

    fun getAvayaCallService(id: String): SipCall? {
        return CmmAvayaServiceHelper.instance.findCallById(id)
    }

    /**
     * hasPendingSync is asked only of a ready service; the return inside let leaves the whole
     * function.
     */
    fun hasPendingSync(): Boolean {
        return getCallLogService()?.let {
            if (it.isReady()) {
                return it.hasPendingSync()
            }
            false
        } ?: false
    }

    fun setPsiReady(isReady: Boolean) {
        psiReady = isReady
    }

    /**
     * Shows the in-call UI only when SIP is started, the state qualifies, no call fragment holds
     * this id yet, and the manager both knows the call and returns an item for it. Any failed
     * check is a silent no-op.
     */
    fun resumeSipCall(callServerId: String, state: Int) {
        if (CmmSIPCallManager.getInstance().isSipStarted()) {
            // Only states 7 and 12 bring the SIP call back to the in-call UI
            if (state == 7
                || state == 12
            ) {
                if (!CmmSIPCallManager.getInstance().callFragment.contains(callServerId)) {
                    // Start in call UI
                    if (CmmSIPCallManager.getInstance().containsCall(callServerId)) {
                        LogHelper.e(LOG_TAG, "Resuming SIP in call UI")
                        val callItem = CmmSIPCallManager.getInstance().getCallItem(callServerId)
                        callItem?.let {
                            LogHelper.e(LOG_TAG, "Resumed SIP in call UI")
                            CmmSIPCallManager.getInstance().showSipInCallUi(callServerId)
                        }
                    }
                }
            }
        }
    }

    fun removeCallHistories(ids: List<String>): Boolean {
        return getCallLogService()?.deleteCallHistories(ids) ?: false
    }

    fun removeCallHistory(messageId: String): Boolean {
        return getCallLogService()?.deleteCallHistory(messageId) ?: false
    }

    /**
     * Nested rather than inner, so it holds no reference to the helper; it only forwards presence
     * changes to the module.
     */
    class MessengerListener : SimpleZoomMessengerUIListener() {
        override fun On_MyPresenceChanged(
            oldPresence: Int,
            newPresence: Int,
            messengerInstance: MessengerInstance
        ) {
            CmmSIPModuleManager.instance.psiModule?.onPresenceChanged()
        }
    }

    /**
     * Inner so its callbacks can reach notifyCallLogUpdated and saveCallHistory on the helper;
     * every callback ends by broadcasting a history update.
     */
    inner class CallLogListener : IPSICallLogServiceListenerUI.IPSICallLogServiceListener {
        override fun onCallLogModeChanged(mode: Int) {
            notifyCallLogUpdated()
        }

        override fun onCallHistoryAdded(proto: PhoneProtos.CallHistoryProto) {
            val callHistory = CallHistory.fromProto(proto)
            callHistory?.let {
                if (it.buddyJid.isNullOrBlank()) {
                    // Refresh the display name and re-save the call history
                    // once a buddy JID is known
                    it.updateZOOMDisplayName()
                    if (!it.buddyJid.isNullOrBlank()) {
                        LogHelper.e(LOG_TAG, "update new call log")
                        saveCallHistory(it)
                    }
                }
            }

            // Runs whether or not conversion or the re-save happened.
            notifyCallLogUpdated()
        }

        override fun onCallHistoriesUpdated(protoList: MutableList<PhoneProtos.CallHistoryProto>) {
            notifyCallLogUpdated()
        }

        override fun onCallHistoriesDeleted(
            action: Int,
            deleteCallHistoryInputList: MutableList<PhoneProtos.DeleteCallHistoryInput>
        ) {
            notifyCallLogUpdated()
        }
    }

    /**
     * Overrides nothing, so it relies on the interface's default implementations and serves as the
     * object the helper registers and removes.
     */
    class CallServiceListener : IPSICallServiceListenerUI.IPSICallServiceListener

    /**
     * Wraps the single entry in a list; a null entry, a disabled service or a missing service each
     * give false.
     */
    fun uploadCallHistory(callHistory: CallHistory?): Boolean {
        return getCallLogService()?.let {
            if (it.isEnabled()) {
                if (callHistory == null) return false
                return it.uploadCallHistories(listOf(callHistory))
            } else false
        } ?: false
    }

    /**
     * Runs action at once, then ignores further calls until delayMillis has passed; calls in that
     * window are dropped, not queued. Example: with the default 1000 ms, calls at 0, 400 and 1200
     * ms run the action at 0 and 1200 only.
     */
    fun debounce(
        delayMillis: Long = 1000,
        action: () -> Unit
    ) {
        if (debounceJob != null) return
        debounceJob = CoroutineScope(Dispatchers.Main).launch {
            action()
            delay(delayMillis)
            debounceJob = null
        }
    }
}
