package us.zoom.aicplus.conf.viewmodel

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import us.zoom.aicplus.base.viewmodel.BaseViewModel

class AicPlusDisclaimerViewModel : BaseViewModel() {
    /**
     * No replay or buffer, so a value emitted while nothing collects is dropped; an observer
     * attaching later never receives it.
     */
    private val liveNotesEvents = MutableSharedFlow<Boolean>()
    val liveNotesState: SharedFlow<Boolean> = liveNotesEvents.asSharedFlow()
    val liveNotesLiveData = liveNotesState.asLiveData()

    private val audioVideoEvents = MutableSharedFlow<Boolean>()
    val audioVideoState: SharedFlow<Boolean> = audioVideoEvents.asSharedFlow()
    val audioVideoLiveData = audioVideoState.asLiveData()

    /**
     * Requests showing or hiding the AIC customized disclaimer dialog in the audio/video case.
     *
     * @param show Whether the dialog should be shown.
     */
    fun showAicCustomizedDisclaimerDialogInAudioVideoCase(show: Boolean = true) {
        // Launched because emit suspends until every current collector takes the value; the work
        // is cancelled when the view model is cleared.
        viewModelScope.launch {
            audioVideoEvents.emit(show)
        }
    }

    /**
     * Requests showing or hiding the LiveNotes disclaimer dialog.
     *
     * @param show Whether the dialog should be shown.
     */
    fun showLiveNotesDisclaimerDialog(show: Boolean = true) {
        viewModelScope.launch {
            liveNotesEvents.emit(show)
        }
    }

    fun showAudioVideoDisclaimerDefault() {
        showAicCustomizedDisclaimerDialogInAudioVideoCase()
    }

    fun showLiveNotesDisclaimerDefault() {
        showLiveNotesDisclaimerDialog()
    }

}
