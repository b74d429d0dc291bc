/*
 * Confirmation dialog shown while clinical notes are running, asking whether to stop them. The
 * stop button asks the main service to leave the sessions of all hybrid businesses and then
 * notifies onButtonClickListener. The continue button only logs and notifies the listener. Both
 * buttons come from CommonAlertDialog, and the dialog is built fresh in onCreateDialog from the
 * hosting activity.
 */
package us.zoom.clinical.notes.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import unnamed.AppHelper
import us.zoom.core.helper.LogHelper
import us.zoom.module.api.IMainService
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.uicommon.interfaces.OnDialogButtonClickListener
import us.zoom.videomeetings.R

internal class StopCNoteConfirmDialog : ZMDialogFragment() {

    init {
        // Fragment-level flag set at construction, before onCreateDialog runs.
        isCancelable = false
    }

    companion object {
        private const val TAG = "StopCNoteConfirmDialog"
    }

    /** Told which button closed the dialog: stop (the sessions were left) or continue. */
    var onButtonClickListener: OnDialogButtonClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // requireActivity throws if the fragment is not attached, so the dialog can only be built
        // while hosted.
        val context = requireActivity()
        LogHelper.e(TAG, "onCreateDialog")
        return CommonAlertDialog.Builder(context)
            .setCancelable(true)
            .setCanceledOnTouchOutside(false)
            .setTitle(R.string.zm_clinical_notes_running_dialog_title_771655)
            .setMessage(R.string.zm_clinical_notes_running_dialog_message_771655)
            .setPositiveButton(
                R.string.zm_clinical_notes_running_dialog_stop_771655,
                DialogInterface.OnClickListener { _, _ ->
                    val mainSevice = AppHelper.getBridgeInstance(
                        TAG, "onClickPositiveButton", arrayOf<Any>(), IMainService::class.java
                    ) as IMainService?
                    mainSevice?.leaveSessionsOfAllHybridBusinesses()
                    // Called after the leave request, so the listener's handler runs once sessions
                    // have been asked to end.
                    onButtonClickListener?.onPositiveClick()
                }
            )
            .setNegativeButton(
                R.string.zm_clinical_notes_running_dialog_continue_771655,
                DialogInterface.OnClickListener { _, _ ->
                    LogHelper.e(TAG, "onClickNegativeButton")
                    onButtonClickListener?.onNegativeClick()
                }
            )
            .create()
    }
}
