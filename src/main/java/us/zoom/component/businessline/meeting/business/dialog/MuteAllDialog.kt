/*
 * Asks for confirmation before muting all participants. Confirm sends a bar-level action with
 * params.confInstInfo and a fixed action code to the participant-list UI, then dismisses through
 * the controller. Cancel only dismisses, and both buttons are logged.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.business.dialog.params.MuteAllParam
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.videomeetings.R

class MuteAllDialog(
    private val controller: ZmMeetingAlertPageController,
    private val params: MuteAllParam,
) : MeetingDialog {

    companion object {
        private const val TAG = "MuteAllDialog"
    }

    private fun onConfirm() {
        LogHelper.i(TAG, "onConfirm called")
        // Acts on the bar rather than on a user, so it takes the conference info instead of a node
        // key. It passes action code 4 and null as the third argument.
        MeetingSdkMgr.INSTANCE.serviceContainer.universalUi.getPlistUi().confirmActionOnBar(
            params.confInstInfo,
            4,
            null
        )
        // Dismissed after the action call, so the request is sent first.
        controller.dismissDialog(dialog = this)
    }

    private fun onDismiss() {
        LogHelper.i(TAG, "onDismiss called")
        controller.dismissDialog(dialog = this)
    }

    @Composable
    override fun composeDialog() {
        // The same mute-all string serves as both the title and the confirm label.
        ZMAlertDialog(
            variation = AlertDialogVariation.Default,
            title = stringResource(R.string.zm_btn_mute_all),
            text = stringResource(R.string.zm_msg_mute_all_confirm_150992),
            confirmText = stringResource(R.string.zm_btn_mute_all),
            dismissText = stringResource(R.string.zm_btn_cancel),
            onConfirmBtnClicked = { onConfirm() },
            onDismissBtnClicked = { onDismiss() }
        )
    }
}
