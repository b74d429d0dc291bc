/*
 * Shows the audio settings of SettingAudioFragment inside a dialog. show adds the fragment under a
 * fixed tag with a show_as_dialog argument, and onCreateDialog builds the window. onViewCreated
 * pads the content and moves it into that dialog so it is resized on each layout change.
 */
package com.belrozo.videobox.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager

import com.belrozo.videobox.VideoBoxApplication

import us.zoom.uicommon.dialog.CommonAlertDialog

import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R

class SettingAudioDialogFragment : SettingAudioFragment() {

  companion object {
    private const val TAG7 = "SettingAudioDialogFragment"

    @JvmStatic
    fun show(manager: FragmentManager) {
      if (ZMDialogFragment.shouldShow(manager, TAG7, null)) {
        val dialogFragment = SettingAudioDialogFragment()
        val args = Bundle()
        args.putBoolean("show_as_dialog", true)
        dialogFragment.setArguments(args)
        // showNow commits at once, so the fragment is in the manager before show returns.
        dialogFragment.showNow(manager, TAG7)
      }
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return DialogUtils.createDialog(requireContext(), 0.7f)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Only the bottom edge is padded, using the size from the application's resources.
    view.setPadding(0, 0, 0, VideoBoxApplication.getNonNullInstance().getResources()
      .getDimensionPixelSize(R.dimen.zm_padding_small_size))
    val dlg = getDialog()
    // Only an CommonAlertDialog shown as a dialog takes the view. Every later layout change resizes
    // it to fit.
    if (dlg is CommonAlertDialog && getShowsDialog()) {
      dlg.setCustomView(view)
      view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> adjustDialogSize(dlg) }
    }
  }
}
