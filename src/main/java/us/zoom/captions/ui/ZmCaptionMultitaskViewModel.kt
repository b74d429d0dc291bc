package us.zoom.captions.ui

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.component.sdk.meetingdef.ltt.ZmLiveTranscriptMessage

/** The caption panel: whether it shows, and the caption messages received while it is kept. */
class ZmCaptionMultitaskViewModel : ViewModel() {

    private val _shown = MutableLiveData(false)
    private val _messages = MutableLiveData<List<ZmLiveTranscriptMessage>>(emptyList())

    val shown: LiveData<Boolean> = _shown
    val messages: LiveData<List<ZmLiveTranscriptMessage>> = _messages

    fun show() = update(_shown, true)

    fun hide() = update(_shown, false)

    /** Drops the messages received so far. */
    fun reset() = update(_messages, emptyList())

    fun onLTTTextMessageReceived(confInstType: Int, message: ZmLiveTranscriptMessage?) {
        if (message != null) {
            update(_messages, (_messages.value ?: emptyList()) + message)
        }
    }

    // The engine's caption events may come off the main thread.
    private fun <T> update(data: MutableLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) data.value = value else data.postValue(value)
    }
}
