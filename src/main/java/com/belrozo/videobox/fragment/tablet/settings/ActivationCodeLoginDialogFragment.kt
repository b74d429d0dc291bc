/*
 * Shows the activation-code login screen as a dialog built by DialogUtils with 0.7f. When it
 * appears as a CommonAlertDialog, its view, with a small bottom padding, becomes the dialog's
 * custom view and the dialog is resized after each layout pass. show() sets only one argument,
 * SHOW_AS_DIALOG, to true.
 */
package com.belrozo.videobox.fragment.tablet.settings

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.fragment.ActivationCodeLoginFragment
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R

class ActivationCodeLoginDialogFragment : ActivationCodeLoginFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogUtils.createDialog(requireContext(), 0.7f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets left, top and right padding to zero; the bottom value comes from the view's own
        // resources.
        view.setPadding(
            0,
            0,
            0, view.resources.getDimensionPixelSize(R.dimen.zm_padding_small_size)
        )
        val dialog = dialog
        // Attach and resize only when shown as an CommonAlertDialog. Each later layout pass resizes
        // the dialog again.
        if (dialog is CommonAlertDialog && showsDialog) {
            dialog.setCustomView(view)
            view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> adjustDialogSize(dialog) }
        }
    }

    companion object {
        /**
         * Public, so callers can use the same tag that shouldShow and showNow use.
         */
        const val TAG = "ActivationCodeLoginDialogFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // Nothing is created when shouldShow rejects this TAG.
            if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                return
            }
            ActivationCodeLoginDialogFragment().apply {
                arguments = bundleOf(
                    "SHOW_AS_DIALOG" to true
                )
            }.showNow(fragmentManager, TAG)
        }
    }
}
