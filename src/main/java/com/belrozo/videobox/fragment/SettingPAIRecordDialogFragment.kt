/*
 * Presents the PAI record settings screen as a dialog by extending SettingPAIRecordFragment. Both
 * show helpers store a result key and a request code in the arguments through
 * FragmentResultHelper, then either swap the fragment into an existing container dialog fragment
 * or open a new container. When the fragment is shown as a dialog, its view becomes the dialog's
 * custom view, and each layout pass calls adjustDialogSize.
 */
package com.belrozo.videobox.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.VideoBoxApplication
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.libtools.utils.ErrorReporter
import us.zoom.uicommon.fragment.FragmentResultHelper
import us.zoom.uicommon.fragment.ZmContainerDialogFragment
import us.zoom.uicommon.utils.DialogUtils
import us.zoom.videomeetings.R

class SettingPAIRecordDialogFragment : SettingPAIRecordFragment() {
    
    companion object {
        
        private const val TAG = "SettingPAIRecordDialogFragment"
        
        
        /**
         * Packs the key and code into a fresh Bundle and has ZmContainerDialogFragment open this
         * class by name in a new container.
         */
        @JvmStatic
        fun show(manager: FragmentManager?, requestKey: String, requestCode: Int) {
            val args = Bundle()
            
            FragmentResultHelper.putResultArgs(
                args,
                requestKey,
                requestCode
            )
            
            ZmContainerDialogFragment.showInContainer(
                manager,
                SettingPAIRecordDialogFragment::class.java.getName(),
                args,
                false
            )
        }
        
        /**
         * A ZmContainerDialogFragment caller gets its content replaced in place; a null caller
         * returns silently; any other fragment is routed to the manager overload through its child
         * fragment manager, with exceptions reported wrapped in RuntimeException and not rethrown.
         */
        @JvmStatic
        fun show(
            pt_fragment: Fragment?,
            resultKey: String,
            requestCode: Int
        ) {
            if (pt_fragment is ZmContainerDialogFragment) {
                val fragment = SettingPAIRecordDialogFragment()
                val args = Bundle()
                
                FragmentResultHelper.putResultArgs(
                    args,
                    resultKey,
                    requestCode
                )
                
                fragment.setArguments(args)
                
                pt_fragment.replaceFragment(fragment)
            } else {
                if (pt_fragment == null) {
                    return
                }
                try {
                    show(pt_fragment.getChildFragmentManager(), resultKey, requestCode)
                } catch (e: Exception) {
                    ErrorReporter.reportThrowable(java.lang.RuntimeException(e))
                }
            }
        }
        
        /**
         * Adapts the nine-argument layout-change callback to a single adjustDialogSize call; all
         * coordinates are ignored, so it runs on every layout pass, even when the bounds are
         * unchanged.
         */
        private fun onDialogLayoutChanged(
            pt_this: SettingPAIRecordDialogFragment,

            dialog: Dialog,
            v: View?,

            left: Int,
            top: Int,
            right: Int,
            bottom: Int,

            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            pt_this.adjustDialogSize(dialog)
        }
        
        
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The default dialog is replaced by one built by DialogUtils.createDialog.
        return DialogUtils.createDialog(requireContext(), 0.7f)
    }
    
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        
        
        run {
            // Clears the left, top and right padding set by the layout and sets the bottom padding
            // to zm_padding_small_size, resolved through the application's resources rather than
            // this fragment's context.
            view.setPadding(
                0,
                0,
                0,
                VideoBoxApplication.getNonNullInstance().resources
                    .getDimensionPixelSize(R.dimen.zm_padding_small_size)
            )
        }

        val dialog = dialog
        // The size is adjusted only when shown as an CommonAlertDialog. When embedded in a
        // container, nothing is bound or resized.
        if (dialog is CommonAlertDialog && showsDialog) {
            val adjustDialog = dialog as CommonAlertDialog
            // The view is made the dialog's content before the resize listener is attached.
            adjustDialog.setCustomView(view)

            // Re-adjust the dialog size whenever the content layout changes
            view.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                onDialogLayoutChanged(
                    this,
                    adjustDialog,
                    v,
                    left,
                    top,
                    right,
                    bottom,
                    oldLeft,
                    oldTop,
                    oldRight,
                    oldBottom
                )
            }
        }
    }

}
