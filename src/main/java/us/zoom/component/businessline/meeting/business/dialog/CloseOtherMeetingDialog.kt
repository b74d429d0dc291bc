/*
 * Handles the single-meeting restriction by asking whether to end the other meeting. Both buttons
 * close the dialog first, then call leaveConf on the conference returned by
 * AppHelper.getMeetingSecondary. They differ only in the string code passed and in the shortcut
 * key call that follows. The confirm button routes to endOtherMeeting and the dismiss button to
 * switchToThisMeeting.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import unnamed.AppHelper
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingControlUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.videomeetings.R

class CloseOtherMeetingDialog(private val pageController: ZmMeetingAlertPageController) : MeetingDialog {

    companion object {
        private const val TAG = "CloseOtherMeetingDialog"

        private fun onSwitchClicked(dialog: CloseOtherMeetingDialog) {
            dialog.switchToThisMeeting()
        }

        private fun onEndClicked(dialog: CloseOtherMeetingDialog) {
            dialog.endOtherMeeting()
        }
    }


    /**
     * Closes the dialog before leaving, passes "1" with the flags true and false, then calls
     * sendShortcutKeyS.
     */
    private fun endOtherMeeting() {
        pageController.dismissDialog(this)
        val confInstInfo = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
        MeetingSdkMgr.INSTANCE.getServiceContainer().meeting.meetingStateAccessor
            .leaveConf(confInstInfo, "1",true,false)
        MeetingControlUtils.INSTANCE.sendShortcutKeyS()
    }

    /**
     * Same sequence as endOtherMeeting but with "20" as the code, and resetShortcutKey in place of
     * sendShortcutKeyS.
     */
    private fun switchToThisMeeting() {
        pageController.dismissDialog(this)
        val confInstInfo = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
        MeetingSdkMgr.INSTANCE.getServiceContainer().meeting.meetingStateAccessor
            .leaveConf(confInstInfo, "20",true,false)
        MeetingControlUtils.INSTANCE.resetShortcutKey()
    }


    @Composable
    override fun composeDialog() {
        // The dismiss button, labelled Cancel, does not only close the dialog: through
        // onSwitchClicked it also leaves the secondary conference.
        ZMAlertDialog(
            variation = AlertDialogVariation.Default,
            text = stringResource(id = R.string.zm_alert_meeting_alert),
            title = stringResource(id = R.string.zm_msg_conffail_single_meeting_restricted_confirm),
            confirmText = stringResource(R.string.zm_btn_end_other_meeting),
            dismissText = stringResource(R.string.zm_btn_cancel),
            onConfirmBtnClicked = { onEndClicked(this) },
            onDismissBtnClicked = { onSwitchClicked(this) }
        )
    }
}
