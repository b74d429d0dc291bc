/*
 * Shows the call-out settings screen as a floating dialog built by DialogUtils.createDialog. Its
 * launcher opens it synchronously under its tag, but only when ZMDialogFragment.shouldShow returns
 * true.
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

class PhoneSettingCallOutDialogFragment : PhoneSettingCallOutFragment() {

    companion object {
        private const val TAG = "PhoneSettingCallOutDialogFragment"

        @JvmStatic
        fun showIfNeeded(fragmentManager: FragmentManager) {
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                PhoneSettingCallOutDialogFragment().showNow(fragmentManager, TAG)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogUtils.createDialog(requireContext(), 0.7f)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // Adds a small bottom padding. When the dialog is a CommonAlertDialog shown as a dialog,
        // the view is installed as its custom view.
        v.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.zm_padding_small_size))
        (dialog as? CommonAlertDialog)?.let { adjustableDialog ->
            if (showsDialog) adjustableDialog.setCustomView(v)
        }
    }
}
