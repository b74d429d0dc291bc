/*
 * Drives the screen-share info labels. sendIntent routes share status events and label control
 * commands to handlers, which pull flows from ShareInfoLabelUseCase and write the results into
 * four private MutableStateFlows. The UI reads these through the getters as read-only StateFlows.
 * currentStatus tracks Hidden, Pending or Visible, and Pending starts a 200 ms polling job that
 * promotes the status to Visible once the use case reports the screen share as active. Whenever
 * the share user info gets non-null content, a 5 s timer sends HideLabelIntent. loopJob and
 * delayHideJob cancel any previous job before being replaced.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.data.PausedInfoData
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.data.ShareUserInfoData
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.data.WaitingInfoData
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent.IShareInfoLabelIntent
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent.ShareInfoControlIntent
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.intent.ShareInfoStatusChangedIntent
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.usecase.ShareInfoLabelUseCase
import us.zoom.core.helper.LogHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Instances come from obtainViewModel, which scopes them to the fragment through
 * ViewModelProvider.
 */
class ShareInfoLabelViewModel(private val useCase: ShareInfoLabelUseCase): ViewModel() {

    private val waitingInfoState = MutableStateFlow(WaitingInfoData(null))
    private val waitingInfo = waitingInfoState.asStateFlow()

    /**
     * Holds the paused-share text; collectWaitingInfo reads its current value to decide whether
     * waiting text may be shown.
     */
    private val shareUnitState = MutableStateFlow(PausedInfoData(null))
    private val shareUnitInfo = shareUnitState.asStateFlow()

    private val shareUserInfoState = MutableStateFlow(ShareUserInfoData(null))
    private val shareUserInfo = shareUserInfoState.asStateFlow()

    /**
     * Starts false and changes only through SetEnabledIntent.
     */
    private val controlState = MutableStateFlow(false)
    private val controlFlow = controlState.asStateFlow()

    //ShareUnit等待生效时的间隔定时器
    private var loopJob: Job? = null

    //ShareUser信息条5s后隐藏的定时器
    private var delayHideJob: Job? = null

    /**
     * Starts as Hidden, so a first ShareClearedIntent is a no-op in updateStatus.
     */
    private var currentStatus: ShareUnitStatus = ShareUnitStatus.Hidden

    /**
     * Runs for the ViewModel's whole life: each non-null share user content restarts the 5 s hide
     * timer, while null content is handled by collectShareUserInfo, which cancels the timer.
     */
    init {
        viewModelScope.launch {
            shareUserInfoState.collect {
                if (it.content != null) {
                    delayToHideShareUserInfo()
                }
            }
        }
    }

    /**刷新共享用户信息*/
    private fun handleShareStarted() {
        collectShareUserInfo(
            useCase.refreshShareUserInfo()
        )
    }

    /**刷新等待提示信息*/
    private fun handleShareStopped() {
        collectWaitingInfo(
            useCase.refreshWaitingInfo()
        )
    }

    /**刷新共享暂停的内容*/
    private fun refreshPausedContent() {
        //仅在共享可见时展示暂停内容
        var targetContent: String? = null
        // Paused text is only taken while Visible, and it is dropped again when the use case
        // reports the share label as visible, so Pending or Hidden always publishes null.
        if (currentStatus is ShareUnitStatus.Visible) {
            targetContent = useCase.getCurrentPausedShareContent()
            if (targetContent != null && useCase.isShareLabelVisible()) {
                targetContent = null
            }
        }
        viewModelScope.launch {
            shareUnitState.update { PausedInfoData(targetContent) }
        }
    }

    /**处理屏幕共享事件*/
    private fun handleIntent(intent: ShareInfoStatusChangedIntent) {
        when (intent) {
            is ShareInfoStatusChangedIntent.ShareStartedIntent,
            ShareInfoStatusChangedIntent.ShareReceivedIntent -> {
                refreshPausedContent()
                handleShareStopped()
                handleShareStarted()
            }
            is ShareInfoStatusChangedIntent.ShareStoppedIntent -> {
                refreshPausedContent()
                handleShareStopped()
            }
            is ShareInfoStatusChangedIntent.RenderInfoChangedIntent -> {
                useCase.setRemoteControl(intent.renderInfo)
                // A shareSourceId of 0 moves the status to Pending and starts polling; any other
                // id goes straight to Visible.
                if (intent.renderInfo.shareSourceId == 0L) {
                    updateStatus(ShareUnitStatus.Pending)
                } else {
                    updateStatus(ShareUnitStatus.Visible)
                }
            }

            is ShareInfoStatusChangedIntent.ShareClearedIntent -> {
                // Clearing drops the remote-control render info and moves to Hidden, whose branch
                // stops polling and republishes null paused content.
                useCase.setRemoteControl(null)
                updateStatus(ShareUnitStatus.Hidden)
            }
        }
    }

    /**绑定宿主Activity*/
    fun attachActivity(activity: FragmentActivity) {
        useCase.bindActivity(activity)
    }

    /**配置自身的状态变化*/
    private fun updateStatus(status: ShareUnitStatus) {
        // Only real transitions run the handler, so repeated render updates with id 0 do not
        // restart the polling loop.
        if (currentStatus != status) {
            currentStatus = status
            onAttahedShareUnitStatusChanged(status)
        }
    }

    private fun onAttahedShareUnitStatusChanged(status: ShareUnitStatus) {
        LogHelper.e(TAG, "[onAttahedShareUnitStatusChanged] status:$status")

        when (status) {
            is ShareUnitStatus.Pending -> {
                //定时检查共享是否生效
                loopJob?.cancel()
                loopJob = viewModelScope.launch {
                    // The condition re-reads currentStatus on each pass. If the check succeeds on
                    // the third pass, Visible is set about 600 ms after entering Pending, and the
                    // Visible branch cancels this job.
                    while (currentStatus is ShareUnitStatus.Pending) {
                        LogHelper.e(TAG, "[onAttahedShareUnitStatusChanged] loop")
                        delay(LOOP_DELAY_MS)
                        if (useCase.isScreenShareActive()) {
                            updateStatus(ShareUnitStatus.Visible)
                        }
                    }
                }
            }
            is ShareUnitStatus.Hidden,
            ShareUnitStatus.Visible -> {
                //中断间隔定时器
                loopJob?.cancel()
                loopJob = null
                //刷新共享暂停的内容
                refreshPausedContent()
                //更新等待提示信息
                handleShareStopped()
            }
        }
    }

    /**收集等待提示状态的更新*/
    private fun collectWaitingInfo(flow: Flow<WaitingInfoData>) {
        viewModelScope.launch {
            flow.collect {
                // Waiting text survives only if it is blank or no paused text is present. For
                // example, waiting "a" with paused "b" publishes WaitingInfoData(null).
                val takeEffect = it.takeIf { info ->
                    info.content.isNullOrBlank() || shareUnitState.value.content.isNullOrBlank()
                } ?: WaitingInfoData(null)
                waitingInfoState.update { takeEffect }
            }
        }
    }

    /**收集用户共享信息条目状态更新*/
    private fun collectShareUserInfo(flow: Flow<ShareUserInfoData>) {
        viewModelScope.launch {
            flow.collect {
                // Null content means nothing to hide, so any pending 5 s hide timer is dropped.
                if (it.content == null) {
                    delayHideJob?.cancel()
                    delayHideJob = null
                }
                shareUserInfoState.update { _ -> it }
            }
        }
    }

    /**获取等待提示状态的更新*/
    fun getWaitingInfo(): StateFlow<WaitingInfoData> {
        return waitingInfo
    }

    /**获取共享暂停状态的更新*/
    fun getShareUnitInfo(): StateFlow<PausedInfoData> {
        return shareUnitInfo
    }

    /**获取用户共享信息条目状态更新*/
    fun getShareUserInfo(): StateFlow<ShareUserInfoData> {
        return shareUserInfo
    }

    /**获取控制显隐状态的更新*/
    fun getControlFlow(): StateFlow<Boolean> {
        return controlFlow
    }

    /**获取当前屏幕共享用户的名称**/
    fun getShareUserName(): String? {
        return useCase.getCurrentShareUserInfoContent()
    }

    /**获取当前屏幕共享的名称**/
    fun getScreenShareName(): String? {
        // apply logs the result and returns the same value unchanged.
        return useCase.getScreenShareName().apply {
            LogHelper.e(TAG, "[getScreenShareName] result:$this")
        }
    }

    /**
     * Launches a separate job so the init collector is not held for the 5 s delay.
     */
    private suspend fun delayToHideShareUserInfo() {
        delayHideJob?.cancel()
        delayHideJob = viewModelScope.launch {
            delay(HIDE_DELAY_MS)
            // The timeout goes through sendIntent exactly like an external hide command.
            sendIntent(ShareInfoControlIntent.HideLabelIntent)
        }
    }

    private fun handleShareInfoControlIntent(intent: ShareInfoControlIntent) {
        when (intent) {
            is ShareInfoControlIntent.ShowLabelIntent -> {
                refreshPausedContent()
                handleShareStopped()
                handleShareStarted()
            }
            is ShareInfoControlIntent.HideLabelIntent -> {
                // Clears the reference first because this code runs inside the hide job itself, so
                // resetShareInfo then finds nothing to cancel.
                delayHideJob = null
                resetShareInfo()
            }
            is ShareInfoControlIntent.SetEnabledIntent -> {
                // Refreshes the share user info, then publishes the enabled flag to the control
                // flow.
                handleShareStarted()
                viewModelScope.launch {
                    controlState.emit(intent.enabled)
                }
            }
        }
    }

    private fun resetShareInfo() {
        delayHideJob?.cancel()
        delayHideJob = null
        // Collects the use case's hide flow: null content cancels timers in collectShareUserInfo,
        // while non-null content would restart the hide timer via init.
        collectShareUserInfo(useCase.hideShareUserInfo())
    }

    /**发送指令统一处理下游的业务响应*/
    fun sendIntent(intent: IShareInfoLabelIntent) {
        LogHelper.e(TAG, "[sendIntent] intent:$intent")
        when (intent) {
            is ShareInfoStatusChangedIntent -> handleIntent(intent)
            is ShareInfoControlIntent -> handleShareInfoControlIntent(intent)
        }
    }

    companion object {

        private const val TAG = "ShareInfoLabelViewModel"

        //间隔监听的时长
        private const val LOOP_DELAY_MS = 200L

        //ShareUser信息条隐藏的延迟时长
        private const val HIDE_DELAY_MS = 5000L

        /**
         * Returns null when the fragment has no activity; otherwise the provider returns the
         * fragment-scoped instance, creating it through the factory only the first time.
         */
        fun obtainViewModel(fragment: Fragment): ShareInfoLabelViewModel? {
            return fragment.activity?.let {
                val factory = ShareInfoLabelViewModelFactory(it)
                ViewModelProvider(fragment, factory)[ShareInfoLabelViewModel::class.java]
            }
        }

    }

}
