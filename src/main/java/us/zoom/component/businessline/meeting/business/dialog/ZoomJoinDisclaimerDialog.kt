/*
 * Shows a meeting alert built from a recording reminder's title and description, offering two
 * choices: agree to the join disclaimer, or leave the meeting. Each button handler first makes its
 * call through MeetingSdkMgr's meeting state accessor and then asks the controller to dismiss this
 * dialog. The body text is read from Compose state, so changing the description redraws the open
 * dialog.
 */
package us.zoom.component.businessline.meeting.business.dialog

import unnamed.AppHelper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.belrozo.videobox.confapp.ConfAppProtos

import androidx.compose.runtime.mutableStateOf

import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingControlUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.videomeetings.R

class ZoomJoinDisclaimerDialog(
    private val controller: ZmMeetingAlertPageController,
    private val reminderInfo: ConfAppProtos.RecordingReminderInfo,
) : MeetingDialog {

    companion object {
        private const val TAG = "ZoomJoinDisclaimerDialog"
    }

    /**
     * Starts from the reminder's description; because composeDialog reads this state, assigning
     * description triggers recomposition with the new text.
     */
    private val descriptionState: MutableState<String> = mutableStateOf(reminderInfo.description)
    private var description: String
        get() = descriptionState.value
        set(value) {
            descriptionState.value = value
        }

    private fun dismiss() {
        controller.dismissDialog(this)
    }

    /**
     * Reports agreement for the meeting returned by AppHelper.getMeetingSecondary, then closes the
     * dialog.
     */
    private fun agreeAndJoin() {
        MeetingSdkMgr.INSTANCE.serviceContainer
            .meeting
            .meetingStateAccessor
            .agreeJoinDisclaimer(AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE))

        dismiss()
    }

    /**
     * Leaves the conference first, then resets the shortcut key, and only then dismisses, so the
     * dialog stays registered until the SDK call returns.
     */
    private fun leaveMeeting() {
        MeetingSdkMgr.INSTANCE.serviceContainer
            .meeting
            .meetingStateAccessor
            .leaveConf(AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE), "1", true, false)

        MeetingControlUtils.INSTANCE.resetShortcutKey()

        dismiss()
    }

    @Composable
    override fun composeDialog() {
        // The confirm button is wired to agreeAndJoin and the dismiss button to leaveMeeting, so
        // either button ends in a dismiss.
        ZMAlertDialog(
            variation = AlertDialogVariation.Default,
            title = reminderInfo.title,
            text = description,
            confirmText = stringResource(id = R.string.zm_btn_agree_and_join_307959),
            dismissText = stringResource(id = R.string.zm_btn_leave_meeting),
            onConfirmBtnClicked = ::agreeAndJoin,
            onDismissBtnClicked = ::leaveMeeting
        )
    }
}
