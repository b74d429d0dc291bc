/*
 * Shows a screen for turning a recurring do-not-disturb window on or off and picking its start and
 * end times, with PresenceViewModel holding the state. The companion functions open the screen
 * inside SimpleActivity, and can pass start and end Calendars as serialized arguments.
 * onViewCreated reads those arguments into startTime and endTime, wires the clicks and fills the
 * time labels. It then creates the view model and observes its enabled flag and time range to
 * update the checkbox, the time row's visibility and the labels. Clicking a time label opens a
 * time picker seeded from the matching field, and a chosen time is stored locally and sent to the
 * view model.
 */
package com.belrozo.videobox.fragment.profile

import android.os.Bundle
import android.text.format.DateFormat
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TimePicker
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.viewmodel.PresenceViewModel
import java.util.Calendar
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZmTimePickerDialog
import us.zoom.uicommon.fragment.ZMFragment
import us.zoom.uicommon.utils.TimeFormatUtils
import us.zoom.videomeetings.databinding.ZmProfileCustomDndTimeBinding

class CustomDNDTimeFragment : ZMFragment() {

    companion object {
        const val ARGS_START_TIME = "args_start_time"
        const val ARGS_END_TIME = "args_end_time"

        @JvmStatic
        fun showActivity(activity: ZMActivity) {
            // The bundle is empty, so both times read back as null in onViewCreated.
            val args = Bundle()
            SimpleActivity.show(
                activity, CustomDNDTimeFragment::class.java.name, args, 0,
                3, false, 1
            )
        }

        @JvmStatic
        fun showFragment(
            fragmentManager: Fragment,
            requestCode: Int,
            startTime: Calendar?,
            endTime: Calendar?
        ) {
            // Either Calendar may be null; onViewCreated then treats that time as absent.
            val args = Bundle().apply {
                putSerializable(ARGS_START_TIME, startTime)
                putSerializable(ARGS_END_TIME, endTime)
            }
            // The result comes back to the given fragment under requestCode.
            SimpleActivity.show(
                fragmentManager, CustomDNDTimeFragment::class.java.name, args, requestCode,
                3, false, 1
            )
        }
    }

    private var binding: ZmProfileCustomDndTimeBinding? = null

    private var viewModel: PresenceViewModel? = null
    private var startTime: Calendar? = null
    private var endTime: Calendar? = null
    /**
     * One field serves both pickers, so while any picker is open neither label opens another. It
     * is cleared when a time is chosen and when the dialog is dismissed.
     */
    private var timePickerDialog: ZmTimePickerDialog? = null

    private fun onClickScheduledDnd() {
        val viewModel = viewModel ?: return
        // Toggles based on the view model's current flag. It does nothing if onViewCreated has not
        // yet created the view model.
        if (viewModel.isDndEnabled) {
            viewModel.disableDnd()
        } else {
            viewModel.enableDndWithDefaults()
        }
    }

    private fun onClickScheduledDndFrom() {
        if (timePickerDialog != null) return // already opened
        // The picker starts at the start time from the arguments. showActivity passes none,
        // so from that entry the picker starts at the current time.
        val startTime = startTime ?: Calendar.getInstance()
        timePickerDialog = ZmTimePickerDialog(
            requireActivity(),
            { _: TimePicker, hourOfDay: Int, minute: Int ->
                val newTime = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, hourOfDay)
                    set(Calendar.MINUTE, minute)
                }
                // The new Calendar is today's date with the picked hour and minute, while seconds
                // and milliseconds keep the current clock values. For example, picking 22:30 at
                // 09:15:42 gives today at 22:30:42.
                this@CustomDNDTimeFragment.startTime = newTime
                viewModel?.setDndStart(newTime)
                timePickerDialog = null
            },
            startTime[Calendar.HOUR_OF_DAY],
            startTime[Calendar.MINUTE],
            DateFormat.is24HourFormat(requireActivity())
        ).also {
            // Clears the guard when the dialog closes without a choice as well, so a later click
            // can open a picker again.
            it.setOnDismissListener {
                timePickerDialog = null
            }
            it.show()
        }
    }

    private fun onCLickScheduledDndTo() {
        if (timePickerDialog != null) return // already opened
        // The picker starts at the end time from the arguments, or at the current time, the same
        // as the start picker.
        val endTime = endTime ?: Calendar.getInstance()
        timePickerDialog = ZmTimePickerDialog(
            requireActivity(),
            { _: TimePicker, hourOfDay: Int, minute: Int ->
                val newTime = Calendar.getInstance().apply {
                    set(Calendar.HOUR_OF_DAY, hourOfDay)
                    set(Calendar.MINUTE, minute)
                }
                // Stored locally so that a reopened picker starts at this time, then sent to the
                // view model, the same as the start time.
                this@CustomDNDTimeFragment.endTime = newTime
                viewModel?.setDndEnd(newTime)
                timePickerDialog = null
            },
            endTime[Calendar.HOUR_OF_DAY],
            endTime[Calendar.MINUTE],
            DateFormat.is24HourFormat(requireActivity())
        ).also {
            it.setOnDismissListener {
                timePickerDialog = null
            }
            it.show()
        }
    }

    private fun onScheduledDndStateChanged(enabled: Boolean?) {
        // A null flag counts as disabled: the box is unchecked and the time row is hidden.
        binding?.chkPsDndScheduled?.isChecked = enabled == true
        binding?.recuringTimeLayout?.visibility = if (enabled == true) View.VISIBLE else View.GONE
    }

    private fun onScheduledDndTimeIntervalChanged(timeInterval: Pair<Calendar, Calendar>?) {
        // A null pair leaves the labels unchanged. These values are not copied into startTime or
        // endTime, so the pickers still start from the local fields.
        timeInterval ?: return
        binding?.txtScheduledDndFrom?.text =
            TimeFormatUtils.formatTime(requireContext(), timeInterval.first)
        binding?.txtScheduledDndTo?.text =
            TimeFormatUtils.formatTime(requireContext(), timeInterval.second)
    }

    private fun refreshScheduledDndTime() {
        // Fills the labels from the argument times before any range arrives from the view model.
        binding?.txtScheduledDndFrom?.text =
            TimeFormatUtils.formatTime(requireContext(), startTime)
        binding?.txtScheduledDndTo?.text =
            TimeFormatUtils.formatTime(requireContext(), endTime)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ZmProfileCustomDndTimeBinding.inflate(inflater, container, false).also {
        // Kept so that the click handlers and observers can reach the views.
        binding = it
    }.root

    override fun onResume() {
        super.onResume()
        // Asks the view model to reload its state each time the screen resumes.
        viewModel?.refreshDndState()
        viewModel?.refreshDndRemaining()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.panelTitleBar?.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
            override fun onBack() {
                super.onBack()
                // Back closes the whole hosting activity, not only this fragment.
                activity?.finish()
            }
        })

        binding?.panelPsDndScheduled?.setOnClickListener {
            onClickScheduledDnd()
        }

        binding?.txtScheduledDndFrom?.setOnClickListener {
            onClickScheduledDndFrom()
        }

        binding?.txtScheduledDndTo?.setOnClickListener {
            onCLickScheduledDndTo()
        }

        // as? gives null for a missing or non-Calendar value, so the time pickers start at the current time.
        startTime = arguments?.getSerializable(ARGS_START_TIME) as? Calendar
        endTime = arguments?.getSerializable(ARGS_END_TIME) as? Calendar

        refreshScheduledDndTime()

        // Scoped to this fragment, so it survives configuration changes but not the fragment's
        // removal.
        viewModel = ViewModelProvider(this)[PresenceViewModel::class.java].apply {
            // Observing with viewLifecycleOwner stops updates once the view is destroyed. The ?.
            // skips the observer when the view model exposes null.
            dndEnabledLiveData?.observe(viewLifecycleOwner) { enabled ->
                onScheduledDndStateChanged(enabled)
            }

            dndTimeRangeLiveData?.observe(viewLifecycleOwner) { timeInterval ->
                onScheduledDndTimeIntervalChanged(timeInterval)
            }
        }
    }
}
