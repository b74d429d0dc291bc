/*
 * Asks the user whether the host named in hostName may unmute them, using a two-button
 * ZMAlertDialog. Either button reports the answer to the SDK's meetingStateAccessor for the
 * meeting returned by AppHelper.getMeetingSecondary, then asks the controller to remove this
 * dialog.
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

class UnMuteAudioPrivacyWhenJoinMeetingDialog(
    private val controller: ZmMeetingAlertPageController,
    private val hostName: String
) : MeetingDialog {

    @Composable
    override fun composeDialog() {
        // No title is passed, so the message with hostName filled into the resource's format
        // argument is the only text besides the two buttons.
        ZMAlertDialog(
            variation = AlertDialogVariation.Default,
            confirmText = stringResource(R.string.zm_allow_host_unmute_btn_169817),
            dismissText = stringResource(R.string.zm_not_allow_host_unmute_btn_169817),
            onConfirmBtnClicked = { allowHostUnmute() },
            onDismissBtnClicked = { rejectHostUnmute() },
            text = stringResource(R.string.zm_meeting_moderated_unmute_allow_host_cohost_unmute_you_msg_816866, hostName)
        )
    }

    private fun dismiss() = controller.dismissDialog(this)

    /**
     * The SDK call runs before dismiss, and the meeting is looked up on each click rather than
     * stored when the dialog is built.
     */
    private fun allowHostUnmute() {
        val meeting = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
        MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingStateAccessor.allowHostUnmute(meeting)
        dismiss()
    }

    /**
     * Mirrors allowHostUnmute with denyHostUnmute, so pressing the dismiss button sends a refusal
     * to the SDK instead of only closing the dialog.
     */
    private fun rejectHostUnmute() {
        val meeting = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
        MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingStateAccessor.denyHostUnmute(meeting)
        dismiss()
    }

    companion object {
        private const val TAG = "UnMuteAudioPrivacyWhenJoinMeetingDialog"
    }
}
