/*
 * Relays each reported conference view mode to subscribers of a shared flow and to LiveData
 * observers, keeping no current value.
 */
package us.zoom.aicplus.conf.viewmodel

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.belrozo.videobox.conference.model.data.ZmConfViewMode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.aicplus.base.viewmodel.BaseViewModel

class AicPlusMeetingUiLayerViewModel : BaseViewModel() {
    /**
     * With no replay, a mode emitted while nothing collects is dropped.
     */
    private val modeEvents = MutableSharedFlow<ZmConfViewMode>()
    val modeState = modeEvents.asSharedFlow()
    val modeLiveData = modeState.asLiveData()

    fun onModeViewChanged(mode: ZmConfViewMode) {
        // Emit can suspend until collectors take the value, so it runs in viewModelScope instead
        // of blocking the caller.
        viewModelScope.launch {
            modeEvents.emit(mode)
        }
    }
}
