/*
 * Confirms removing a participant from the meeting. params.name fills the title and message, and
 * params.nodeKey picks the user acted on. Confirm sends the removal action through the
 * participant-list UI and then dismisses through the controller. Cancel only dismisses without
 * sending anything, and both paths are logged.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.business.dialog.params.RemoveParam
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.component.sdk.meetingsdk.MeetingSdkMgr
import us.zoom.core.helper.LogHelper
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.videomeetings.R

class RemoveDialog(
    private val controller: ZmMeetingAlertPageController,
    private val params: RemoveParam,
) : MeetingDialog {

    companion object {
        private const val TAG = "RemoveDialog"
    }

    private fun onConfirm() {
        LogHelper.i(TAG, "onConfirm called")
        // Targets params.nodeKey with a fixed action code. It is dispatched before
        // dismissing, so the dialog closes only after the request is sent.
        MeetingSdkMgr.INSTANCE.serviceContainer.universalUi.getPlistUi().confirmActionOnUser(
            params.nodeKey,
            1,
            null
        )
        controller.dismissDialog(dialog = this)
    }

    private fun onDismiss() {
        LogHelper.i(TAG, "onDismiss called")
        // Cancel makes no SDK call, so the participant stays in the meeting.
        controller.dismissDialog(dialog = this)
    }

    @Composable
    override fun composeDialog() {
        // params.name is inserted into both the title and the message, so an empty name leaves
        // both without a user name.
        ZMAlertDialog(
            variation = AlertDialogVariation.Default,
            title = stringResource(R.string.zm_alert_expel_user_confirm_title_200528,params.name),
            text = stringResource(R.string.zm_alert_expel_user_confirm_63825, params.name),
            confirmText = stringResource(R.string.zm_btn_remove),
            dismissText = stringResource(R.string.zm_btn_cancel),
            onConfirmBtnClicked = { onConfirm() },
            onDismissBtnClicked = { onDismiss() }
        )
    }
}
