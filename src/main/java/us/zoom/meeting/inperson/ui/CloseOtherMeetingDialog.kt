/*
 * Alert asking the user either to end the other meeting or to leave this one. The positive button
 * calls closeOtherMeeting. The negative button and cancelling the dialog both call
 * leaveMeetingCausedByOtherMeeting. Every action goes through ZmPersonalMeetingMgr.getApi() and is
 * skipped when that returns null.
 */
package us.zoom.meeting.inperson.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.uicommon.dialog.CommonAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

internal class CloseOtherMeetingDialog : ZMDialogFragment() {

    companion object {
        fun show(manager: FragmentManager) {
            val bundle = Bundle()
            val fragment = CloseOtherMeetingDialog().apply {
                arguments = bundle
            }
            // The class name is used as the fragment tag.
            fragment.show(manager, CloseOtherMeetingDialog::class.java.name)
        }
    }

    init {
        isCancelable = true
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // With no attached context the alert cannot be built, so the dialog from createEmptyDialog
        // is returned in its place.
        val context = context ?: return createEmptyDialog()
        return CommonAlertDialog.Builder(context)
            .setTitle(R.string.zm_alert_meeting_alert)
            .setMessage(R.string.zm_msg_conffail_single_meeting_restricted_confirm)
            .setPositiveButton(
                R.string.zm_btn_end_other_meeting,
                EndOtherMeetingListener(),
            )
            .setNegativeButton(
                R.string.zm_btn_cancel,
                LeaveMeetingListener(),
            )
            .create()
    }

    /**
     * Cancelling is allowed because isCancelable is true, and it counts as a refusal, so the user
     * leaves this meeting just as with the negative button.
     */
    override fun onCancel(di: DialogInterface) {
        super.onCancel(di)
        ZmPersonalMeetingMgr.getApi()?.leaveMeetingCausedByOtherMeeting()
    }

    class LeaveMeetingListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            ZmPersonalMeetingMgr.getApi()?.leaveMeetingCausedByOtherMeeting()
        }
    }

    class EndOtherMeetingListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            ZmPersonalMeetingMgr.getApi()?.closeOtherMeeting()
        }
    }
}
