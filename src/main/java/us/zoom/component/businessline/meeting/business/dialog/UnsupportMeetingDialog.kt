/*
 * Tells the user the meeting is not supported, with a single OK button. Pressing OK removes the
 * dialog through the controller and then resets the shortcut key through MeetingControlUtils.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingControlUtils
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.videomeetings.R

class UnsupportMeetingDialog(
    private val controller: ZmMeetingAlertPageController
) : MeetingDialog {
    @Composable
    override fun composeDialog() {
        // No dismissText or onDismissBtnClicked is given, so OK is the only button, and it is
        // wired to dismiss().
        ZMAlertDialog(
            variation = AlertDialogVariation.Default,
            title = stringResource(R.string.zm_alert_unsupport_meeting_title_819649),
            text = stringResource(R.string.zm_alert_unsupport_meeting_content_819649),
            confirmText = stringResource(R.string.zm_btn_ok),
            onConfirmBtnClicked = { dismiss() }
        )
    }

    /**
     * The dialog is removed first and the shortcut key is reset after that. Nothing is sent to the
     * SDK from this dialog.
     */
    private fun dismiss() {
        controller.dismissDialog(this)
        MeetingControlUtils.INSTANCE.resetShortcutKey()
    }

    companion object {
        private const val TAG = "UnsupportMeetingDialog"
    }
}
