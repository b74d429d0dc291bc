/*
 * Shows an alert telling the user the meeting is being archived. Its body is built from string
 * resources, the account owner link and the caller's archivingContent. All texts are computed once
 * through remember and read meeting state via MeetingSdkMgr's info accessor. The confirm button
 * resets a shortcut key and dismisses. The other button leaves the meeting, using a phone-ACR
 * variant when isPhoneAcr is set, and then dismisses. In video-ACR meetings, a non-empty service
 * text replaces the title and an extra disclaimer line is appended.
 */
package us.zoom.component.businessline.meeting.business.dialog

import unnamed.AppHelper
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingControlUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.meeting.MeetingInfoAccessor
import us.zoom.core.helper.LogHelper
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.uinova.compose.RichText
import us.zoom.videomeetings.R

/**
 * Show the reminder dialog for archiving.
 */
internal class ArchiveReminderDisclaimerDialog(
    private val alertPageController: ZmMeetingAlertPageController,
    private val archivingContent: String,
    private val isPhoneAcr: Boolean
) : MeetingDialog {

    val meetingContext: ConfInstInfo = AppHelper.getMeetingComponent(MeetingSdkMgr.INSTANCE)

    val meetingService: MeetingInfoAccessor = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingInfoAccessor

    @Composable
    override fun composeDialog() {
        LogHelper.e(
            tag,
            "isPhoneACR=${isPhoneAcr}, archivingContent=${archivingContent}"
        )
        // isVideoAcr comes first because both the title and the disclaimer depend on it. remember
        // fixes all five values while this dialog stays composed, so meeting changes made while it
        // is shown don't update the text.
        val isVideoAcr = remember { meetingService.isVideoAcr(meetingContext) }
        // This holds a resource id, not text; stringResource below resolves it, picking the
        // webinar or the conference wording.
        val button2Text = remember { getLeaveButtonText() }
        val accountOwner = remember { getAccountOwnerText() }
        val archivingMessage = remember { getArchivingMessage(isVideoAcr) }
        val text2Contents = remember { getDisclaimerMessage(isVideoAcr, accountOwner) }
        ZMAlertDialog(
            variation = AlertDialogVariation.Default,
            confirmText = stringResource(R.string.zm_btn_got_it),
            dismissText = stringResource(button2Text),
            onConfirmBtnClicked = { onStopArchiving() },
            onDismissBtnClicked = { onLeaveOrStop() },
            title = archivingMessage,
            content = {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    RichText(
                        modifier = Modifier.weight(1f),
                        text = text2Contents
                    )
                }
            }
        )
    }

    private fun onLeaveOrStop() {
        endOrLeaveMeeting()
    }

    private fun onStopArchiving() {
        stopArchiving()
    }

    private fun close() {
        alertPageController.dismissDialog(this)
    }

    private fun getAccountOwnerText() : String {
        // A null link falls back to a localized placeholder. An empty string from the service is
        // kept as it is, unlike the message getters below, which also reject empty text.
        return meetingService.getAccountOwnerLink(meetingContext) ?: MeetingSdkMgr.appContext.getString(R.string.zm_archive_account_owner_link_262229)
    }

    private fun getLeaveButtonText() : Int {
        return if (meetingService.isWebinar(meetingContext)) {
            R.string.zm_bo_btn_leave_webinar_68355
        } else {
            R.string.zm_btn_leave_conference
        }
    }

    private fun endOrLeaveMeeting() {
        val meetingSdk = MeetingSdkMgr.INSTANCE.serviceContainer.meeting.meetingStateAccessor
        // The phone-ACR flag chooses a dedicated leave call; either way the dialog closes
        // afterwards.
        if (isPhoneAcr) {
            meetingSdk.leaveMeetingForPhoneAcr(meetingContext)
        } else {
            meetingSdk.leaveMeeting(meetingContext)
        }
        close()
    }

    private fun stopArchiving() {
        MeetingControlUtils.INSTANCE.resetShortcutKey()
        close()
    }

    private fun getArchivingMessage(isVideoAcr: Boolean): String {
        val context = MeetingSdkMgr.appContext
        val defaultReminderMsg = context.getString(R.string.zm_meeting_being_archiving_236360)
        // For meetings that are not video ACR the service text is never queried, and the title is
        // always the default.
        if (!isVideoAcr) {
            return defaultReminderMsg
        }
        // A null or "" result falls back to the default, so the title is never blank from this
        // source.
        return meetingService.getArchivingReminderMessage(meetingContext).takeIf { str ->
            !str.isNullOrEmpty()
        } ?: defaultReminderMsg
    }

    private fun getDisclaimerMessage(isVideoAcr: Boolean, accountOwner: String): String {
        val context = MeetingSdkMgr.appContext
        // Order is disclaimer, owner message (joined with no separator), a blank line, then the
        // archiving message. For example, the parts A, B, C give "AB\n\nC", and "AB\n\nC\nD" when
        // a video-ACR disclaimer D exists.
        val text = StringBuilder().apply {
            append(context.getString(R.string.zm_archive_archive_disclaimer_msg))
            append(context.getString(R.string.zm_archive_account_owner_msg_262229, accountOwner))
            append("\n\n")
            append(context.getString(R.string.zm_msg_meeting_being_archiving_dlg_262229, archivingContent))
            if (isVideoAcr) {
                meetingService.getArchivingDisclaimerMessage(meetingContext).takeIf {str ->
                    !str.isNullOrEmpty()
                }?.apply {
                    // Inside apply, this is the disclaimer string, while append still goes to the
                    // outer StringBuilder.
                    append("\n")
                    append(this)
                }
            }
        }
        return text.toString()
    }

    companion object {
        private const val tag = "ArchiveReminderDisclaimerDialog"
    }
}
