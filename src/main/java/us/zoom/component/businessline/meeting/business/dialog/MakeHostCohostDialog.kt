/*
 * Confirms making a participant host or co-host. A single flag, params.isMakeHostEnabled, picks
 * every text and the action code, so the wording and the request always describe the same action.
 * Confirm sends the action for params.nodeKey through the participant-list UI and then dismisses
 * through the controller. Cancel only dismisses, and both buttons are logged.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.business.dialog.params.MakeHostCohostParam
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.videomeetings.R

class MakeHostCohostDialog(
    private val controller: ZmMeetingAlertPageController,
    private val params: MakeHostCohostParam,
) : MeetingDialog {

    companion object {
        private const val TAG = "MakeHostCohostDialog"
    }

    private fun onConfirm() {
        LogHelper.i(TAG, "onConfirm called")
        // Sends action code 22 when isMakeHostEnabled is true and 23 otherwise, with null as the
        // third argument.
        MeetingSdkMgr.INSTANCE.serviceContainer.universalUi.getPlistUi().confirmActionOnUser(
            params.nodeKey,
            if (params.isMakeHostEnabled) 22 else 23,
            null
        )
        // Dismissing after the call means the request is sent before the dialog leaves the
        // controller.
        controller.dismissDialog(dialog = this)
    }

    private fun onDismiss() {
        LogHelper.i(TAG, "onDismiss called")
        controller.dismissDialog(dialog = this)
    }

    @Composable
    override fun composeDialog() {
        val titleText = if (params.isMakeHostEnabled) {
            stringResource(R.string.zm_dlg_title_change_host_819649)
        } else {
            stringResource(R.string.zm_dlg_title_make_cohost_819649)
        }
        // params.nameText fills the message in both variants, so the target's name shows whichever
        // action is chosen.
        val messageText = if (params.isMakeHostEnabled) {
            stringResource(R.string.zm_dlg_msg_change_host_819649, params.nameText)
        } else {
            stringResource(R.string.zm_dlg_msg_make_cohost_819649, params.nameText)
        }
        val confirmText = if (params.isMakeHostEnabled) {
            stringResource(R.string.zm_btn_change_host_819649)
        } else {
            stringResource(R.string.zm_btn_make_cohost_819649)
        }
        // The cancel label is the same for both variants.
        val dismissText = stringResource(R.string.zm_btn_cancel)

        ZMAlertDialog(
            variation = AlertDialogVariation.Default,
            title = titleText,
            text = messageText,
            confirmText = confirmText,
            dismissText = dismissText,
            onConfirmBtnClicked = { onConfirm() },
            onDismissBtnClicked = { onDismiss() }
        )

    }
}
