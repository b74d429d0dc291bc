/*
 * Holds two replayed event streams for the view layer: one carries the mutual-exclusion icon state
 * and one carries a hide signal. Each is exposed both as a read-only SharedFlow and as LiveData.
 * The two public functions push values into them from viewModelScope.
 */
package us.zoom.aicplus.pt.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.aicplus.base.viewmodel.BaseViewModel
import us.zoom.aicplus.pt.data.MutualExclusionIconState

class AicPlusNormalViewModel : BaseViewModel() {

    /**
     * Replay of one with DROP_OLDEST keeps only the latest value, so a late collector still
     * receives it and emit never waits for buffer space.
     */
    private val mMutualExclusionFlow =
        MutableSharedFlow<MutualExclusionIconState>(1, 0, BufferOverflow.DROP_OLDEST)
    val mutualExclusionState = mMutualExclusionFlow.asSharedFlow()
    val mutualExclusionLiveData: LiveData<MutualExclusionIconState> = mMutualExclusionFlow.asLiveData()


    private val mHideFlow =
        MutableSharedFlow<Boolean>(1, 0, BufferOverflow.DROP_OLDEST)
    val hideState = mHideFlow.asSharedFlow()
    val hideLiveData: LiveData<Boolean> = mHideFlow.asLiveData()

    fun mutualExclusionIconShow(value: MutualExclusionIconState) {
        viewModelScope.launch {
            mMutualExclusionFlow.emit(value)
        }
    }

    /**
     * Only ever emits true; nothing here emits false.
     */
    fun aicPlusPtHide() {
        viewModelScope.launch {
            mHideFlow.emit(true)
        }
    }
}
