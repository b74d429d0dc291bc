/*
 * Links one SIP call to the Android Telecom framework as a self-managed Connection. Telecom
 * callbacks for answer, reject, hold, unhold, abort and disconnect go to CmmSIPCallManager, except
 * that push calls (pushCall true) are answered and declined through IMainService. Audio route
 * changes are passed to SipConnectionAudioManager. Local call silence is synced both ways: a
 * silence event from the system mutes the call, and setLocalSilenceState and getLocalSilenceState
 * write the stored flag into the connection extras when the two differ. Reject and terminate both
 * run disconnectAndDestroy before telling the SIP side, and callId, pushCall and incoming can be
 * reassigned through setters after construction.
 */
package us.zoom.zphone.zpbx.syscall

import android.os.Bundle
import android.telecom.CallAudioState
import android.telecom.Connection
import android.telecom.DisconnectCause
import unnamed.ServiceLogHelper
import us.zoom.bridge.ServiceBridge
import us.zoom.core.helper.LogHelper
import us.zoom.libtools.utils.StringUtils
import us.zoom.module.api.IMainService
import us.zoom.zphone.audio.SipConnectionAudioManager
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.NosSIPCallItem
import us.zoom.zphone.zpbx.CmmSIPNosManager

/**
 * 连接实现, 和系统服务关联的call信息
 */
class SipCallConnection(
    private val owner: SipConnectionManager,
    private var callId: String?,
    private var pushCall: Boolean = false,
    private var incoming: Boolean = false
) : Connection() {
    companion object {
        const val TAG = "SipCallConnection"
    }

    private var silenceAvailable = false
    /**
     * Last value given to setLocalSilenceState. getLocalSilenceState returns it and rewrites the
     * extras when they disagree.
     */
    private var localSilenceState = false

    init {
        // VoIP audio mode plus the self-managed property mean the app, not the system dialer,
        // provides the call UI.
        audioModeIsVoip = true
        // self-managed connection
        connectionProperties = PROPERTY_SELF_MANAGED
        // local silence state
        setLocalSilenceState(false)
        // This runs after the setLocalSilenceState call above. So the first extras write publishes
        // availability false, and true reaches Telecom only on a later updateSilenceExtras or
        // setSilenceAvailable.
        silenceAvailable = true
    }

    override fun onCallAudioStateChanged(state: CallAudioState?) {
        super.onCallAudioStateChanged(state)
        val isActive = this.state == Connection.STATE_ACTIVE
        LogHelper.e(
            TAG,
            "callId:$callId, Connection#onCallAudioStateChanged, state: $state, isActive:$isActive"
        )
        // Every change Telecom reports is forwarded, whether or not the call is active; isActive
        // only feeds the log.
        SipConnectionAudioManager.INSTANCE.onCallAudioStateChanged(state)
    }

    override fun onCallEvent(event: String?, extras: Bundle?) {
        super.onCallEvent(event, extras)
        LogHelper.e(TAG, "Connection#onCallEvent,event:$event")
        // Only the local-call-silence event that carries extras is handled. Its boolean extra
        // (false when absent) becomes the mute state, so true mutes the call. Other events are
        // only logged.
        if (event != null && extras != null && event == "android.telecom.event.LOCAL_CALL_SILENCE_STATE_CHANGED") {
            //可以通过extras获取当前状态，通过event判断状态有没有改变
            val silenceState = extras.getBoolean(
                "android.telecom.extra.LOCAL_CALL_SILENCE_STATE",
                false
            )
            CmmSIPCallManager.getInstance().muteCall(silenceState, true)
        }
    }

    override fun onAbort() {
        super.onAbort()
        LogHelper.e(TAG, "Connection#onAbort")
        terminateCall()
    }

    override fun onAnswer() {
        super.onAnswer()
        LogHelper.e(TAG, "Connection#onAnswer")
        // In every push case the method returns here without consulting CmmSIPCallManager. If the
        // push item is invalid or IMainService is unavailable, nothing is accepted.
        if (pushCall) {
            val nosCallItem: NosSIPCallItem? = CmmSIPNosManager.getInstance().getNosSIPCallItem()
            // A missing push item still counts as acceptable. Only an existing item whose
            // isStatusValid is false blocks the accept.
            if (nosCallItem == null || nosCallItem.isStatusValid) {
                val hasMainService = ServiceLogHelper.getServiceWithLog(
                    TAG,
                    "Connection#onAnswer, accept call for push ",
                    arrayOf<Any>(),
                    IMainService::class.java
                ) as IMainService?
                if (hasMainService != null) {
                    hasMainService.acceptNosCallByConnectionService() // 系统服务侧接受的，接通
                    return
                }
            }
            return
        }
        val sipCallItem = CmmSIPCallManager.getInstance().getCallItem(callId)
        // Normal calls are accepted only when the call item exists and its state is 0. Any other
        // state leaves the call untouched.
        if (sipCallItem == null || sipCallItem.state != 0) {
            return
        }
        LogHelper.e(TAG, "Connection#onAnswer, accept call for normal")
        CmmSIPCallManager.getInstance().acceptCall(callId) // 系统服务侧接受的，接通
    }

    override fun onReject() {
        super.onReject()
        LogHelper.e(TAG, "Connection#onReject")
        rejectCall()
    }

    override fun onHold() {
        super.onHold()
        LogHelper.e(TAG, "callId: $callId ," + "Connection#onHold & call state: " + state)
        // A null or empty callId skips holding, so the Telecom state stays as it was.
        if (!StringUtils.isEmptyOrNull(callId)) {
            // Telecom is told the call is held when holdCall returns true, or when it returns
            // false but isCallHoldable is true. If both are false the connection state is
            // unchanged.
            if (CmmSIPCallManager.getInstance().holdCall(callId)) {
                setOnHold()
                LogHelper.e(TAG, "callId: $callId ," + "Connection#setOnHold，invoked")
                return
            }
            if (CmmSIPCallManager.getInstance().isCallHoldable(callId)) {
                setOnHold()
                LogHelper.e(TAG, "callId: $callId ," + "Connection#setOnHold，invoked")
            }
        }
    }

    override fun onUnhold() {
        super.onUnhold()
        LogHelper.e(TAG, "callId: $callId ," + "Connection#onUnhold & call state: " + state)
        // Only forwards the resume; this method sets no Telecom state itself.
        CmmSIPCallManager.getInstance().resumeCall(callId)
    }

    override fun onDisconnect() {
        super.onDisconnect()
        LogHelper.e(TAG, "Connection#onDisconnect")
        terminateCall()
    }

    override fun onSilence() {
        super.onSilence()
        // 系统来电通知静音
        val hasMainService = ServiceLogHelper.getServiceWithLog(
            TAG,
            "onSilence",
            arrayOf<Any>(),
            IMainService::class.java
        ) as IMainService?
        hasMainService?.forceStopRing()
    }

    override fun onShowIncomingCallUi() {
        super.onShowIncomingCallUi()
        LogHelper.e(TAG, "onShowIncomingCallUi")
    }

    /**
     * Ends the Telecom connection first, then informs the backend. Push calls are declined through
     * IMainService, and other calls are ended by callId with the fixed codes 6 and 28.
     */
    private fun rejectCall() {
        disconnectAndDestroy()
        if (pushCall) {
            val hasMainService = ServiceBridge.getInstance().getService(IMainService::class.java)
            hasMainService?.declineNosCallByConnectionService() // 电话服务侧拒绝的
            LogHelper.e(TAG, "hangUpCall for push ")
        } else {
            CmmSIPCallManager.getInstance()
                .endCallWithReason(callId, 6, 28) // 电话服务侧拒绝的
        }
    }

    /**
     * Shared by onAbort and onDisconnect. Unlike rejectCall it ignores pushCall and always hangs
     * up by callId with code 47.
     */
    private fun terminateCall() {
        disconnectAndDestroy()
        CmmSIPCallManager.getInstance().hangupCall(callId, 47)
    }

    /**
     * Puts into a new Bundle only the silence extras that are missing or stale, then merges them
     * with putExtras, so Telecom is updated only on change. Example: existing extras hold
     * capability true and availability false while silenceAvailable is true; only
     * availability=true is written.
     */
    private fun updateSilenceExtras() {
        var isChanged = false
        val extras = Bundle()
        val currentExtras = getExtras()
        if (currentExtras == null || !currentExtras.getBoolean(
                "android.telecom.extra.USE_LOCAL_CALL_SILENCE_CAPABILITY",
                false
            )
        ) {
            extras.putBoolean("android.telecom.extra.USE_LOCAL_CALL_SILENCE_CAPABILITY", true)
            isChanged = true
        }
        // A missing key would read as false, so absence is checked separately. This makes
        // availability get written even when silenceAvailable is false.
        if (currentExtras == null || !currentExtras.containsKey("android.telecom.extra.CALL_SILENCE_AVAILABILITY") || currentExtras.getBoolean(
                "android.telecom.extra.CALL_SILENCE_AVAILABILITY",
                false
            ) != silenceAvailable
        ) {
            extras.putBoolean("android.telecom.extra.CALL_SILENCE_AVAILABILITY", silenceAvailable)
            isChanged = true
        }
        if (isChanged) {
            putExtras(extras)
            LogHelper.e(TAG, "Connection#setCallMicrophoneSilenceCapabilities")
        }
    }

    /**
     * 设置本地静音状态，并在与 extras 中的状态不一致时写入 extras
     */
    fun setLocalSilenceState(inSilence: Boolean) {
        // The capability and availability extras are written before the state itself is compared.
        updateSilenceExtras()
        this.localSilenceState = inSilence
        // Null extras give null, which never equals inSilence, so a write follows. A missing key
        // reads as false, so setting false on fresh extras writes nothing.
        if (this.getExtras()
                ?.getBoolean("android.telecom.extra.LOCAL_CALL_SILENCE_STATE", false) == inSilence
        ) {
            // 如果系统服务返回和这里设置的状态一致，就不往系统服务里更新
            return
        }
        val extras = Bundle()
        extras.putBoolean("android.telecom.extra.LOCAL_CALL_SILENCE_STATE", inSilence)
        putExtras(extras)
        LogHelper.e(TAG, "Connection#setCallMicrophoneSilenceState")
    }

    fun setSilenceAvailable(available: Boolean) {
        // Republished right away through updateSilenceExtras.
        silenceAvailable = available
        updateSilenceExtras()
    }

    /**
     * Reports a LOCAL disconnect cause to Telecom and then destroys the connection. rejectCall and
     * terminateCall call this before notifying the SIP side.
     */
    fun disconnectAndDestroy() {
        LogHelper.e(TAG, "Connection#setDisconnected & destroy")
        setDisconnected(DisconnectCause(DisconnectCause.LOCAL))
        destroy()
    }

    fun setPushCall(pushCall: Boolean) {
        this.pushCall = pushCall
    }

    fun setIncoming(incoming: Boolean) {
        this.incoming = incoming
    }

    fun setCallId(callId: String?) {
        this.callId = callId
    }

    fun isPushCall(): Boolean {
        return pushCall
    }

    fun isIncoming(): Boolean {
        return incoming
    }

    /**
     * 本地静音状态的 getter
     */
    fun getLocalSilenceState(): Boolean {
        // Null extras or a differing stored value make this getter write localSilenceState back
        // into the extras before returning it.
        if (this.getExtras()
                ?.getBoolean("android.telecom.extra.LOCAL_CALL_SILENCE_STATE", false) != localSilenceState
        ) {
            // 如果两个状态不一致，将本地的状态更新到系统服务这里。
            val extras = Bundle()
            extras.putBoolean("android.telecom.extra.LOCAL_CALL_SILENCE_STATE", localSilenceState)
            putExtras(extras)
        }
        return localSilenceState
    }

    fun getOwner(): SipConnectionManager {
        return owner
    }

    fun getCallId(): String? {
        return callId
    }
}
