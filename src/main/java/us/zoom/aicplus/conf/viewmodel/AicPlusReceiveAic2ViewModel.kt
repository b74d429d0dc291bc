/*
 * Turns incoming AIC message callbacks into events that UI code can collect as a SharedFlow or
 * observe as LiveData. Each receiving method launches a coroutine in viewModelScope that emits
 * into one private MutableSharedFlow. That flow's public State and LiveData properties are both
 * views of that single source. attachManager stores an AicReceiveBinder, and detachManager unbinds
 * and drops it; onCleared also calls detachManager, so unbinding happens when the ViewModel is
 * cleared.
 */
package us.zoom.aicplus.conf.viewmodel

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.aicplus.base.viewmodel.BaseViewModel
import us.zoom.aicplus.conf.data.ChangeQueryPrivilegeSettingMsgData
import us.zoom.aicplus.conf.data.RequestToEnableAicMsgData
import us.zoom.aicplus.conf.data.RequestToEnableQueryMsgData
import us.zoom.aicplus.conf.data.RequestToEnableSummaryMsgData
import us.zoom.aicplus.conf.data.RequestToStartQueryMsgData
import us.zoom.aicplus.conf.data.RequestToStartSummaryMsgData
import us.zoom.aicplus.conf.data.SwitchAicRequestMsgData
import us.zoom.aicplus.conf.mgr.AicReceiveBinder

/**
 * Relays received AIC messages to shared flows and LiveData.
 */
class AicPlusReceiveAic2ViewModel : BaseViewModel() {

    /**
     * Held only so detachManager can call unbindViewModel on it; it is null before attachManager
     * and after detachManager.
     */
    private var confManager: AicReceiveBinder? = null

    /**
     * Like every flow here, this one has no replay and no extra buffer. A value emitted while
     * nothing collects is dropped, and emit suspends until every current collector has taken it.
     */
    private val _requestToStartSummaryFlow =
        MutableSharedFlow<RequestToStartSummaryMsgData>()

    val requestToStartSummaryState = _requestToStartSummaryFlow.asSharedFlow()

    /**
     * asLiveData collects only while the LiveData has active observers, so events emitted while
     * the observer is inactive are never delivered later. It is also a separate subscriber from
     * anyone collecting requestToStartSummaryState.
     */
    val requestToStartSummaryLiveData = _requestToStartSummaryFlow.asLiveData()

    /**
     * Carries only a signal: onSummaryFeatureOnStatusChanged always emits true, never the actual
     * feature status.
     */
    private val _summaryFeatureOnFlow =
        MutableSharedFlow<Boolean>()

    val summaryFeatureOnState = _summaryFeatureOnFlow.asSharedFlow()
    val summaryFeatureOnLiveData = _summaryFeatureOnFlow.asLiveData()

    private val _startSummaryRspFlow =
        MutableSharedFlow<Boolean>()

    val startSummaryRspState = _startSummaryRspFlow.asSharedFlow()
    val startSummaryRspLiveData = _startSummaryRspFlow.asLiveData()

    /**
     * Passes the switchAction integer through unchanged, so its meaning is whatever the caller of
     * onReceiveSwitchAICResponseMsg gives it.
     */
    private val _switchAicResponseFlow =
        MutableSharedFlow<Int>()

    val switchAicResponseState = _switchAicResponseFlow.asSharedFlow()
    val switchAicResponseLiveData = _switchAicResponseFlow.asLiveData()

    private val _switchAicRequestFlow =
        MutableSharedFlow<SwitchAicRequestMsgData>()

    val switchAicRequestState = _switchAicRequestFlow.asSharedFlow()
    val switchAicRequestLiveData = _switchAicRequestFlow.asLiveData()

    private val _enableSummaryFlow =
        MutableSharedFlow<RequestToEnableSummaryMsgData>()

    val enableSummaryState = _enableSummaryFlow.asSharedFlow()
    val enableSummaryLiveData = _enableSummaryFlow.asLiveData()

    private val _enableQueryFlow =
        MutableSharedFlow<RequestToEnableQueryMsgData>()

    val enableQueryState = _enableQueryFlow.asSharedFlow()
    val enableQueryLiveData = _enableQueryFlow.asLiveData()

    private val _enableAicFlow =
        MutableSharedFlow<RequestToEnableAicMsgData>()

    val enableAicState = _enableAicFlow.asSharedFlow()
    val enableAicLiveData = _enableAicFlow.asLiveData()

    /**
     * Like the other Boolean flows apart from the privilege response, this flow only ever receives
     * true.
     */
    private val _querySwitchStatusFlow =
        MutableSharedFlow<Boolean>()

    val querySwitchStatusState = _querySwitchStatusFlow.asSharedFlow()
    val querySwitchStatusLiveData = _querySwitchStatusFlow.asLiveData()

    private val _startQueryFlow =
        MutableSharedFlow<RequestToStartQueryMsgData>()

    val startQueryState = _startQueryFlow.asSharedFlow()
    val startQueryLiveData = _startQueryFlow.asLiveData()

    private val _startQueryRspFlow =
        MutableSharedFlow<Boolean>()

    val startQueryRspState = _startQueryRspFlow.asSharedFlow()
    val startQueryRspLiveData = _startQueryRspFlow.asLiveData()

    private val _changeQueryPrivilegeReqFlow =
        MutableSharedFlow<ChangeQueryPrivilegeSettingMsgData>()

    val changeQueryPrivilegeReqState = _changeQueryPrivilegeReqFlow.asSharedFlow()

    val changeQueryPrivilegeReqLiveData = _changeQueryPrivilegeReqFlow.asLiveData()

    /**
     * Unlike the signal flows, this one carries the decline value passed to
     * onReceiveChangeQueryPrivilegeSettingRspMsg.
     */
    private val _changeQueryPrivilegeRspFlow =
        MutableSharedFlow<Boolean>()

    val changeQueryPrivilegeRspState = _changeQueryPrivilegeRspFlow.asSharedFlow()

    val changeQueryPrivilegeRspLiveData = _changeQueryPrivilegeRspFlow.asLiveData()

    fun onQuerySwitchStatusChangedData() {
        // Launching lets callers stay non-suspending. Once onCleared cancels viewModelScope, later
        // calls to these methods emit nothing.
        viewModelScope.launch {
            _querySwitchStatusFlow.emit(true)
        }
    }

    fun onReceiveStartQueryResponseMsg() {
        viewModelScope.launch {
            _startQueryRspFlow.emit(true)
        }
    }

    fun onReceiveStartSummaryRspMsg() {
        viewModelScope.launch {
            _startSummaryRspFlow.emit(true)
        }
    }

    fun onSummaryFeatureOnStatusChanged() {
        viewModelScope.launch {
            _summaryFeatureOnFlow.emit(true)
        }
    }

    /**
     * Calling it again does nothing, because confManager is already null and the safe call skips
     * unbindViewModel.
     */
    fun detachManager() {
        confManager?.unbindViewModel(this)
        confManager = null
    }

    /**
     * The emit runs in the launched coroutine, so when this call returns the message may not yet
     * have reached every collector.
     */
    fun onReceiveRequestToStartSummaryMsg(msg: RequestToStartSummaryMsgData) {
        viewModelScope.launch {
            _requestToStartSummaryFlow.emit(msg)
        }
    }

    /**
     * super.onCleared runs first, and detaching afterwards unbinds the manager whenever the
     * ViewModel is cleared, even if detachManager was never called explicitly.
     */
    override fun onCleared() {
        super.onCleared()
        detachManager()
    }

    fun onReceiveSwitchAICResponseMsg(
        switchAction: Int
    ) {
        viewModelScope.launch {
            _switchAicResponseFlow.emit(switchAction)
        }
    }

    fun onReceiveSwitchAICRequestMsg(data: SwitchAicRequestMsgData) {
        viewModelScope.launch {
            _switchAicRequestFlow.emit(data)
        }
    }

    fun onReceiveRequestToEnableSummaryMsg(data: RequestToEnableSummaryMsgData) {
        viewModelScope.launch {
            _enableSummaryFlow.emit(data)
        }
    }

    fun onReceiveRequestToEnableQueryMsg(data: RequestToEnableQueryMsgData) {
        viewModelScope.launch {
            _enableQueryFlow.emit(data)
        }
    }

    fun onReceiveRequestToEnableAICMsg(data: RequestToEnableAicMsgData) {
        viewModelScope.launch {
            _enableAicFlow.emit(data)
        }
    }

    fun onReceiveRequestToStartQueryMsg(data: RequestToStartQueryMsgData) {
        viewModelScope.launch {
            _startQueryFlow.emit(data)
        }
    }

    fun onReceiveChangeQueryPrivilegeSettingReqMsg(data: ChangeQueryPrivilegeSettingMsgData) {
        viewModelScope.launch {
            _changeQueryPrivilegeReqFlow.emit(data)
        }
    }

    fun onReceiveChangeQueryPrivilegeSettingRspMsg(decline: Boolean) {
        viewModelScope.launch {
            _changeQueryPrivilegeRspFlow.emit(decline)
        }
    }

    /**
     * Only stores the reference and does not unbind an earlier manager, so detachManager reaches
     * only the most recently attached one.
     */
    fun attachManager(manager: AicReceiveBinder) {
        this.confManager = manager
    }
}
