/*
 * Shows the call-forward settings content of PhoneSettingCallForwardFragment inside a dialog built
 * by DialogUtils instead of a full screen. The inherited view gets extra bottom padding and is
 * placed into the dialog as custom content. showIfNeeded is the entry point and opens it under
 * TAG.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R

class PhoneSettingCallForwardDialogFragment : PhoneSettingCallForwardFragment() {
    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        return DialogUtils.createDialog(requireContext(), 0.7f)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Only the bottom padding is set, using the small padding dimension; the other three sides
        // are zeroed.
        view.setPadding(
            0,
            0,
            0,
            resources.getDimensionPixelSize(
                R.dimen.zm_padding_small_size
            )
        )
        val dialog = getDialog()
        // The view becomes custom content only when the dialog is a CommonAlertDialog and the
        // fragment is shown as a dialog.
        if (dialog is CommonAlertDialog && getShowsDialog()) {
            (dialog as CommonAlertDialog).setCustomView(view)
        }
    }

    companion object {
        private const val TAG: String = "PhoneSettingCallForwardDialogFragment"

        @JvmStatic
        fun showIfNeeded(
            fragmentManager: FragmentManager
        ) {
            // Asks ZMDialogFragment.shouldShow about TAG before creating the fragment. showNow
            // commits the transaction synchronously.
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                PhoneSettingCallForwardDialogFragment().showNow(fragmentManager, TAG)
            }
        }
    }
}
