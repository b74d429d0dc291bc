/*
 * Backs the push-to-talk list screen. On creation it registers listeners with CmmPttManager, the
 * data service, call service and SIP line singletons, the call service manager and, when present,
 * the main service; onCleared removes each one. Channel info updates replace the channel list, and
 * feature option changes replace participants. Talk start and end post the speaking channel's id
 * as status text. Every channel, mic and active-count result posts a fresh LiveDataValue(Unit) to
 * channelResult as a refresh signal.
 */
package us.zoom.zphone.zpbx.ui.p2t

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.ptapp.PhoneProtos
import com.belrozo.videobox.repository.other.LiveDataValue
import androidx.lifecycle.MutableLiveData
import us.zoom.bridge.ServiceBridge
import us.zoom.business.interfaces.PTAppEventListener
import us.zoom.core.helper.LogHelper
import us.zoom.module.api.IMainService
import us.zoom.zphone.SipCallItem
import us.zoom.zphone.server.CallServiceManager
import us.zoom.zphone.server.CmmSIPLineMgr
import us.zoom.zphone.server.ICallServiceListenerUI
import us.zoom.zphone.zpbx.ptt.CmmPttManager
import us.zoom.zphone.zpbx.ptt.IPTTServiceEventSinkUI
import us.zoom.zphone.zpbx.ptt.PttChannelBean
import us.zoom.zphone.zpbx.ptt.PttChannelSpeechBean
import us.zoom.zphone.zpbx.server.IDataServiceListenerUI
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI

class PttViewModel : ViewModel() {
    companion object {
        const val TAG = "PTTFragmentViewModel"
    }

    /**
     * Used only to drop pending callbacks in onCleared; nothing in this class posts to it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // Channels list
    private val channels = MutableLiveData<List<PttChannelBean>>()
    /**
     * Only onChannelInfoUpdate writes the backing list, each time with the manager's full current
     * list.
     */
    val channelsLiveData: LiveData<List<PttChannelBean>> get() = channels

    private val statusText = MutableLiveData<String>()
    fun getStatusText(): LiveData<String> {
        return statusText
    }

    /**
     * Holds the feature option bits from the data service as given, including null entries, and is
     * exposed as participantsLiveData.
     */
    private val participants = MutableLiveData<List<PhoneProtos.CmmPBXFeatureOptionBit?>>()
    val participantsLiveData: LiveData<List<PhoneProtos.CmmPBXFeatureOptionBit?>> get() = participants

    /**
     * Becomes true only for a PT app event with type 0 and result 0; nothing here ever sets it to
     * false.
     */
    private val connected = MutableLiveData<Boolean>()
    fun getConnected(): LiveData<Boolean> {
        return connected
    }

    // Channel operation result
    private val channelResult = MutableLiveData<LiveDataValue<Unit>>()
    val channelResultLiveData: LiveData<LiveDataValue<Unit>> get() = channelResult

    /**
     * Posted when the SIP line manager reports a successful registration.
     */
    private val joinResult = MutableLiveData<LiveDataValue<Unit>>()
    val joinResultLiveData: LiveData<LiveDataValue<Unit>> get() = joinResult

    /**
     * Posted only when a join result is 0.
     */
    private val leaveResult = MutableLiveData<LiveDataValue<Unit>>()
    val leaveResultLiveData: LiveData<LiveDataValue<Unit>> get() = leaveResult

    private val lineListener = object : ISIPLineMgrEventSinkUI.SimpleListener() {
        override fun onRegisterResult(status: String, item: SipCallItem?) {
            // A null item or a failed registration posts nothing, but the outcome is still logged,
            // printed as null when the item is null.
            if (item?.isSuccess() == true) {
                joinResult.setValue(LiveDataValue(Unit))
            }

            LogHelper.e(TAG, "OnRegisterResult, res:" + item?.isSuccess())
        }
    }

    private val ptEventListener = object : IPTTServiceEventSinkUI.PttServiceEventAdapter() {
        override fun onChannelTalkStart(bean: PttChannelSpeechBean?) {
            super.onChannelTalkStart(bean)
            // A null bean posts an empty string, so statusText never holds null from these
            // callbacks.
            statusText.setValue(bean?.getChannelIdString() ?: "")
        }

        override fun onChannelTalkEnd(bean: PttChannelSpeechBean?) {
            super.onChannelTalkEnd(bean)
            statusText.setValue(bean?.getChannelIdString() ?: "")
        }

        override fun onLeaveChannelResult(result: Int, channelId: String?) {
            super.onLeaveChannelResult(result, channelId)
            channelResult.setValue(LiveDataValue(Unit))
        }

        override fun onJoinChannelResult(result: Int, channelId: String?) {
            super.onJoinChannelResult(result, channelId)
            channelResult.setValue(LiveDataValue(Unit))
            // Every join result refreshes channelResult, and only result 0 also posts to
            // leaveResult.
            if (result == 0) {
                leaveResult.setValue(LiveDataValue(Unit))
            }
        }

        override fun onStopChannelResult(result: Int, channelId: String?) {
            super.onStopChannelResult(result, channelId)
            channelResult.setValue(LiveDataValue(Unit))
        }

        override fun onStartChannelResult(result: Int, channelId: String?) {
            super.onStartChannelResult(result, channelId)
            channelResult.setValue(LiveDataValue(Unit))
        }

        override fun onGetMicResult(micResult: Int, from: String, channelId: Long) {
            super.onGetMicResult(micResult, from, channelId)
            channelResult.setValue(LiveDataValue(Unit))
        }

        override fun onReleaseMicResult(micResult: Int, from: String, channelId: Long) {
            super.onReleaseMicResult(micResult, from, channelId)
            channelResult.setValue(LiveDataValue(Unit))
        }
    }

    private val dataListener = object : IDataServiceListenerUI.DataServiceListenerAdapter() {
        override fun OnPBXFeatureOptionsChanged(cmmPBXFeatureOptionBits: List<PhoneProtos.CmmPBXFeatureOptionBit?>?) {
            super.OnPBXFeatureOptionsChanged(cmmPBXFeatureOptionBits)
            // The incoming list may itself be null and is stored unchanged.
            participants.setValue(cmmPBXFeatureOptionBits)
        }
    }

    /**
     * The three listener classes are nested, not inner, so they hold no reference to this
     * ViewModel, and their overrides add no behavior of their own.
     */
    private val callListener: ICallServiceListenerUI.CallServiceListenerAdapter = CallListener()

    private val serviceListener: CallServiceManager.PhoneCallListener = ServiceStateListener()

    private val confListener: com.belrozo.videobox.ConfProcessListener = ConfProcessStateListener()

    private val ptUiListener = object : PTAppEventListener {
        override fun onPTAppEvent(eventType: Int, result: Long) {
            // Both the event type and the result must be zero; any other pair is ignored.
            if (result == 0L && eventType == 0) {
                connected.setValue(true)
            }
        }
    }

    private val channelListener = object : CmmPttManager.ChannelUpdateAdapter() {
        override fun onChannelInfoUpdate() {
            channels.setValue(CmmPttManager.INSTANCE.getChannelList())
        }

        override fun onChannelActiveCountChanged(channelId: String, count: Int) {
            // The count and channel id are not kept; observers only get a refresh signal.
            channelResult.setValue(LiveDataValue(Unit))
        }
    }

    init {
        registerListeners()
    }

    private fun registerListeners() {
        CmmPttManager.INSTANCE.addServiceListener(ptEventListener)
        IDataServiceListenerUI.Companion.getInstance().addListener(dataListener)
        ICallServiceListenerUI.instance.addListener(callListener)

        // When the main service is absent, the conference and PT UI listeners are not added, and
        // onCleared likewise skips removing them.
        val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        mainService?.run {
            addConfProcessListener(confListener)
            addPTUIListener(ptUiListener)
        }

        CallServiceManager.getInstance().addListener(serviceListener)
        CmmPttManager.INSTANCE.addChannelUpdateListener(channelListener)
        CmmSIPLineMgr.getInstance().addListener(lineListener)
    }

    override fun onCleared() {
        // Removes every listener added in registerListeners, then clears any queued handler
        // callbacks.
        super.onCleared()
        CmmPttManager.INSTANCE.removeServiceListener(ptEventListener)
        IDataServiceListenerUI.Companion.getInstance().removeListener(dataListener)
        ICallServiceListenerUI.instance.removeListener(callListener)

        val mainService = ServiceBridge.getInstance().getService(IMainService::class.java)
        mainService?.run {
            removeConfProcessListener(confListener)
            removePTUIListener(ptUiListener)
        }

        CallServiceManager.getInstance().removeListener(serviceListener)
        CmmPttManager.INSTANCE.removeChannelUpdateListener(channelListener)
        CmmSIPLineMgr.getInstance().removeListener(lineListener)
        mainHandler.removeCallbacksAndMessages(null)
    }

    class CallListener : ICallServiceListenerUI.CallServiceListenerAdapter() {
        override fun OnNewCallGenerated(s: String, i: Int) {
            super.OnNewCallGenerated(s, i)
        }
    }

    class ServiceStateListener : CallServiceManager.PhoneCallListener {
        override fun onCallStarted() {
        }

        override fun onCallEnded() {
        }
    }

    class ConfProcessStateListener : com.belrozo.videobox.ConfProcessListener {
        override fun onConfProcessStarted() {
        }

        override fun onConfProcessStopped() {
        }
    }
}
