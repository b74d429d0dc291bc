/*
 * Gives each action its row appearance in the action sheet: a localized title built from a Context
 * and, for some entries, a text or icon color. Each subclass keeps the action it was built for.
 * Titles that mention the app read its name from that action's base item each time getTitle runs.
 * FormattedStyle serves any TitleBarActionItem and formats a given string resource with optional
 * arguments. ActionStyleSwitcher decides which subclass each action gets.
 */
package us.zoom.zapp.customview.actionsheet.style

import android.content.Context
import us.zoom.uicommon.model.BaseListItem
import us.zoom.videomeetings.R
import us.zoom.zapp.customview.actionsheet.action.ActionSheetBaseAction
import us.zoom.zapp.customview.actionsheet.data.ActionSheetItem
import us.zoom.zapp.customview.titlebar.action.TitleBarActionItem

/**
 * getActionItem and getAction return the same action, and subclasses go through getAction to reach
 * its base item.
 */
sealed class ActionSheetActionStyle(private val action: TitleBarActionItem) : ActionSheetStyle {

    override fun getActionItem(): TitleBarActionItem = action

    fun getAction(): TitleBarActionItem = action

    // ---------------------
    // Action
    // ---------------------

    class ShareStyle(action: ActionSheetBaseAction) : ActionSheetActionStyle(action) {

        override fun getTitle(context: Context): String {
            return context.getString(R.string.zm_zapp_share_app_341906, this.getAction().getBaseItem().name )
        }

        override fun getTextColor(): Int? {
            return BaseListItem.SHARE_TEXT_COLOR
        }
    }
    class StartMeetingStyle(action: ActionSheetBaseAction) : ActionSheetActionStyle(action) {

        override fun getTitle(context: Context): String {
            return context.getString(R.string.zm_zapp_start_meeting_341906)
        }

        override fun getTextColor(): Int? {
            return BaseListItem.START_MEETING_TEXT_COLOR
        }
    }
    class RefreshStyle(action: ActionSheetBaseAction) : ActionSheetActionStyle(action) {

        override fun getTitle(context: Context): String = context.getString(R.string.zm_zapp_refresh_app_341906, this.getAction().getBaseItem().name)
        override fun getTextColor(): Int? {
            return BaseListItem.REFRESH_TEXT_COLOR
        }
    }
    class CloseAppStyle(action: ActionSheetBaseAction) : ActionSheetActionStyle(action) {

        override fun getTitle(context: Context): String = context.getString(R.string.zm_zapp_cloase_app_341906, this.getAction().getBaseItem().name)
        override fun getTextColor(): Int? {
            return BaseListItem.CLOSE_APP_TEXT_COLOR
        }

        /**
         * Overrides only the icon color, returning a color resource id rather than a resolved
         * color value.
         */
        override fun getIconColor(): Int? {
            return R.color.zm_v2_txt_desctructive
        }
    }
    class OpenZoomAppStyle(action: ActionSheetBaseAction) : ActionSheetActionStyle(action) {

        override fun getTitle(context: Context): String {
            // Casts the base item to ActionSheetItem, so getTitle throws ClassCastException if
            // this style wraps any other ActionSheetBaseItem.
            val extraInfo = (this.getAction().getBaseItem() as ActionSheetItem).getExtraInfo()
            // A non-null extra info selects the string that names it; a null one falls back to the
            // generic string with no name.
            return if (extraInfo != null) {
                context.getString(R.string.zm_zr_open_zoom_app_on_zr_name_438588, extraInfo)
            } else {
                context.getString(R.string.zm_zr_open_zoom_app_on_zr_438588)
            }
        }

        override fun getTextColor(): Int? {
            return 0
        }
    }
    class CloseStyle(action: ActionSheetBaseAction) : ActionSheetActionStyle(action) {

        /**
         * Keeps the inherited text color, and its title uses no item data.
         */
        override fun getTitle(context: Context): String = context.getString(R.string.zm_btn_close)
    }

    // ---------------------
    // Invite
    // ---------------------
    class FormattedStyle : ActionSheetActionStyle {

        private val resId: Int
        /**
         * Stays null unless the vararg constructor ran.
         */
        private var args: Array<out Any>? = null

        constructor(action: TitleBarActionItem, resId: Int) : super(action) {
            this.resId = resId
        }

        /**
         * A call with no trailing arguments resolves to the two-argument constructor, so args is
         * set only when at least one argument is passed. MoreSendOptionAction, for example, passes
         * none.
         */
        constructor(action: TitleBarActionItem, resId: Int, vararg arg: Any) : this(action, resId) {
            this.args = arrayOf(*arg)
        }

        override fun getTitle(context: Context): String {
            // With args such as ["Notes"], the resource is formatted with them. With null args,
            // the plain string is returned unformatted.
            val formattedString = this.args?.let { context.getString(this.resId, *it) }
            return formattedString ?: context.getString(resId)
        }
    }

}
