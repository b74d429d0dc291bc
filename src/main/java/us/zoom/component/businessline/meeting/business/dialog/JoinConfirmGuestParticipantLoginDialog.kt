/*
 * Offers a choice before joining: join as guest, cancel, or follow a sign-in link embedded in the
 * body text. The guest and cancel buttons each do their action and then dismiss through the alert
 * page controller. The link only opens sign-in for the current conference and leaves the dialog on
 * screen.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingControlUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.uinova.compose.RichText
import us.zoom.videomeetings.R

class JoinConfirmGuestParticipantLoginDialog(
    private val alertPageController: ZmMeetingAlertPageController
) : MeetingDialog {
    companion object {
        private const val TAG = "JoinConfirmGuestParticipantLoginDialog"
    }


    @Composable
    override fun composeDialog() {
        val contentComposable: @Composable () -> Unit = {
            Column(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(top = 10.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The tip string is formatted with a fixed URL. Any link click in this rich text
                // calls onSignInLinkClicked, whichever URL was tapped.
                RichText(
                    text = stringResource(R.string.zm_alert_join_tip_819649, "https://www.vendor.example/"),
                    onClickUrl = { onSignInLinkClicked() }
                )
            }
        }
        ZMAlertDialog(
            variation = AlertDialogVariation.Default,
            confirmText = stringResource(id = R.string.zm_btn_join_as_guest_87408),
            dismissText = stringResource(id = R.string.zm_btn_cancel),
            title = stringResource(id = R.string.zm_alert_join_the_meeting_title_87408),
            content = contentComposable,
            onConfirmBtnClicked = { onJoinAsGuestClicked() },
            onDismissBtnClicked = { onCancelClicked() }
        )
    }


    /**
     * Resets the shortcut key before closing; no meeting call is made.
     */
    private fun onCancelClicked() {
        MeetingControlUtils.INSTANCE.resetShortcutKey()
        dismissDialog()
    }

    private fun dismissDialog() {
        alertPageController.dismissDialog(this)
    }

    /**
     * Hands the current conference to joinAsGuest, then closes the dialog.
     */
    private fun onJoinAsGuestClicked() {
        val currentConfInstInfo = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.curConfInstInfo
        MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingStateAccessor.joinAsGuest(currentConfInstInfo)
        dismissDialog()
    }

    /**
     * Unlike the button handlers, this does not dismiss, so the dialog stays shown while sign-in
     * opens for the current conference.
     */
    private fun onSignInLinkClicked() {
        val currentConfInstInfo = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.curConfInstInfo
        MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingStateAccessor.openSignIn(currentConfInstInfo)
    }
}
