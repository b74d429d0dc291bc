package com.belrozo.videobox.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

/** An error: its title and its messages, one a line, with OK. */
class ZMErrorMessageDialog : ZMDialogFragment() {
  companion object {
    private const val ARG_TITLE = "title"
    private const val ARG_MESSAGES = "messages"

    @JvmStatic
    fun show(manager: FragmentManager?, title: String?, messages: ArrayList<String>?, tag: String) {
      if (manager == null || !ZMDialogFragment.shouldShow(manager, tag, null)) {
        return
      }
      val dialog = ZMErrorMessageDialog()
      dialog.arguments = Bundle().apply {
        putString(ARG_TITLE, title)
        putStringArrayList(ARG_MESSAGES, messages)
      }
      dialog.show(manager, tag)
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val messages = arguments?.getStringArrayList(ARG_MESSAGES) ?: arrayListOf()
    return CommonAlertDialog.Builder(requireContext())
      .setTitle(arguments?.getString(ARG_TITLE))
      .setMessage(messages.joinToString("\n"))
      .setPositiveButton(R.string.zm_btn_ok, null)
      .create()
  }
}
