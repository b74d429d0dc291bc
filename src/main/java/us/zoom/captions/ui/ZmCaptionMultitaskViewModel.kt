package us.zoom.captions.ui

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.belrozo.videobox.confapp.ConfAppProtos
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.captions.LTTMultiInstHelper
import us.zoom.captions.data.CaptionUiState
import us.zoom.component.sdk.meetingdef.ltt.ZmLiveTranscriptMessage

/**
 * The caption panel: whether it shows, the caption messages it lists, its settings page and where the
 * list is scrolled.
 */
class ZmCaptionMultitaskViewModel : ViewModel() {

    private val _shown = MutableLiveData(false)
    private val _messages = MutableLiveData<List<ZmLiveTranscriptMessage>>(emptyList())
    private val captionMessages = MutableLiveData<ArrayList<ConfAppProtos.CCMessage>>(ArrayList())
    private val uiState = MutableStateFlow(CaptionUiState())
    private var scrolledToBottom = true

    val shown: LiveData<Boolean> = _shown
    val messages: LiveData<List<ZmLiveTranscriptMessage>> = _messages

    fun show() = update(_shown, true)

    fun hide() = update(_shown, false)

    /** Drops the messages received so far. */
    fun reset() {
        update(_messages, emptyList())
        update(captionMessages, ArrayList())
    }

    fun onLTTTextMessageReceived(confInstType: Int, message: ZmLiveTranscriptMessage?) {
        if (message != null) {
            update(_messages, (_messages.value ?: emptyList()) + message)
            message.ccMessage?.let { update(captionMessages, ArrayList(captionMessages.value ?: ArrayList()).apply { add(it) }) }
        }
    }

    /** The captions the panel lists, oldest first. */
    fun getCaptionMessages(): LiveData<ArrayList<ConfAppProtos.CCMessage>> = captionMessages

    /**
     * Takes the meeting's captions again from its caption history (the engine keeps it); a message
     * that failed (errCode 1) is left out.
     */
    fun refreshCaptions() {
        val list = ArrayList<ConfAppProtos.CCMessage>()
        val count = LTTMultiInstHelper.getClosedCaptionMessageCount()
        for (i in 0 until count) {
            val message = ConfInstMgr.getInstance().currentConfInst.getCCMessageAt(i) ?: continue
            if (message.errCode != 1) {
                list.add(message)
            }
        }
        update(captionMessages, list)
    }

    fun getUiState(): StateFlow<CaptionUiState> = uiState

    fun setScrolledToBottom(atBottom: Boolean) {
        scrolledToBottom = atBottom
    }

    /** The list shows its last captions (a new caption then scrolls into view). */
    fun isScrolledToBottom(): Boolean = scrolledToBottom

    fun showSettings() {
        uiState.value = uiState.value.copy(settingsRequested = true, settingsShown = true)
    }

    fun hideSettings() {
        uiState.value = uiState.value.copy(settingsRequested = false, settingsShown = false)
    }

    /**
     * The top bar's switch: turns the captions' display off while it is on (the panel then hides), on
     * again while it is off.
     */
    fun onTopbarSwitchClicked() {
        if (LTTMultiInstHelper.isCaptionTypeOn()) {
            LTTMultiInstHelper.turnOffCaptionDisplay()
            hide()
            uiState.value = uiState.value.copy(hideMultitask = true)
        } else {
            LTTMultiInstHelper.enableTextSubscription(true)
            show()
        }
    }

    /** The panel's container hid as the state asked. */
    fun onMultitaskHidden() {
        uiState.value = uiState.value.copy(hideMultitask = false)
    }

    /** The panel shows in the meeting's multitasking sheet (while the sheet is up). */
    fun isInMultitaskingBottomSheet(): Boolean =
        us.zoom.meeting.multitasking.controller.MultitaskingMgr.getController()?.isShowing() == true

    // The engine's caption events may come off the main thread.
    private fun <T> update(data: MutableLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = value else data.postValue(value)
    }
}
