package us.zoom.zphone.zpbx.ui.voicemail.prioritization

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R

/** The voicemail topics page shown as a dialog on tablets. */
public class PBXVoicemailPrioritizationManageDialogFragment : PBXVoicemailPrioritizationManageFragment() {
    public companion object {
        private const val TAG = "PBXVoicemailPrioritizationManageDialogFragment"

        @JvmStatic
        public fun show(manager: FragmentManager) {
            // Does nothing when a dialog with this tag is already shown.
            if (!ZMDialogFragment.shouldShow(manager, TAG, null)) {
                return
            }
            PBXVoicemailPrioritizationManageDialogFragment().showNow(manager, TAG)
        }
    }

    public override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogUtils.createDialog(requireContext(), 0.7f)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size))
        val dialog: Dialog? = getDialog()
        if (dialog !is CommonAlertDialog || !getShowsDialog()) {
            return
        }
        dialog.setCustomView(view)
    }
}
