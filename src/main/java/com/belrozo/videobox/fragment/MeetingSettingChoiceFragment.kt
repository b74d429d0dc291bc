package com.belrozo.videobox.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.VideoBoxApplication
import unnamed.SettingsViewModelFactory
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zimmsg.viewmodel.ZmSettingsViewModel

/**
 * A meeting setting with one choice out of a few (auto-connect audio, reaction skin tone, meeting
 * reminder, join room method), opened from the meeting settings page: a checked row per choice; a
 * tap keeps the choice and closes the page. Shown as a tablet dialog, it sends its opener the
 * result and tells the settings page through the shared settings view model.
 */
abstract class MeetingSettingChoiceFragment : ZMDialogFragment() {

  /** The page's title. */
  protected abstract fun getTitleRes(): Int

  /** The choices in the order shown: the kept value and its words. */
  protected abstract fun getChoices(context: Context): List<Pair<Int, CharSequence>>

  protected abstract fun getCurrentChoice(): Int

  protected abstract fun keepChoice(value: Int)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val root = inflater.inflate(R.layout.zm_setting_meeting_choice, container, false)
    val topBar = root.findViewById<ZMPrismDefaultTopBar>(R.id.topBar)!!
    topBar.setTitle(getString(getTitleRes()))
    if (showsDialog) {
      topBar.setNavigationAction(ZMPrismDefaultTopBar.NAVIGATION_CLOSE)
    }
    topBar.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
      override fun onBack() {
        finishFragment(false)
      }

      override fun onCancel() {
        finishFragment(false)
      }
    })
    val list = root.findViewById<LinearLayout>(R.id.panelChoices)!!
    val current = getCurrentChoice()
    for ((value, label) in getChoices(inflater.context)) {
      val row = inflater.inflate(R.layout.zm_setting_meeting_choice_item, list, false) as CheckedTextView
      row.text = label
      row.isChecked = value == current
      row.setOnClickListener { onChoose(value) }
      list.addView(row)
    }
    return root
  }

  private fun onChoose(value: Int) {
    keepChoice(value)
    if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
      FragmentResultHelper.sendResult(this, null)
      ViewModelProvider(requireActivity(), SettingsViewModelFactory())[ZmSettingsViewModel::class.java].refreshSettings()
    }
    finishFragment(-1, null)
  }
}
