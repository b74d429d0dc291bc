package us.zoom.zmsg.fragment

import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.util.Calendar
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.videomeetings.R
import us.zoom.zmsg.msgapp.MessengerInstance
import us.zoom.zmsg.repository.DraftsScheduleRepository
import us.zoom.zmsg.repository.MessageRepository

/**
 * Picks the date and time a draft is to be sent at, and keeps the draft as a scheduled message
 * (draft type 2) for that time; EDIT_TIME changes the time of a message already scheduled.
 * Cancelling tells the schedule listener.
 */
class MMScheduledMessageDateTimePickerFragment : DialogFragment() {

    enum class ScheduleType { SCHEDULE, EDIT_TIME }

    fun interface ScheduleListener {
        fun onScheduleCancelled()
    }

    private var draftId: String? = null
    private var scheduleType = ScheduleType.SCHEDULE
    private var scheduleListener: ScheduleListener? = null
    private var messengerInst: MessengerInstance? = null
    private var sessionId: String? = null
    private var threadId: String? = null
    private var onScheduledListener: Runnable? = null

    fun setDraftId(draftId: String?) {
        this.draftId = draftId
    }

    fun setScheduleType(scheduleType: ScheduleType) {
        this.scheduleType = scheduleType
    }

    fun setScheduleListener(listener: ScheduleListener?) {
        this.scheduleListener = listener
    }

    /** Without a draft id, the picker schedules the active draft of the chat (or of its thread). */
    fun setChatInfo(sessionId: String?, threadId: String?) {
        this.sessionId = sessionId
        this.threadId = threadId
    }

    /** Told once the draft is scheduled. */
    fun setOnScheduledListener(listener: Runnable?) {
        this.onScheduledListener = listener
    }

    /** Shows the picker over the page, for the drafts of that messaging context. */
    fun show(messengerInst: MessengerInstance, fragmentManager: FragmentManager, tag: String, allowStateLoss: Boolean) {
        this.messengerInst = messengerInst
        if (allowStateLoss) {
            fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss()
        } else {
            show(fragmentManager, tag)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val repository = messengerInst?.let { DraftsScheduleRepository(it) }
        val draft = if (draftId != null || sessionId == null) repository?.getDraftItem(draftId)
            else messengerInst?.zoomMessenger?.draftMessageMgr?.getSessionMessageDraftsSync(sessionId)
                ?.firstOrNull { it.activeDraft && it.threadId == (threadId ?: "") }
        val time = Calendar.getInstance()
        if (scheduleType == ScheduleType.EDIT_TIME && draft != null && draft.scheduledTime > 0) {
            time.timeInMillis = draft.scheduledTime
        } else {
            time.add(Calendar.HOUR_OF_DAY, 1)
        }
        val datePicker = DatePicker(requireContext()).apply {
            init(time.get(Calendar.YEAR), time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH), null)
        }
        val timePicker = TimePicker(requireContext()).apply {
            hour = time.get(Calendar.HOUR_OF_DAY)
            minute = time.get(Calendar.MINUTE)
        }
        val pickers = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(datePicker)
            addView(timePicker)
        }
        return CommonAlertDialog.Builder(requireContext())
            .setTitle(R.string.zm_scheduled_message_pick_time_chat8)
            .setView(pickers)
            .setPositiveButton(R.string.zm_btn_schedule) { _, _ ->
                time.set(datePicker.year, datePicker.month, datePicker.dayOfMonth, timePicker.hour, timePicker.minute, 0)
                if (draft != null && repository != null) {
                    repository.updateSchedule(draft.toBuilder().setDraftType(MessageRepository.DRAFT_TYPE_SCHEDULED)
                        .setScheduledTime(time.timeInMillis).setActiveDraft(false).build())
                    onScheduledListener?.run()
                }
            }
            .setNegativeButton(R.string.zm_btn_cancel) { _, _ -> scheduleListener?.onScheduleCancelled() }
            .create()
    }
}
