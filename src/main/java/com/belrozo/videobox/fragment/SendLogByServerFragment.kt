/*
 * Collects a log request (email, optional ticket id, a brief of up to 500 characters and the time
 * of the problem) and hands it to the hosting activity as an OK result. The time button opens a
 * date picker, and its callback chains a time picker. Both callbacks write into one shared
 * calendar, then refresh the time label and the submit button. One text watcher on email and brief
 * keeps the limit notice and submit button in step. Brief, ticket id and time survive recreation
 * under the same keys that later name the result extras.
 */
package com.belrozo.videobox.fragment

import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo

import androidx.fragment.app.Fragment

import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.login.model.LoginAppIdProvider
import com.belrozo.videobox.util.SessionHelper

import java.util.Calendar

import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.libtools.utils.StringUtils
import us.zoom.libtools.utils.SoftInputUtils
import us.zoom.uicommon.dialog.ZmDatePickerDialog
import us.zoom.uicommon.dialog.ZmTimePickerDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.TimeFormatUtils
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmSendLogByServerBinding

class SendLogByServerFragment : ZMDialogFragment(), View.OnClickListener, SimpleActivity.Listener {
  /**
   * Starts at the moment of creation and holds the chosen problem time; the label, the validity
   * check, saved state and the result all read it.
   */
  private val calendar = Calendar.getInstance()
  /**
   * Each field is non-null only while its picker is up; both show methods check the pair so at
   * most one picker is open.
   */
  private var dateDialog: ZmDatePickerDialog? = null
  private var timeDialog: ZmTimePickerDialog? = null
  /**
   * Remembered so a time that goes back into the past loses its red colour.
   */
  private var defaultTextColor = 0
  private lateinit var binding: ZmSendLogByServerBinding

  // After the date is picked, continue with the time.
  private val onDateSet = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
    dateDialog = null
    calendar[Calendar.YEAR] = year
    calendar[Calendar.MONTH] = month
    calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
    applyTime()
    // showTimePicker returns early while dateDialog is set, which is why the listener clears it
    // first.
    showTimePicker()
  }
  /**
   * Replaces only hour and minute, so the date from the first picker and the seconds from creation
   * are kept.
   */
  private val onTimeSett = TimePickerDialog.OnTimeSetListener { _, hourOfDay, minute ->
    timeDialog = null
    calendar[Calendar.HOUR_OF_DAY] = hourOfDay
    calendar[Calendar.MINUTE] = minute
    applyTime()
  }
  private val textWatcher: TextWatcher = object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable) {
      // The length filter caps the brief at 500, so the notice appears exactly when the brief is
      // full.
      getBinding().tvReachMaximum.setVisibility(if (getBinding().etBrief.length() >= MAX_BRIEF_LENGTH) View.VISIBLE else View.GONE)
      // The same watcher runs for email edits, so typing a valid address can enable submit.
      getBinding().btnDiagnoistic.setEnabled(isInputValid)
    }
  }

  companion object {
    const val STATE_BRIEF = "State_Brief"
    const val STATE_TIME = "State_Time"
    const val STATE_EMAIL = "State_Email"
    const val STATE_TICKET_ID = "State_Ticket_Id"
    /**
     * Shared by the input filter, the notice text and the watcher check.
     */
    private const val MAX_BRIEF_LENGTH = 500

    @JvmStatic
    fun show(host: Fragment?, requestCode: Int) {
      // A null host shows nothing; otherwise the screen opens for requestCode and reports back
      // through the activity result.
      if (host == null) {
        return
      }
      val args = Bundle()
      SimpleActivity.show(host,
          SendLogByServerFragment::class.java.name,
          args,
          requestCode,
          3,
          false,
          0)
    }
  }

  override fun onKeyboardOpen() {}

  override fun onKeyboardClosed() {}

  override fun onTipLayerTouched(): Boolean {
    return false
  }

  override fun onCreateView(inflater: LayoutInflater,
                            container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    setBinding(ZmSendLogByServerBinding.inflate(inflater, container, false))
    // Accessibility reads the hint without its ellipsis.
    getBinding().etBrief.setAccessibilityDelegate(object : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            val hint = getBinding().etBrief.hint
            if (hint != null) {
                // Strips literal "..." so a hint such as "Describe the issue..." is spoken as
                // "Describe the issue".
                val accessText = hint.toString().replace("\\.\\.\\.".toRegex(), "")
                info.text = accessText
            }
        }
    })
    getBinding().tvReachMaximum.text = getString(R.string.zm_sip_send_log_brief_limit_101987, MAX_BRIEF_LENGTH)
    // The email is prefilled from the login account on every creation and is not restored from
    // saved state.
    getBinding().edtEmail.setText(LoginAppIdProvider.getUserEmail(SessionHelper.getLoginAccount()))
    // Read before updateTimeDisplay can set red, so this is the layout's own colour.
    defaultTextColor = getBinding().txtCrashTime.textColors.defaultColor
    getBinding().btnDiagnoistic.setOnClickListener(this)
    getBinding().btnCrashTime.setOnClickListener(this)
    getBinding().btnBack.setOnClickListener(this)
    if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
      getBinding().panelTitleBar.setBackgroundColor(resources.getColor(R.color.zm_white, null))
      getBinding().txtTitle.setTextColor(resources.getColor(R.color.zm_v2_txt_primary, null))
      getBinding().btnBack.setTextColor(resources.getColor(R.color.zm_v2_txt_primary, null))
      getBinding().btnDiagnoistic.setTextColor(resources.getColor(R.color.zm_v2_txt_primary, null))
    }
    getBinding().etBrief.setFilters(arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_BRIEF_LENGTH)))
    getBinding().etBrief.addTextChangedListener(textWatcher)
    getBinding().edtEmail.addTextChangedListener(textWatcher)
    if (savedInstanceState != null) {
      val timeInMillis = savedInstanceState.getLong(STATE_TIME, 0)
      // A stored 0 counts as no saved time, and the calendar keeps the current moment.
      if (timeInMillis != 0L) {
        calendar.timeInMillis = timeInMillis
      }
      // setText fires the watcher already attached, which updates the limit notice.
      getBinding().etBrief.setText(savedInstanceState.getString(STATE_BRIEF, ""))
      getBinding().edtTicketId.setText(savedInstanceState.getString(STATE_TICKET_ID, ""))
    }
    // Syncs label and button once even when no text change fired the watcher.
    updateTimeDisplay()
    getBinding().btnDiagnoistic.setEnabled(isInputValid)
    return getBinding().root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Detaches the watcher added in onCreateView, since the next view creation adds it again.
    getBinding().edtEmail.removeTextChangedListener(textWatcher)
    getBinding().etBrief.removeTextChangedListener(textWatcher)
  }

  override fun onSearchRequested(): Boolean {
    return false
  }

  private fun closeFragment() {
    SoftInputUtils.hideSoftInput(activity, view)
    finishFragment(true)
  }

  override fun onBackPressed(): Boolean {
    return false
  }

  override fun onClick(v: View) {
    when (v.id) {
      R.id.btnBack -> closeFragment()
      R.id.btnDiagnoistic -> submitLog()

      R.id.btnCrashTime -> showDatePicker()
      else -> {}
    }
  }

  private fun showTimePicker() {
    // Ignores taps while a picker is showing or the fragment is detached.
    if (dateDialog != null || timeDialog != null || activity == null) {
      return
    }
    timeDialog = ZmTimePickerDialog(requireActivity(),
        onTimeSett,
        calendar[Calendar.HOUR_OF_DAY],
        calendar[Calendar.MINUTE],
        DateFormat.is24HourFormat(activity))
    // Cancelling without picking also clears the reference, so the button works again.
    timeDialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
      override fun onDismiss(dialog: DialogInterface) {
        timeDialog = null
      }
    })
    timeDialog?.show()
  }

  private fun showDatePicker() {
    if (dateDialog != null || timeDialog != null || activity == null) {
      return
    }
    dateDialog = ZmDatePickerDialog(requireActivity(),
        onDateSet,
        calendar[Calendar.YEAR],
        calendar[Calendar.MONTH],
        calendar[Calendar.DAY_OF_MONTH])
    dateDialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
      override fun onDismiss(dialog: DialogInterface) {
        dateDialog = null
      }
    })
    dateDialog?.showWithRange(System.currentTimeMillis(), 0)
  }

  private fun updateTimeDisplay() {
    val time = calendar.timeInMillis
    // A future time is shown in red, and isInputValid rejects it, so submit stays disabled.
    if (time > System.currentTimeMillis()) {
      getBinding().txtCrashTime.setTextColor(Color.RED)
    } else {
      getBinding().txtCrashTime.setTextColor(defaultTextColor)
    }
    getBinding().txtCrashTime.text = TimeFormatUtils.formatDateTime(context, time)
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Only brief, ticket id and time are saved; the email is refilled from the account.
    outState.putLong(STATE_TIME, calendar.timeInMillis)
    outState.putString(STATE_BRIEF, getBinding().etBrief.text.toString())
    outState.putString(STATE_TICKET_ID, getBinding().edtTicketId.text.toString())
    super.onSaveInstanceState(outState)
  }

  private fun applyTime() {
    getBinding().btnDiagnoistic.setEnabled(isInputValid)
    updateTimeDisplay()
  }

  /**
   * Recomputed on every read: it needs a valid email and a time no later than now, while brief and
   * ticket id may be empty. A time one minute ahead gives false.
   */
  private val isInputValid: Boolean
    get() = (StringUtils.isValidEmail(getBinding().edtEmail.text.toString())
        && calendar.timeInMillis <= System.currentTimeMillis())

  /**
   * The extras reuse the saved-state keys, so the caller reads STATE_EMAIL, STATE_TICKET_ID,
   * STATE_TIME and STATE_BRIEF.
   */
  private fun submitLog() {
    val data = Intent()
    data.putExtra(STATE_EMAIL, getBinding().edtEmail.text.toString())
    data.putExtra(STATE_TICKET_ID, getBinding().edtTicketId.text.toString())
    data.putExtra(STATE_TIME, calendar.timeInMillis)
    data.putExtra(STATE_BRIEF, getBinding().etBrief.text.toString())
    // With no activity attached, no result is set, but the screen still closes.
    activity?.setResult(Activity.RESULT_OK, data)
    closeFragment()
  }

  /**
   * binding is lateinit, so a call before onCreateView throws
   * UninitializedPropertyAccessException.
   */
  fun getBinding(): ZmSendLogByServerBinding {
    return binding
  }

  fun setBinding(binding: ZmSendLogByServerBinding) {
    this.binding = binding
  }
}
