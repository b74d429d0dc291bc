/*
 * Shows a disclaimer whose title and rich-text body come from DisclaimerPrivacyParam, and reports
 * the user's answer to the SDK's confirmDisclaimer. Join sends true. Cancel sends false and then
 * resets the shortcut key through MeetingControlUtils. Unlike the unmute, recover and archive
 * dialogs, both handlers here ask the controller to remove the dialog before calling the SDK, so
 * the dialog is already gone when the answer is sent.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import us.zoom.component.businessline.meeting.business.dialog.params.DisclaimerPrivacyParam
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingControlUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.uinova.compose.RichText
import us.zoom.videomeetings.R
import unnamed.AppHelper

/**
 * Shows the title and rich-text description supplied in DisclaimerPrivacyParam. Both the join
 * and cancel buttons send an answer to the SDK.
 */
class UserConfirmTosPrivacyDisclaimerDialog(
    private val controller: ZmMeetingAlertPageController,
    private val privacyParam: DisclaimerPrivacyParam,
) : MeetingDialog {
    @Composable
    override fun composeDialog() {
        ZMAlertDialog(
            variation = AlertDialogVariation.Default,
            title = privacyParam.title,
            dismissText = stringResource(R.string.zm_btn_cancel),
            confirmText = stringResource(R.string.zm_lbl_join_a_meeting_21854),
            onDismissBtnClicked = { leaveMeeting() },
            onConfirmBtnClicked = { agreeAndJoin() },
            content = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ){
                    // fillMaxWidth(1f) makes the rich text span the dialog's full content width.
                    RichText(
                        text = privacyParam.description,
                        modifier = Modifier.fillMaxWidth(1f)
                    )
                }
            }
        )
    }

    private fun dismiss() {
        controller.dismissDialog(this)
    }

    /**
     * The order here is dismiss, then the meeting lookup, then confirmDisclaimer with true. No
     * shortcut key reset happens on this path, unlike leaveMeeting.
     */
    private fun agreeAndJoin() {
        dismiss()
        val meeting = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
        MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingStateAccessor.confirmDisclaimer(meeting, true)
    }

    /**
     * Cancel declines the disclaimer with false for the secondary meeting, closes the dialog and
     * resets the shortcut key, as UnsupportMeetingDialog does.
     */
    private fun leaveMeeting() {
        dismiss()
        val meeting = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
        MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingStateAccessor.confirmDisclaimer(meeting, false)
        // The reset runs last, after the decline has already been passed to the SDK.
        MeetingControlUtils.INSTANCE.resetShortcutKey()
    }

    companion object {
        private const val TAG = "ZoomJoinDisclaimerDialog"
    }
}
