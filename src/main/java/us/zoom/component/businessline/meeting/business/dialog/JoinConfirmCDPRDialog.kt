/*
 * Shows a confirm dialog before joining. Agreeing asks the meeting state accessor to join the
 * current conference, and cancelling resets the shortcut key. Both buttons then close the dialog
 * through the alert page controller.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingControlUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.videomeetings.R

class JoinConfirmCDPRDialog(
    private val alertPageController: ZmMeetingAlertPageController
) : MeetingDialog {
    companion object {
        private const val TAG = "JoinConfirmCDPRDialog"
    }


    @Composable
    override fun composeDialog() {
        ZMAlertDialog(
            variation = AlertDialogVariation.Default,
            confirmText = stringResource(id = R.string.zm_btn_agree_132493),
            dismissText = stringResource(id = R.string.zm_btn_cancel),
            text = stringResource(id = R.string.zm_alert_china_meeting_privacy_title_132493),
            onConfirmBtnClicked = { onJoinClicked() },
            onDismissBtnClicked = { onCancelClicked() }
        )
    }


    /**
     * Cancelling only resets the shortcut key and makes no meeting call before dismissing.
     */
    private fun onCancelClicked() {
        MeetingControlUtils.INSTANCE.resetShortcutKey()
        dismissDialog()
    }

    private fun onJoinClicked() {
        val currentConfInstInfo = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.curConfInstInfo
        // Joins the current conference with the fixed arguments null, true, false, false. Nothing
        // checks a result from this call before the dialog is dismissed.
        MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingStateAccessor
            .joinMeeting(currentConfInstInfo, null, true, false, false)
        dismissDialog()
    }

    private fun dismissDialog() {
        alertPageController.dismissDialog(this)
    }
}
