/*
 * Groups the invite commands as sealed subclasses over one ActionSheetBaseItem.
 * ActionStyleSwitcher turns each one into a FormattedStyle and passes the item's name as a format
 * argument only for send-invite and copy-link.
 */
package us.zoom.zapp.customview.actionsheet.action

import us.zoom.zapp.customview.actionsheet.data.ActionSheetBaseItem
import us.zoom.zapp.customview.titlebar.action.TitleBarActionItem

sealed class ActionSheetInviteAction(private val data: ActionSheetBaseItem) : TitleBarActionItem {
    override fun getBaseItem(): ActionSheetBaseItem = data

    fun getItem() = data

    class CopySendLinkAction(data: ActionSheetBaseItem) : ActionSheetInviteAction(data)

    class SendInviteAction(data: ActionSheetBaseItem) : ActionSheetInviteAction(data)

    class MoreSendOptionAction(data: ActionSheetBaseItem) : ActionSheetInviteAction(data)
}
