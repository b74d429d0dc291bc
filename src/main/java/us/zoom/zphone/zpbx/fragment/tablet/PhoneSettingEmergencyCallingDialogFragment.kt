/*
 * Shows the emergency calling settings screen from PhoneSettingEmergencyCallingFragment as a
 * dialog, adding bottom padding and placing the view into the dialog as its custom content.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

/**
 * Tablet dialog fragment for setting emergency calling
 */
class PhoneSettingEmergencyCallingDialogFragment : PhoneSettingEmergencyCallingFragment() {
    
    /**
     * The dialog comes from DialogUtils with 0.7f as its size factor instead of the default
     * fragment dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogUtils.createDialog(requireContext(), 0.7f)
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size))
        
        val dialog = getDialog()
        // The view is only embedded when the dialog is a CommonAlertDialog and the fragment is
        // actually showing as a dialog.
        if (dialog is CommonAlertDialog && getShowsDialog()) {
            dialog.setCustomView(view)
        }
    }
    
    companion object {
        private val TAG = "PhoneSettingEmergencyCallingDialogFragment"

        /**
         * Shows the emergency calling dialog
         */
        @JvmStatic
        fun showDialog(manager: FragmentManager?) {
            val fragmentManager = manager
            // shouldShow is checked before showing; showNow adds the fragment right away under TAG
            // instead of queueing the transaction.
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                PhoneSettingEmergencyCallingDialogFragment()
                    .showNow(fragmentManager!!, TAG)
            }
        }
    }
}
