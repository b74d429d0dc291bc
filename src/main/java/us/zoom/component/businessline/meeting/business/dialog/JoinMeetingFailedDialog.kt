/*
 * Shows a one-button alert saying why joining a meeting failed. composeDialog builds the body from
 * message(), which picks a localized text by params.errorCode, then adds a blank line and a line
 * with params.meetingId. Pressing OK runs onConfirm, which asks the controller to remove this
 * dialog and then resets the shortcut key.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.business.dialog.params.JoinMeetingFailedParam
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.businessline.meeting.utils.MeetingControlUtils
import us.zoom.core.helper.LogHelper
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.videomeetings.R

/**
 * The controller is used only to dismiss this instance. The params supply the error code, the
 * network error code and the meeting id, and all three are read during composition.
 */
class JoinMeetingFailedDialog(
    private val controller: ZmMeetingAlertPageController,
    private val params: JoinMeetingFailedParam,
) : MeetingDialog {
    companion object {
        private const val TAG = "JoinMeetingFailedDialog"
    }

    /**
     * This is composable because stringResource needs the composition's resources, so call it only
     * from composeDialog. Code 9 and any code not listed share one resource formatted with
     * errorCode; for example, errorCode 99 gives that text with 99 filled in.
     */
    @Composable
    private fun message(): String {
        return when (params.errorCode) {
            9L -> stringResource(id = R.string.zm_msg_conffail_unknownerror_confirm, params.errorCode)

            // Only this branch formats with networkErrorCode instead of errorCode. For example,
            // errorCode 1 with networkErrorCode 5 puts 5 into the text.
            1L -> stringResource(id = R.string.zm_msg_conffail_neterror_confirm, params.networkErrorCode)

            3L -> stringResource(id = R.string.zm_msg_conffail_retry_confirm)

            11L -> stringResource(id = R.string.zm_msg_conffail_no_mmr_confirm)

            6L -> stringResource(id = R.string.zm_msg_conffail_callover_confirm)

            8L -> stringResource(id = R.string.zm_msg_conffail_callnotthere_confirm_167974)

            10L -> stringResource(id = R.string.zm_msg_conffail_needupdate_confirm)

            12L -> stringResource(id = R.string.zm_msg_conffail_locked_confirm)

            13L -> stringResource(id = R.string.zm_msg_conffail_single_meeting_restricted_confirm)
            14L -> stringResource(id = R.string.zm_msg_conffail_single_meeting_restricted_jbh_confirm)
            19L -> stringResource(id = R.string.zm_msg_conffail_webinar_register_full)

            20L -> stringResource(id = R.string.zm_msg_conffail_webinar_register_with_host_email)

            21L -> stringResource(id = R.string.zm_msg_conffail_webinar_register_with_panelist_email)

            22L -> stringResource(id = R.string.zm_msg_conffail_webinar_register_denied_241555)

            23L -> stringResource(id = R.string.zm_msg_conffail_webinar_register_enforce_login)

            27L -> stringResource(id = R.string.zm_msg_conffail_meeting_name_unvalid)

            28L -> stringResource(id = R.string.zm_msg_conffail_join_webinar_withsameemail)

            61L -> stringResource(id = R.string.zm_msg_conffail_cannot_rejoin_by_removed_44379)

            67L -> {
                stringResource(id = R.string.zm_unable_to_join_meeting_msg_multiple_devices_155685)
            }

            66L -> {
                stringResource(id = R.string.zm_unable_to_join_meeting_msg_93170)
            }

            else -> stringResource(id = R.string.zm_msg_conffail_unknownerror_confirm, params.errorCode)
        }
    }

    /**
     * OK is the only button, so confirming always dismisses first and then resets the shortcut
     * key.
     */
    private fun onConfirm() {
        LogHelper.log(TAG, "onConfirm called")
        dismiss()
        MeetingControlUtils.INSTANCE.resetShortcutKey()
    }

    @Composable
    override fun composeDialog() {
        val message = message()
        val meetingInfo = stringResource(
            id = R.string.zm_msg_confirm_join_message_90859,
            params.meetingId
        )
        // Only a confirm button and onConfirm are wired here. The body joins the error text and
        // the meeting line with a blank line between them.
        ZMAlertDialog(
            variation = AlertDialogVariation.Default,
            confirmText = stringResource(id = R.string.zm_btn_ok),
            title = stringResource(id = R.string.zm_cmc_deeplink_title_552125),
            text = message + "\n\n" + meetingInfo,
            onConfirmBtnClicked = ::onConfirm,
        )
    }

    private fun dismiss() {
        controller.dismissDialog(this)
    }
}
