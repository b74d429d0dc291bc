/*
 * Bottom sheet for choosing a custom reminder time and note for one message, identified by the
 * session id and server time passed in arguments. onCreateView builds the view model first, then
 * sets the note length limit, seeds a shared Calendar from the timeout argument and shows it in
 * the date and time labels. The date and time pickers write their choices back into that Calendar.
 * Save turns the Calendar into whole seconds from now, checks the repository's minimum interval,
 * logs the event, saves the reminder and closes the sheet.
 */
package us.zoom.zmsg.view.mm

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TimePicker
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Calendar
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import us.zoom.uicommon.dialog.ZmDatePickerDialog
import us.zoom.uicommon.dialog.ZmTimePickerDialog
import us.zoom.uicommon.widget.ToastUtils
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmCustomReminderBinding
import us.zoom.zmsg.FakeSessionHost
import us.zoom.zmsg.ptapp.ZoomLogEventTracking
import us.zoom.zmsg.reminder.ReminderMessageFormatter
import us.zoom.zmsg.repository.RepositoryProvider
import us.zoom.zmsg.repository.statusNote.repoFactory.StatusNoteRepoFactory
import us.zoom.zmsg.viewmodel.ReminderViewModel
import us.zoom.zmsg.viewmodel.factory.StatusNoteViewModelFactory

abstract class CustomReminderSheetFragment : BottomSheetDialogFragment(),
    View.OnClickListener,
    FakeSessionHost {

    companion object {

        const val TAG = "CustomReminderSheetFragment"

        const val KEY_SESSION_ID = "session_id"

        const val KEY_SERVER_TIME = "server_time"

        const val KEY_TIMEOUT = "timeout"

        private const val DEFAULT_OPTION = 0
    }

    private var dateDialog: ZmDatePickerDialog? = null

    private var timeDialog: ZmTimePickerDialog? = null

    /**
     * The single holder of the chosen reminder moment; the pickers, the labels and
     * getSecondsUntilSelected all read or change it.
     */
    private val calendar = Calendar.getInstance()

    private var binding: ZmCustomReminderBinding? = null

    private lateinit var viewModel: ReminderViewModel

    private lateinit var sessionId: String

    private var serverTime: Long = 0

    private var timeout = 0

    private fun expandSheet(di: DialogInterface) {
        // The sheet container is looked up by id; if it is absent, the sheet keeps its default
        // height and state.
        val layout =
            (di as BottomSheetDialog).findViewById<View>(com.pelteza.app.R.id.design_bottom_sheet)
        layout?.let {
            val bs = BottomSheetBehavior.from(layout)
            // Height is forced to match the parent before expanding, so the expanded sheet fills
            // its parent instead of wrapping its content.
            expandToFullHeight(layout)
            bs.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun expandToFullHeight(layout: View) {
        val lp = layout.layoutParams
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        layout.layoutParams = lp
    }

    private fun setDateLimits(dialog: ZmDatePickerDialog) {
        // Now minus one second, so that today stays selectable.
        dialog.setMinDate(Calendar.getInstance().timeInMillis - 1000L)
        val c = Calendar.getInstance()
        // Whole days of timeout are counted with integer division. For example, a timeoutSeconds
        // of 100000 gives 1 day, so the limit is midnight at the start of the day two days from
        // today.
        c.add(Calendar.DAY_OF_YEAR, 1 + (viewModel.repository.timeoutSeconds / 24 / 3600))
        c.set(Calendar.HOUR_OF_DAY, 0)
        c.set(Calendar.MINUTE, 0)
        c.set(Calendar.SECOND, 0)
        dialog.setMaxDate(c.timeInMillis)
    }

    private fun applyTime(view: TimePicker, hour: Int, minute: Int) {
        // The dialog has closed, so its reference is dropped, and only the time label is
        // refreshed.
        timeDialog = null
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute
        updateTimeLabel()
    }

    private fun applyDate(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        dateDialog = null
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        updateDateLabel()
    }

    /**
     * Throws if used before onCreateView or after onDestroy clears binding.
     */
    private val requireBinding: ZmCustomReminderBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DEFAULT_OPTION, R.style.ZMDialog_Material_Transparent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener { expandSheet(it) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ZmCustomReminderBinding.inflate(inflater, container, false)
        // Must run before setupViews and initFromArguments, because both read
        // viewModel.repository.
        initViewModel()
        setupViews()
        initFromArguments()
        return requireBinding.root
    }

    private fun initFromArguments() {
        arguments?.let {
            serverTime = it.getLong(KEY_SERVER_TIME)
            // Missing keys fall back to 0 for the times and to an empty session id.
            sessionId = it.getString(KEY_SESSION_ID, "")
            timeout = it.getInt(KEY_TIMEOUT)
        }
        // With no timeout, the reminder defaults to tomorrow at 09:00, keeping the current
        // seconds; Calendar's lenient default rolls the day into the next month when needed.
        // Otherwise it starts timeout seconds from now, so a timeout of 3600 lands one hour ahead.
        if (timeout <= 0) {
            calendar[Calendar.DAY_OF_MONTH] = calendar[Calendar.DAY_OF_MONTH] + 1
            calendar[Calendar.HOUR_OF_DAY] = 9
            calendar[Calendar.MINUTE] = 0
        } else {
            calendar.timeInMillis = (calendar.timeInMillis + timeout * 1000L)
        }
        // An existing reminder's note is prefilled; when there is none, the field is empty.
        val note = getNoteText(sessionId, serverTime)
        requireBinding.reminderNotes.setText(note)
        updateDateLabel()
        updateTimeLabel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding here releases the inflated views held by the fragment.
        binding = null
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(
            this,
            StatusNoteViewModelFactory(
                RepositoryProvider.getReminderRepository(messengerInst),
                StatusNoteRepoFactory.getStatusNoteRepository(messengerInst)
            )
        )[ReminderViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If reminders are turned off, the user is told and the sheet closes right away.
        if (!viewModel.repository.isEnabled) {
            ToastUtils.show(resources.getString(R.string.zm_mm_reminders_disabled_285622), Toast.LENGTH_LONG)
            dismiss()
        }
    }

    private fun getNoteText(sessionId: String, serverTime: Long): String {
        return viewModel.repository.getReminderInfo(sessionId, serverTime)?.note ?: ""
    }

    private fun setupViews() {
        // Caps the note at the repository's maximum length.
        requireBinding.reminderNotes.filters =
            arrayOf<InputFilter>(
                InputFilter.LengthFilter(viewModel.repository.maxNoteLength)
            )
        requireBinding.cancelBtn.setOnClickListener(this)
        requireBinding.dateLayout.setOnClickListener(this)
        requireBinding.timeLayout.setOnClickListener(this)
        requireBinding.saveEditReminder.setOnClickListener(this)
    }

    private fun updateDateLabel() {
        val fmt = android.text.format.DateFormat.getMediumDateFormat(context)
        requireBinding.reminderDateHolder.text = fmt.format(calendar.time)
    }

    private fun updateTimeLabel() {
        val fmt = android.text.format.DateFormat.getTimeFormat(context)
        requireBinding.reminderTimeHolder.text = fmt.format(calendar.time)
    }

    private fun getSecondsUntilSelected(): Int {
        val now = Calendar.getInstance()
        // Both times are cut to the minute, so the result is a multiple of 60. For example, a
        // current time of 10:15:42 and a pick of 10:20 give 300. This also clears the seconds on
        // the shared calendar.
        now[Calendar.SECOND] = 0
        now[Calendar.MILLISECOND] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return ((calendar.timeInMillis - now.timeInMillis) / 1000).toInt()
    }

    /**
     * submit remind info to the repository
     */
    private fun submitReminder(sessionId: String, timestamp: Long, remindSeconds: Int, note: String): Int {
        // Returns the repository's result code; the caller treats anything other than 0 as a
        // failure.
        return viewModel.repository.saveReminder(sessionId, timestamp, remindSeconds, note)
    }

    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.cancelBtn) {
            dismiss()
        } else if (id == R.id.date_layout) {
            // The picker opens on the currently chosen date and is bounded by setDateLimits before
            // it is shown.
            dateDialog = ZmDatePickerDialog(
                requireContext(),
                { picker, year, month, dayOfMonth -> applyDate(picker, year, month, dayOfMonth) },
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH]
            )
            dateDialog?.run {
                setDateLimits(this)
                show()
            }
        } else if (id == R.id.time_layout) {
            // Opens on the chosen hour and minute and follows the device's 12- or 24-hour setting.
            timeDialog = ZmTimePickerDialog(
                requireContext(),
                { picker, hourOfDay, minute -> applyTime(picker, hourOfDay, minute) },
                calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE],
                android.text.format.DateFormat.is24HourFormat(activity)
            ).also {
                it.show()
            }

        } else if (id == R.id.save_edit_reminder) {
            val minIntervalSeconds = viewModel.repository.minIntervalSeconds
            val seconds = getSecondsUntilSelected()
            val count = requireBinding.reminderNotes.text.toString()
            // A pick at or inside the minimum gap is rejected with a toast showing the gap in
            // whole minutes, and the sheet stays open.
            if (seconds <= minIntervalSeconds) {
                ToastUtils.show(
                    getString(
                        R.string.zm_mm_reminders_custom_reminder_reminder_needs_to_be_minutes_apart_285622,
                        minIntervalSeconds / 60
                    ),
                    Toast.LENGTH_LONG
                )
            } else {
                // The tracking code depends on whether a reminder already exists and on the
                // timeout argument; only the note's length is logged, not its text.
                val code = ReminderMessageFormatter.getReminderCode(
                    viewModel.repository.hasReminder(sessionId, serverTime),
                    timeout
                )
                ZoomLogEventTracking.eventTrackRemindMeCustom(
                    code,
                    sessionId,
                    serverTime,
                    timeout,
                    seconds,
                    count.length
                )
                // A failed save only shows an error toast; the keyboard is still hidden and the
                // sheet still closes.
                if (submitReminder(sessionId, serverTime, seconds, count) != 0) {
                    ToastUtils.show(getString(R.string.zm_mm_reminders_reminder_error_285622), Toast.LENGTH_LONG)
                }
                SoftInputUtils.hideSoftInput(context, requireBinding.reminderNotes)
                dismiss()
            }
        }
    }
}
