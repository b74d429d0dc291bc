/*
 * Asks the user to confirm joining a meeting that carries a privacy disclaimer, offering join or
 * leave. The title and message come from DisclaimerPrivacyParam when they are non-empty; otherwise
 * webinar or meeting default strings are used, chosen by webinar mode, which also picks the leave
 * label. Join reports agreement and closes. Leave reports refusal, resets shortcut key state and
 * closes. A report reaches meetingStateAccessor only for the MMR guest-join and connector
 * guest-join types, and closing always goes through the alert page controller.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import unnamed.AppHelper
import us.zoom.component.businessline.meeting.business.dialog.params.DisclaimerPrivacyParam
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.ConfTypeUtils
import us.zoom.component.businessline.meeting.utils.MeetingControlUtils
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.videomeetings.R

class JoinConfirmPrivateMeetingDisclaimerDialog(
    private val alertPageController: ZmMeetingAlertPageController,
    private val privacyParam: DisclaimerPrivacyParam
) : MeetingDialog {

    companion object {
        private const val TAG = "JoinConfirmPrivateMeetingDisclaimerDialog"
    }

    @Composable
    override fun composeDialog() {
        // The isWebinarMode() result selects the webinar title, message and leave button. It
        // is read once per dialog instance.
        val isWebinar by remember { mutableStateOf(ConfTypeUtils.INSTANCE.isWebinarMode()) }

        // The title and the text fall back independently. Example: a non-empty title with an empty
        // description in webinar mode shows the custom title above the default webinar message. A
        // non-empty field is shown verbatim whatever the mode.
        ZMAlertDialog(
            title = if (privacyParam.title.isNotEmpty()) {
                privacyParam.title
            } else {
                if (isWebinar) {
                    stringResource(id = R.string.zm_internal_meeting_allow_join_in_join_webinar_fail_title_675518)
                } else {
                    stringResource(id = R.string.zm_internal_meeting_allow_join_in_join_meeting_fail_title_675518)
                }
            },
            text = if (privacyParam.description.isNotEmpty()) {
                privacyParam.description
            } else {
                if (isWebinar) {
                    stringResource(id = R.string.zm_internal_meeting_allow_join_in_join_webinar_fail_msg_675518)
                } else {
                    stringResource(id = R.string.zm_internal_meeting_allow_join_in_join_meeting_fail_msg_675518)
                }
            },
            variation = AlertDialogVariation.Default,
            confirmText = stringResource(id = R.string.zm_btn_join),
            onConfirmBtnClicked = { acceptDisclaimer() },
            dismissText = stringResource(
                id = if (isWebinar) {
                    R.string.zm_btn_leave_webinar_150183
                } else {
                    R.string.zm_btn_leave_conference
                }
            ),
            onDismissBtnClicked = { onDecline() }
        )
    }

    private fun dismiss() {
        alertPageController.dismissDialog(this)
    }

    private fun acceptDisclaimer() {
        confirmGuestJoin(true)
        dismiss()
    }

    /**
     * Only the two guest-join types send a confirmation; any other type reports nothing.
     */
    private fun confirmGuestJoin(agree: Boolean) {
        val sdkMgr = MeetingSdkMgr.INSTANCE
        // The meeting handle is looked up on every call rather than stored on the dialog.
        val meeting = AppHelper.getMeetingSecondary(MeetingSdkMgr.INSTANCE)
        val protocolMgr = sdkMgr.serviceContainer.meeting.meetingStateAccessor
        // For any other disclaimer type the when does nothing, so the buttons only close the
        // dialog, plus the shortcut reset on decline.
        when (privacyParam.type) {
            DisclaimerPrivacyParam.DisclaimerType.INTERNAL_MMR_MODE_GUEST_JOIN -> {
                protocolMgr.confirmMmrGuestJoin(meeting, agree)
            }

            DisclaimerPrivacyParam.DisclaimerType.MEETING_CONNECTOR_GUEST_JOIN -> {
                protocolMgr.confirmConnectorGuestJoin(meeting, agree)
            }

            else -> {

            }
        }
    }

    /**
     * Declining reports a refusal for the two guest-join types, resets shortcut key state and
     * closes.
     */
    private fun onDecline() {
        confirmGuestJoin(false)
        MeetingControlUtils.INSTANCE.resetShortcutKey()
        dismiss()
    }
}
