/*
 * Each action-sheet command is its own subclass. Every subclass wraps one ActionSheetBaseItem, and
 * getBaseItem and getItem both return that same item unchanged.
 */
package us.zoom.zapp.customview.actionsheet.action

import us.zoom.zapp.customview.actionsheet.data.ActionSheetBaseItem
import us.zoom.zapp.customview.titlebar.action.TitleBarActionItem

/**
 * The class is sealed, so exhaustive when expressions such as ActionStyleSwitcher.toStyle need no
 * else branch. A new subclass must get a branch there, or those expressions stop compiling.
 */
sealed class ActionSheetBaseAction(private val data: ActionSheetBaseItem) : TitleBarActionItem {

    override fun getBaseItem() = data

    fun getItem() = data

    // ------------------
    // Actions
    // ------------------

    class ShareAction(data: ActionSheetBaseItem) : ActionSheetBaseAction(data)

    class StartMeetingAction(data: ActionSheetBaseItem) : ActionSheetBaseAction(data)

    class RefreshAction(data: ActionSheetBaseItem) : ActionSheetBaseAction(data)

    class CloseAppAction(data: ActionSheetBaseItem) : ActionSheetBaseAction(data)

    class OpenZoomAppAction(data: ActionSheetBaseItem) : ActionSheetBaseAction(data)

    class CloseAction(data: ActionSheetBaseItem) : ActionSheetBaseAction(data)
}
