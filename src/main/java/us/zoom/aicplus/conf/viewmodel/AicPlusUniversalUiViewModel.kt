package us.zoom.aicplus.conf.viewmodel

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import us.zoom.aicplus.base.viewmodel.BaseViewModel
import us.zoom.uicommon.activity.ZMActivity

/**
 * Each event keeps a private MutableSharedFlow and exposes it read-only as both a SharedFlow and a
 * LiveData. Without replay or a buffer, a value emitted while nobody collects is dropped.
 */
class AicPlusUniversalUiViewModel : BaseViewModel() {

    // 摘要信息
    private val summaryFlow = MutableSharedFlow<Boolean>()
    val summaryState = summaryFlow.asSharedFlow()
    /**
     * asLiveData collects the flow only while the LiveData has active observers, so that
     * collection also counts in subscriptionCount.
     */
    val summaryLiveData = summaryFlow.asLiveData()

    // AicPlus 页面是否可见
    private val pageVisibleFlow = MutableSharedFlow<Boolean>()
    val pageVisibleState = pageVisibleFlow.asSharedFlow()
    val pageVisibleLiveData = pageVisibleFlow.asLiveData()

    // 强制显示 AicPlus 页面
    private val forceShowFlow = MutableSharedFlow<Boolean>()
    val forceShowState = forceShowFlow.asSharedFlow()
    val forceShowLiveData = forceShowFlow.asLiveData()

    // 会中 AIC 图标状态变更
    private val aicIconFlow = MutableSharedFlow<Boolean>()
    val aicIconState = aicIconFlow.asSharedFlow()
    val aicIconLiveData = aicIconFlow.asLiveData()

    // Whether the AI companion is on in the meeting
    private val aicActiveFlow = MutableStateFlow(false)
    val aicActiveState = aicActiveFlow.asStateFlow()

    /** Records whether the AI companion is on in the meeting and refreshes its icon. */
    fun setAicActive(active: Boolean) {
        aicActiveFlow.value = active
        updateAicIconInMeetingStatus()
    }

    /** Back to the start: the AI companion counts as off and its page is hidden. */
    fun reset() {
        setAicActive(false)
        showOrHideAicPlusPage(false)
    }

    fun forceShowAicPlusPage() {
        // 没有订阅者或观察者时，先关闭前台 Activity
        if (forceShowFlow.subscriptionCount.value == 0 && !forceShowLiveData.hasActiveObservers()) {
            ZMActivity.getFrontActivity()?.finish()
        }
        // emit suspends until subscribers take the value, so it runs in viewModelScope and stops
        // when the ViewModel is cleared.
        viewModelScope.launch {
            forceShowFlow.emit(true)
        }
    }

    fun showSummaryInfo() {
        viewModelScope.launch {
            summaryFlow.emit(true)
        }
    }

    fun updateAicIconInMeetingStatus() {
        viewModelScope.launch {
            aicIconFlow.emit(true)
        }
    }

    fun showOrHideAicPlusPage(show: Boolean) {
        viewModelScope.launch {
            pageVisibleFlow.emit(show)
        }
    }
}
