/*
 * Shows the voicemail transcription settings from SettingVoicemailTranscriptionFragment inside a
 * dialog. Results from the settings screen go out through FragmentResultHelper, using the request
 * key and code that showDialog stored in the arguments.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class SettingVoicemailTranscriptionDialogFragment : SettingVoicemailTranscriptionFragment() {
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogUtils.createDialog(requireContext(), 0.7f)
    }
    
    /**
     * Adds bottom padding to the view, then embeds it as the dialog's custom view, but only when
     * the dialog is a CommonAlertDialog shown as a dialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.zm_padding_small_size))
        
        val dialog = getDialog()
        if (dialog is CommonAlertDialog && getShowsDialog()) {
            dialog.setCustomView(view)
        }
    }
    
    /**
     * A null result sends nothing; any other bundle goes out through FragmentResultHelper with
     * this fragment as the source.
     */
    override fun setTabletFragmentResult(result: Bundle?) {
        if (result == null) return
        
        FragmentResultHelper.sendResult(this, result)
    }
    
    companion object {
        private val TAG = "SettingVoicemailTranscriptionDialogFragment"
        
        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager?, requestCode: Int, requestKey: String) {
            // Returns without creating anything when shouldShow rejects the manager and tag.
            if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                return
            }
            
            val dialogFragment = SettingVoicemailTranscriptionDialogFragment()
            val args = Bundle()
            // Stores requestKey and requestCode in the arguments before showNow, so they are
            // already in place when setTabletFragmentResult later sends a result.
            FragmentResultHelper.putResultArgs(args, requestKey, requestCode)
            dialogFragment.setArguments(args)
            dialogFragment.showNow(fragmentManager!!, TAG)
        }
    }
}
