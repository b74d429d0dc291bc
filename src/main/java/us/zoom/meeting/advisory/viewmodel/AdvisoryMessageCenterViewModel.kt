package us.zoom.meeting.advisory.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import us.zoom.meeting.advisory.data.message.IAdvisoryMessage
import us.zoom.meeting.advisory.intent.AdvisoryMessageIntent

/**
 * The meeting screen's advisory message center: the messages (notices) it displays, in the order
 * they came, each once.
 */
class AdvisoryMessageCenterViewModel : ViewModel() {

    private val displayed = mutableListOf<IAdvisoryMessage>()
    private val _messages = MutableLiveData<List<IAdvisoryMessage>>(emptyList())

    /** The displayed messages. */
    val messages: LiveData<List<IAdvisoryMessage>> get() = _messages

    /** Displays the message; false when it is displayed already. */
    fun display(message: IAdvisoryMessage): Boolean {
        if (displayed.contains(message)) return false
        displayed.add(message)
        _messages.value = displayed.toList()
        return true
    }

    fun dispatchIntent(intent: AdvisoryMessageIntent) {
        when (intent) {
            AdvisoryMessageIntent.Refresh -> _messages.value = displayed.toList()
            // The message shows in the list: it is put last, where the center shows its notice.
            is AdvisoryMessageIntent.Show -> if (displayed.remove(intent.message)) {
                displayed.add(intent.message)
                _messages.value = displayed.toList()
            }
        }
    }

    companion object {
        /** The center of the activity's meeting screen. */
        fun getInstance(activity: FragmentActivity): AdvisoryMessageCenterViewModel =
            ViewModelProvider(activity)[AdvisoryMessageCenterViewModel::class.java]
    }
}
