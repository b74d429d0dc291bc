/*
 * Converts a mixed list of title-bar actions into action-sheet styles. toStyles keeps base and
 * invite actions and sends each through an overloaded toStyle, which picks the style subclass by
 * the action's concrete type. toItemStyles keeps only ActionSheetAction items and wraps each one.
 * Both keep the input order and drop every other type without notice.
 */
package us.zoom.zapp.customview.actionsheet.style

import us.zoom.core.helper.LogHelper
import us.zoom.videomeetings.R
import us.zoom.zapp.customview.actionsheet.action.ActionSheetAction
import us.zoom.zapp.customview.actionsheet.action.ActionSheetBaseAction
import us.zoom.zapp.customview.actionsheet.action.ActionSheetInviteAction
import us.zoom.zapp.customview.titlebar.action.TitleBarActionItem

class ActionStyleSwitcher {

    companion object {
        private const val TAG = "ActionStyleSwitcher"
    }

    /**
     * The when is exhaustive over the sealed ActionSheetBaseAction, so it needs no else branch,
     * and each style receives the action itself.
     */
    private fun toStyle(action: ActionSheetBaseAction): ActionSheetActionStyle {
        return when(action) {
            is ActionSheetBaseAction.ShareAction -> ActionSheetActionStyle.ShareStyle(action)
            is ActionSheetBaseAction.StartMeetingAction -> ActionSheetActionStyle.StartMeetingStyle(action)
            is ActionSheetBaseAction.RefreshAction -> ActionSheetActionStyle.RefreshStyle(action)
            is ActionSheetBaseAction.CloseAppAction -> ActionSheetActionStyle.CloseAppStyle(action)
            is ActionSheetBaseAction.OpenZoomAppAction -> ActionSheetActionStyle.OpenZoomAppStyle(action)
            is ActionSheetBaseAction.CloseAction -> ActionSheetActionStyle.CloseStyle(action)
        }
    }

    fun toStyles(actions: List<TitleBarActionItem>): List<ActionSheetActionStyle> {
        val styles = mutableListOf<ActionSheetActionStyle>()

        for(action in actions) {
            // This when statement has no else, so an action of neither type adds nothing. For
            // example, three actions where one is of another type give two styles.
            when(action) {
                is ActionSheetBaseAction -> {
                    // The smart cast selects the ActionSheetBaseAction overload of toStyle.
                    styles.add(
                        toStyle(action)
                    )
                }
                is ActionSheetInviteAction -> {
                    // Here the smart cast selects the ActionSheetInviteAction overload.
                    styles.add(
                        toStyle(action)
                    )
                }
            }
        }

        // Logs both counts at error level, so skipped actions show up as a gap between the two
        // numbers.
        LogHelper.e(TAG, "Coverted ${actions.size} actions to ${styles.size} BottomMultiOperationItemStyle.")
        return styles
    }

    private fun toItemStyle(action: ActionSheetAction): ActionSheetItemStyleWrapper {
        return ActionSheetItemStyleWrapper(action)
    }

    fun toItemStyles(actions: List<TitleBarActionItem>): List<ActionSheetItemStyleWrapper> {
        val styles = mutableListOf<ActionSheetItemStyleWrapper>()

        for(action in actions) {
            when(action) {
                is ActionSheetAction -> {
                    styles.add(
                        toItemStyle(action)
                    )
                }
            }
        }

        return styles
    }

    private fun toStyle(action: ActionSheetInviteAction): ActionSheetActionStyle {
        // Reads the item name once. Only the send-invite and copy-link strings take it as a format
        // argument, and the more-options string is built with no arguments.
        val name = action.getBaseItem().name
        return when(action) {
            is ActionSheetInviteAction.SendInviteAction -> ActionSheetActionStyle.FormattedStyle(action, R.string.zm_zapp_send_invite_341906, name)
            is ActionSheetInviteAction.CopySendLinkAction -> ActionSheetActionStyle.FormattedStyle(action, R.string.zm_zapp_copy_send_link_341906, name)
            is ActionSheetInviteAction.MoreSendOptionAction -> ActionSheetActionStyle.FormattedStyle(action, R.string.zm_zapp_more_send_option_341906)
        }
    }
}
