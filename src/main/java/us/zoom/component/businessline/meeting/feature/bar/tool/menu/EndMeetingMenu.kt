/*
 * Shows a menu of buttons for leaving the meeting and passes each choice to the toolbar page
 * controller. MainPage wraps MenuContent in a ZMMenu whose width and background come from
 * ToolbarLayoutSpec. MenuContent checks once whether the user is the host and, only for a host,
 * puts an end-meeting button above the leave and cancel buttons. Every action, including a dismiss
 * request from the menu itself, first reports this menu as dismissed to the controller; end and
 * leave then make their matching request.
 */
package us.zoom.component.businessline.meeting.feature.bar.tool.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import us.zoom.component.businessline.meeting.business.menu.MeetingMenu
import us.zoom.component.businessline.meeting.feature.bar.tool.controller.ZmToolbarPageController
import us.zoom.component.businessline.meeting.feature.bar.tool.data.ToolbarLayoutSpec
import us.zoom.component.businessline.meeting.utils.MeetingAvatarHelper
import us.zoom.core.helper.LogHelper
import us.zoom.prism.compose.widgets.button.ZmBasicButton
import us.zoom.prism.compose.widgets.button.ButtonSize
import us.zoom.prism.compose.widgets.button.ButtonColors
import us.zoom.prism.compose.widgets.menu.ZMMenu
import us.zoom.videomeetings.R

/**
 * @描述: 结束会议菜单
 */
class EndMeetingMenu(private val toolbarPageController: ZmToolbarPageController,override val tag:String) : MeetingMenu {
    companion object {
        private const val TAG = "EndMeetingMenu"
    }

    @Composable
    override fun MainPage() {
        // The spec width is a plain number, read here as dp.
        val width = ToolbarLayoutSpec.INSTANCE.width.dp
        // expanded is always true, so the menu never closes itself; a dismiss request is sent to
        // onClickDismiss, which reports the dismissal to the controller.
        ZMMenu (
            modifier = Modifier.width(width).background(Color(ToolbarLayoutSpec.INSTANCE.backgroundColor.toULong())),
            expanded = true,
            onDismissRequest = {onClickDismiss()},
        ){
            MenuContent()
        }
    }


    @Composable
    private fun MenuContent() {
        //判断是否为主持人
        val isHost = remember { MeetingAvatarHelper.INSTANCE.isSelfHostOnly() }
        val contentColor = Color(0xFFFFFFFE)
        // This copy of the primary colors swaps its first two values for a red and the content
        // color, and marks the strongest choice shown: end for a host, leave for everyone else.
        val endColors = ButtonColors.PrimaryButtonColors.getColors().copy(Color(0xFFDD004A), contentColor)
        // This copy swaps in a mostly transparent white, so for a host the leave button looks
        // secondary to end.
        val secondaryColors = ButtonColors.PrimaryButtonColors.getColors().copy(Color(0x1AFFFFFF), contentColor)
        val buttonSizeModifier = Modifier.fillMaxWidth()
        Column (
            modifier = Modifier.padding(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            //结束会议
            if (isHost) {
                ZmBasicButton(
                    modifier = buttonSizeModifier,
                    size = ButtonSize.LargeButtonSize,
                    variation = ButtonColors.PrimaryButtonColors,
                    text = stringResource(id = R.string.zm_sip_meet_inmeeting_dialog_end_108086),
                    onClick = { onClickEndMeeting() },
                    customButtonColors = endColors,
                )
                // The spacer is added only with the end button, so each pair of buttons is still
                // 12dp apart when the user isn't host.
                Spacer(modifier = Modifier.height(12.dp))
            }
            //离开会议
            ZmBasicButton(
                modifier = buttonSizeModifier,
                size = ButtonSize.LargeButtonSize,
                variation = ButtonColors.PrimaryButtonColors,
                text = stringResource(id = R.string.zm_sip_meet_inmeeting_dialog_leave_108086),
                onClick = { onClickLeaveMeeting() },
                customButtonColors = if (isHost) secondaryColors else endColors,
            )
            // This keeps the cancel button 12dp below leave.
            Spacer(modifier = Modifier.height(12.dp))
            //取消
            ZmBasicButton(
                modifier = buttonSizeModifier,
                size = ButtonSize.LargeButtonSize,
                variation = ButtonColors.TransparentButtonColors,
                text = stringResource(id = R.string.zm_btn_cancel),
                onClick = { onClickDismiss() },
                customTextColor = contentColor,
            )
        }
    }

    /**
     * The menu is reported dismissed before the end request is sent, so the controller handles the
     * close first.
     */
    private fun onClickEndMeeting() {
        LogHelper.log(TAG, "onClickEndMeeting called")
        toolbarPageController.onMenuDismissed(this)
        toolbarPageController.requestEndMeeting()
    }

    /**
     * Leave uses the same order as end: report the dismissal, then send the request.
     */
    private fun onClickLeaveMeeting() {
        LogHelper.log(TAG, "onClickLeaveMeeting called")
        toolbarPageController.onMenuDismissed(this)
        toolbarPageController.requestLeaveMeeting()
    }

    /**
     * The cancel button and an outside dismiss request both come here; the only effect is telling
     * the controller the menu closed.
     */
    private fun onClickDismiss() {
        LogHelper.log(TAG, "onClickDismiss called")
        toolbarPageController.onMenuDismissed(this)
    }

}
