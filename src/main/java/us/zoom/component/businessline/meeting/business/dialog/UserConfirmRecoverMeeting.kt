/*
 * Asks the user whether to recover a meeting, showing a title and message supplied by the caller.
 * Both buttons go through confirmRecover. It passes the choice as a Boolean to the SDK for the
 * meeting from AppHelper.getMeetingSecondary and then has the controller close the dialog.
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

class UserConfirmRecoverMeeting(
    private val controller: ZmMeetingAlertPageController,
    private val title: String,
    private val message: String
) : MeetingDialog {

    @Composable
    override fun composeDialog() {
        ZMAlertDialog(
            variation = AlertDialogVariation.Default,
            confirmText = stringResource(R.string.zm_meeting_user_confirm_to_recover_915784),
            dismissText = stringResource(R.string.zm_btn_cancel_160917),
            onConfirmBtnClicked = { confirmRecover(true) },
            onDismissBtnClicked = { confirmRecover(false) },
            title = title,
            text = message
        )
    }

    private fun dismiss() = controller.dismissDialog(this)

    /**
     * The recover flag goes straight to confirmRecoverMeeting. dismiss runs only after that call
     * returns, so an exception thrown by the call would skip it.
     */
    private fun confirmRecover(recover: Boolean) {
        val meeting = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
        MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingStateAccessor.confirmRecoverMeeting(meeting, recover)
        dismiss()
    }

    companion object {
        private const val TAG = "ConfirmRecoverMeeting"
    }
}
