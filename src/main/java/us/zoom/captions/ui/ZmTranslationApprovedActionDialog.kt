/*
 * Tells the user that the captions-and-translation request was approved and offers to start. show
 * adds it only when shouldShow allows its TAG, committing immediately with showNow. Start goes
 * through the host activity's fragment manager to open the translation settings screen. Not now
 * runs an empty handler.
 */
package us.zoom.captions.ui

import android.content.DialogInterface
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

/**
 * Dialog shown when caption and translation request is approved
 */
class ZmTranslationApprovedActionDialog : ZMDialogFragment() {

    companion object {
        const val TAG = "ZmTranslationApprovedActionDialog"

        /**
         * Bridges the button lambda to the private instance method, passing the dialog itself so
         * the companion can reach it.
         */
        private fun onStartClick(
            dialog: ZmTranslationApprovedActionDialog,
            dialogInterface: DialogInterface,
            which: Int
        ) {
            dialog.openTranslationSettings()
        }

        @JvmStatic
        fun show(manager: FragmentManager) {
            // Gated on this dialog's TAG.
            if (ZMDialogFragment.shouldShow(manager, TAG, null)) {
                ZmTranslationApprovedActionDialog().showNow(manager, TAG)
            }
        }

        private fun onNotNowAction(dialogInterface: DialogInterface, which: Int) {
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = getContext()
        // Returns an empty dialog when the fragment has no context.
        if (context == null) {
            return createEmptyDialog()
        }

        val builder = CommonAlertDialog.Builder(context)
            .setTitle(R.string.zm_dlg_request_cation_and_translation_approved_title_561470)
            .setMessage(R.string.zm_dlg_request_cation_and_translation_approved_msg_561470)
            .setPositiveButton(R.string.zm_dlg_request_cation_and_translation_approved_start_btn_561470) { di, which ->
                onStartClick(this@ZmTranslationApprovedActionDialog, di, which)
            }
            .setNegativeButton(R.string.zm_btn_not_now_87408) { di, which ->
                onNotNowAction(di, which)
            }
            .setVerticalButtons(true)

        return builder.create()
    }

    /**
     * Does nothing if the fragment is detached, because activity is then null.
     */
    private fun openTranslationSettings() {
        activity?.supportFragmentManager?.let { fm ->
            ZmTranslationSettingsFragment.show(fm)
        }
    }
}
