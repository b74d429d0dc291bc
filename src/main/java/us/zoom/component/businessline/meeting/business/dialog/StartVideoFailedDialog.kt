/*
 * Shows a one-button alert with a fixed title and a body chosen from bits of the video start
 * failure reason. Pressing OK removes the dialog through the page controller.
 */
package us.zoom.component.businessline.meeting.business.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import us.zoom.component.businessline.meeting.business.dialog.params.StartVideoFailedParam
import us.zoom.component.businessline.meeting.layout.common.controller.ZmMeetingAlertPageController
import us.zoom.prism.compose.widgets.dialog.AlertDialogVariation
import us.zoom.prism.compose.widgets.dialog.ZMAlertDialog
import us.zoom.videomeetings.R

/**
 *  视频开启失败提示Dialog
 * */
class StartVideoFailedDialog(
    private val pageController: ZmMeetingAlertPageController,
    private val params: StartVideoFailedParam,
) : MeetingDialog {

    companion object {
        private const val TAG = "StartVideoFailedDialog"
    }

    @Composable
    override fun composeDialog() {
        // The title is the same for every reason; only the body text varies.
        ZMAlertDialog(
            variation = AlertDialogVariation.Default,
            title = stringResource(R.string.zm_alert_force_vb_device_not_support_title_257657),
            text = buildMessage(),
            confirmText = stringResource(R.string.zm_btn_ok),
            onConfirmBtnClicked = {
                this.dismiss()
            }
        )
    }

    @Composable
    private fun buildMessage(): String {
        // Bits are tested in order, so 0x4 wins over 0x10: a reason of 0x14 shows the bandwidth
        // message. A reason with neither bit set, such as 0x1, falls through to the unknown-error
        // text with the raw value formatted into it.
        val reason = params.reason
        return when {
            (reason and 0x4) > 0 -> stringResource(R.string.zm_alert_bandwidth_cannot_start_video_msg_82445)
            // 主持人关闭了参会者的视频权限
            (reason and 0x10) > 0 -> stringResource(R.string.zm_msg_video_cannot_start_video_for_host_has_stopped_it)
            else -> stringResource(R.string.zm_lbl_unknow_error, reason)
        }
    }

    private fun dismiss() {
        pageController.dismissDialog(this)
    }
}
