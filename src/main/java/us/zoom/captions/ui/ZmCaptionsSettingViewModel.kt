package us.zoom.captions.ui

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import us.zoom.captions.LTTMultiInstHelper
import us.zoom.component.sdk.meetingdef.ltt.ZmLiveTranscriptMessage

/**
 * What the caption settings show: whether this user's captions are on. Read afresh on [refresh]
 * and on each caption event.
 */
class ZmCaptionsSettingViewModel : ViewModel() {

    class CaptionState(private val captionEnabled: Boolean) {
        fun isCaptionEnabled(): Boolean = captionEnabled
    }

    private val captionState = MutableLiveData<CaptionState>()

    fun getCaptionState(): LiveData<CaptionState> = captionState

    fun refresh() {
        val state = CaptionState(LTTMultiInstHelper.isCaptionTypeOn())
        // The engine's caption events may come off the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) captionState.value = state else captionState.postValue(state)
    }

    fun onEventSpeakingLanguageIncorrect(confInstType: Int, configuredLang: Int, potentialLang: Int) = refresh()

    fun onLTTTextMessageReceived(confInstType: Int, message: ZmLiveTranscriptMessage?) = refresh()

    fun onMeetingSpeakingLanguageUpdated(confInstType: Int, speakingLanguage: Int, type: Int) = refresh()

    fun onMeetingSpeakingLanguageUpdatedByUser(confInstType: Int, speakingLanguage: Int) = refresh()

    fun onStartLTTRequestReceived(confInstType: Int, userId: Long, enableTranslation: Boolean) = refresh()

    fun onStatusUpdated(confInstType: Int, lttTextStatus: Int) = refresh()
}
