/*
 * Asks the user whether to start archiving when joining, showing a title and message supplied by
 * the caller. The confirm button passes true and the join-without-archiving button passes false to
 * confirmStartArchive on the SDK's meetingStateAccessor. After that call, the controller removes
 * the dialog.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.videomeetings.R
import unnamed.AppHelper

class UserConfirmStartArchiveDialog(
    private val controller: ZmMeetingAlertPageController,
    private val title: String,
    private val message: String
) : MeetingDialog {

    @Composable
    override fun composeDialog() {
        ZMAlertDialog(
            variation = AlertDialogVariation.Default,
            confirmText = stringResource(R.string.zm_lbl_join_a_meeting_21854),
            dismissText = stringResource(R.string.zm_btn_join_without_archiving_686208),
            onConfirmBtnClicked = { confirmStartArchive(true) },
            onDismissBtnClicked = { confirmStartArchive(false) },
            title = title,
            text = message
        )
    }

    private fun dismiss() = controller.dismissDialog(this)

    /**
     * The SDK receives the answer before dismiss is called. The meeting handle is fetched from
     * AppHelper.getMeetingSecondary at click time.
     */
    private fun confirmStartArchive(archive: Boolean) {
        val meeting = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
        MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingStateAccessor.confirmStartArchive(meeting, archive)
        dismiss()
    }

    companion object {
        private const val TAG = "ConfirmStartArchiveDialog"
    }
}
