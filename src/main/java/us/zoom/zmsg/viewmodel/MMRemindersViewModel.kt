package us.zoom.zmsg.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.belrozo.videobox.ptapp.IMProtos
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zimmsg.navigation.ChatNavigationHelper
import us.zoom.zimmsg.reminder.MMRemindersAdapter
import us.zoom.zmsg.fragment.comm.business.MessageLookup
import us.zoom.zmsg.fragment.comm.business.MessageUpdateModule
import us.zoom.zmsg.listener.MessengerUIListener
import us.zoom.zmsg.livedata.RemindersLivedata
import us.zoom.zmsg.livedata.RemindersLivedata.Companion.ReminderFilterType
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.navigation.NavContext
import us.zoom.zmsg.repository.ReminderRepository
import us.zoom.zmsg.view.mm.MessageItem
import us.zoom.zmsg.viewmodel.helper.ResultState

/**
 * The reminders of one filter for a reminders page: all of them, those still due, or those past
 * due, soonest first. Reminders whose chat is gone are left out and counted. A reminder the page
 * was asked to show is located in the list, and the list scrolls to it once.
 */
class MMRemindersViewModel(
    private val repository: ReminderRepository,
    application: Application,
    private val messengerInst: MessengerInstance,
    navContext: NavContext,
    private val adapter: MMRemindersAdapter,
    msgListBusiness: MessageUpdateModule,
    private val filterType: ReminderFilterType,
    listener: MessengerUIListener,
) : AndroidViewModel(application) {

    private val reminders = RemindersLivedata()
    private val scrollPosition = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    private val toast = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    private val unavailableCount = MutableSharedFlow<Int>(extraBufferCapacity = 1)
    private var scrollPending = false

    /** Hears the page's message changes: a removed or changed message may change the reminders. */
    private val listController = object : MessageLookup {
        override fun onMessageRemoved(sessionId: String?, removedMessageId: String?) {
            refreshReminders()
        }

        override fun findMessage(sessionId: String?, messageId: String?): MessageItem? =
            adapter.getMessageItems().firstOrNull { it.sessionId == sessionId && it.messageId == messageId }

        override fun getMessage(sessionId: String?, messageId: String?): MessageItem? = findMessage(sessionId, messageId)
    }

    fun remindersLiveData(): LiveData<ResultState<List<IMProtos.ReminderInfo>>> = reminders

    fun scrollPositionFlow(): SharedFlow<Int> = scrollPosition

    fun toastFlow(): SharedFlow<Int> = toast

    fun unavailableCountFlow(): SharedFlow<Int> = unavailableCount

    fun getListController(): MessageLookup = listController

    fun isRemindersEnabled(): Boolean = repository.isEnabled()

    fun isScrollPending(): Boolean = scrollPending

    fun setScrollPending(pending: Boolean) {
        scrollPending = pending
    }

    /** The reminder's option in the remind-me sheet: the seconds until it is due; null without one. */
    fun getSelectedOption(info: IMProtos.ReminderInfo): Int? = repository.getReminderOption(info.session, info.svrTime)

    fun refreshReminders() {
        reminders.value = ResultState.Loading()
        if (!repository.isEnabled()) {
            toast.tryEmit(R.string.zm_mm_reminders_disabled_285622)
            reminders.value = ResultState.Success(emptyList())
            return
        }
        val messenger = messengerInst.getZoomMessenger()
        val now = System.currentTimeMillis() / 1000
        val all = repository.getReminders()
        val available = all.filter { messenger?.getSessionById(it.session) != null }
        if (available.size < all.size) {
            unavailableCount.tryEmit(all.size - available.size)
        }
        val shown = available.filter {
            when (filterType) {
                ReminderFilterType.All -> true
                ReminderFilterType.Upcoming -> it.timeout > now
                ReminderFilterType.Past -> it.timeout <= now
            }
        }.sortedBy { it.timeout }
        reminders.value = ResultState.Success(shown)
    }

    /** Shows the reminder of this message: the list scrolls to it once it is there. */
    fun locateReminder(sessionId: String, serverTime: Long) {
        scrollPending = true
        adapter.locate(sessionId, serverTime)
        val shown = (reminders.value as? ResultState.Success)?.data ?: return
        scrollPosition.tryEmit(shown.indexOfFirst { it.session == sessionId && it.svrTime == serverTime })
    }

    /** Opens the chat of the reminder's message: false when there is no chat (or no screen) to open it in. */
    fun handleReminderAction(info: IMProtos.ReminderInfo): Boolean {
        val messenger = messengerInst.getZoomMessenger() ?: return false
        val activity = ZMActivity.getFrontActivity() ?: return false
        if (messenger.getSessionById(info.session) == null) {
            return false
        }
        ChatNavigationHelper.startChat(activity, messenger, info.session)
        return true
    }
}
