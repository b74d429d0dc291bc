/*
 * Shows the add-prioritization screen inside a dialog. show does nothing when
 * ZMDialogFragment.shouldShow rejects the TAG. Otherwise it commits at once with showNow.
 * onViewCreated adds small bottom padding to the inherited view. When the fragment is displayed as
 * a CommonAlertDialog, that view becomes the dialog's custom view.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R

public class PBXVoicemailPrioritizationAddDialogFragment : PBXVoicemailPrioritizationAddFragment() {
    public companion object {
        private const val TAG = "PBXVoicemailPrioritizationAddDialogFragment"

        @JvmStatic
        public fun show(manager: FragmentManager) {
            if (!ZMDialogFragment.shouldShow(manager, TAG, null)) {
                return
            }
            // showNow commits the transaction synchronously instead of queuing it.
            PBXVoicemailPrioritizationAddDialogFragment().showNow(manager, TAG)
        }
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogUtils.createDialog(requireContext(), 0.7f)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size))
        var dialog: Dialog? = getDialog()
        // Leaves the view where it is when the fragment is not shown as a dialog or the dialog is
        // some other type.
        if (dialog !is CommonAlertDialog || !getShowsDialog()) {
            return
        }
        (dialog as CommonAlertDialog).setCustomView(view)
    }
}
