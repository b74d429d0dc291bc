package com.belrozo.videobox.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils

/** Manage storage shown as a dialog over the tablet settings: the same page, closed from its top bar. */
class SettingManageStorageDialogFragment : SettingManageStorageFragment() {
  companion object {
    private const val TAG = "SettingManageStorageDialogFragment"

    @JvmStatic
    fun show(manager: FragmentManager?) {
      if (manager == null || !ZMDialogFragment.shouldShow(manager, TAG, null)) {
        return
      }
      val fragment = SettingManageStorageDialogFragment()
      fragment.arguments = Bundle().apply { putBoolean(EXTRA_SHOW_AS_DIALOG, true) }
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
