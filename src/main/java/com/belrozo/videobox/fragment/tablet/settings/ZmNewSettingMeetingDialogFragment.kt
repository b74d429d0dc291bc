package com.belrozo.videobox.fragment.tablet.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.fragment.tablet.ZmNewSettingMeetingFragment
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils

/** The meeting settings shown as a dialog over the tablet settings: the same page, closed from its top bar. */
class ZmNewSettingMeetingDialogFragment : ZmNewSettingMeetingFragment() {
  companion object {
    private const val TAG = "ZmNewSettingMeetingDialogFragment"

    @JvmStatic
    fun show(manager: FragmentManager?) {
      if (manager == null || !ZMDialogFragment.shouldShow(manager, TAG, null)) {
        return
      }
      val fragment = ZmNewSettingMeetingDialogFragment()
      fragment.arguments = Bundle().apply { putBoolean(SHOW_AS_DIALOG_KEY, true) }
      fragment.showNow(manager, TAG)
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return DialogUtils.createDialog(requireContext(), 0.7f)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val dlg = dialog
    if (dlg is CommonAlertDialog && showsDialog) {
      dlg.setCustomView(view)
      view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> adjustDialogSize(dlg) }
    }
  }
}
